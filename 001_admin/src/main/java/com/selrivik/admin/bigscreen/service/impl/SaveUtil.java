package com.selrivik.admin.bigscreen.service.impl;

import cn.hutool.json.JSONArray;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.selrivik.admin.bigscreen.dao.ScreenDataDao;
import com.selrivik.admin.bigscreen.entity.ScreenDataEntity;
import com.selrivik.admin.bigscreen.service.ScreenDataService;

import java.util.Arrays;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class SaveUtil {
    @Autowired
    private ScreenDataService screenDataService;

    @Autowired
    private ScreenDataDao screenDataDao;

    public void savedata(String name, Integer key, String valve) {
        LambdaQueryWrapper<ScreenDataEntity> pigBaseLambdaQuery = Wrappers.lambdaQuery();
        pigBaseLambdaQuery.eq(ScreenDataEntity::getValueName, name);
        ScreenDataEntity screenDataEntity1 = screenDataDao.selectOne(pigBaseLambdaQuery);
        System.out.println(screenDataEntity1);
        JSONArray param = new JSONArray(screenDataEntity1.getValueData());
        String[] IDList = new String[param.size()];
        for (int i = 0; i < param.size(); i++) {
            IDList[i] = param.get(i).toString();
        }
        IDList[key - 1] = valve;
        screenDataEntity1.setValueData(Arrays.toString(IDList));
        System.out.println(screenDataEntity1);

        screenDataService.updateById(screenDataEntity1);
    }
}
