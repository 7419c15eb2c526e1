/*
 * Returns the next 64-bit id from Hutool's snowflake generator for worker 1 and datacenter 1.
 */
package com.selrivik.common.utils;

import cn.hutool.core.util.IdUtil;

public class SnowflakeSequence {

    public long nextId() {
        return IdUtil.getSnowflake(1, 1).nextId();
    }
}
