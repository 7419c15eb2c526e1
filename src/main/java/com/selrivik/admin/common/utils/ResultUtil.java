/*
 * Turns an affected-row count into success 10000 or failure 10001; zero or fewer rows count as
 * failure.
 */
package com.selrivik.admin.common.utils;

import com.selrivik.common.utils.Result;

public class ResultUtil {

    // 按更新的行数返回修改结果
    public static Result updateResult(int rows) {
        return rows > 0 ? new Result(10000, "修改成功", true) : new Result(10001, "修改失败", false);
    }
}
