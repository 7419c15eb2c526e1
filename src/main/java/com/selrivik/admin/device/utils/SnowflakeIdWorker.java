package com.selrivik.admin.device.utils;

import cn.hutool.core.lang.Snowflake;
import cn.hutool.core.util.IdUtil;

public class SnowflakeIdWorker {

    private final Snowflake snowflake;

    /** Workers with the same ids share one generator, so ids made in the same millisecond differ. */
    public SnowflakeIdWorker(long workerId, long datacenterId) {
        this.snowflake = IdUtil.getSnowflake(workerId, datacenterId);
    }

    public long newId() {
        return snowflake.nextId();
    }
}
