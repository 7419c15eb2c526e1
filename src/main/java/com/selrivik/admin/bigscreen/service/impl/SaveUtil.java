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
        // 存为带引号的JSON数组，值里的逗号不会拆开它
        screenDataEntity1.setValueData(new JSONArray(IDList).toString());
        System.out.println(screenDataEntity1);

        screenDataService.updateById(screenDataEntity1);
    }
}
