/*
 * Rewrites one element of the JSON array stored in a named row, then saves the row; the
 * controller's multi-value update endpoints share this path.
 */
package com.selrivik.admin.bigscreen.service.impl;

import cn.hutool.json.JSONArray;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.selrivik.admin.bigscreen.dao.ScreenDataDao;
import com.selrivik.admin.bigscreen.entity.ScreenDataEntity;
import com.selrivik.admin.bigscreen.service.ScreenDataService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class SaveUtil {
    @Autowired
    private ScreenDataService screenDataService;

    @Autowired
    private ScreenDataDao screenDataDao;

    /**
     * key counts from 1: for valueData ["5","7","9"], key 2 and value "8" store ["5","8","9"]. The
     * name must match a row and key must lie from 1 to the array length, because nothing here
     * checks either.
     */
    public void savedata(String name, Integer key, String value) {
        LambdaQueryWrapper<ScreenDataEntity> screenDataQuery = Wrappers.lambdaQuery();
        screenDataQuery.eq(ScreenDataEntity::getValueName, name);
        ScreenDataEntity screenDataEntity1 = screenDataDao.selectOne(screenDataQuery);
        System.out.println(screenDataEntity1);
        JSONArray param = new JSONArray(screenDataEntity1.getValueData());
        String[] values = new String[param.size()];
        for (int i = 0; i < param.size(); i++) {
            values[i] = param.get(i).toString();
        }
        values[key - 1] = value;
        // 存为带引号的JSON数组，值里的逗号不会拆开它
        screenDataEntity1.setValueData(new JSONArray(values).toString());
        System.out.println(screenDataEntity1);

        screenDataService.updateById(screenDataEntity1);
    }
}
