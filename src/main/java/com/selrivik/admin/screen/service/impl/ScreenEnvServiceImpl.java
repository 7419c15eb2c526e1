/*
 * Implements the screen environment query. listScreen builds a MyBatis-Plus QueryWrapper from the
 * request's farmId and the Date returned by DateUtils.getTimesmorning, passes it to the injected
 * ScreenEnvMapper's own listScreen, and wraps whatever that returns in a Result.
 */
package com.selrivik.admin.screen.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.selrivik.admin.common.utils.DateUtils;
import com.selrivik.common.utils.Result;
import com.selrivik.common.utils.ResultCode;
import com.selrivik.admin.screen.entity.ScreenEnv;
import com.selrivik.admin.screen.mapper.ScreenEnvMapper;
import com.selrivik.admin.screen.service.IScreenEnvService;

import java.util.Date;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * <p>
 * 大屏环境数据 服务实现类
 * </p>
 *
 */
@Service
public class ScreenEnvServiceImpl extends ServiceImpl<ScreenEnvMapper, ScreenEnv> implements IScreenEnvService {

    /**
     * listScreen runs its query through this injected mapper.
     */
    @Autowired
    private ScreenEnvMapper envMapper;

    /**
     * 大屏端获取大屏环境数据折线图
     *
     * @param paramsMap
     * @return
     */
    @Override
    public Result listScreen(Map<String, String> paramsMap) {
        // A missing farmId key gives null here, and that null is still added to the equality
        // condition below rather than skipped.
        String farmId = paramsMap.get("farmId");
        QueryWrapper<ScreenEnv> queryWrapper = new QueryWrapper<>();
        Date timesmorning = DateUtils.getTimesmorning();
        // The chained conditions are joined with AND: for farmId "3" the filter reads farm_id = 3
        // AND create_time >= the Date from getTimesmorning.
        queryWrapper.eq("farm_id",farmId)
                    .ge("create_time",timesmorning);
        // The code sets SUCCESS whatever the mapper returns, including when no rows match.
        return new Result(ResultCode.SUCCESS, envMapper.listScreen(queryWrapper));
    }

}
