package com.selrivik.admin.device.utils;

import cn.hutool.core.lang.Snowflake;

public class SnowflakeIdWorker {

    private final Snowflake snowflake;

    public SnowflakeIdWorker(long workerId, long datacenterId) {
        this.snowflake = new Snowflake(workerId, datacenterId);
    }

    public long newId() {
        return snowflake.nextId();
    }
}
