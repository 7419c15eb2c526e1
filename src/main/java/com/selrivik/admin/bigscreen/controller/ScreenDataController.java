/*
 * Serves HTTP endpoints under /admin/screendata for rows that pair a valueName with a valueData
 * string holding a JSON array. Read endpoints fetch rows through ScreenDataDao, parse valueData
 * with hutool's JSONArray and return the elements as strings: all of them, only the first, or each
 * wrapped in a value object. Write endpoints replace one element at a 1-based position and store
 * the array back as a quoted JSON array, either inline in updateData or through SaveUtil.savedata,
 * then persist it with ScreenDataService.updateById. update and delete pass whole entities or id
 * lists straight to the service.
 */
package com.selrivik.admin.bigscreen.controller;

import cn.hutool.json.JSONArray;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.selrivik.admin.bigscreen.dao.ScreenDataDao;
import com.selrivik.admin.bigscreen.entity.ScreenDataEntity;
import com.selrivik.admin.bigscreen.service.ScreenDataService;
import com.selrivik.admin.bigscreen.service.impl.SaveUtil;
import com.selrivik.common.utils.Result;
import com.selrivik.common.utils.ResultCode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@CrossOrigin
@RestController
@RequestMapping("/admin/screendata")
public class ScreenDataController {
    /**
     * Writes go through this service's updateById, while reads use screenDataDao directly.
     */
    @Autowired
    private ScreenDataService screenDataService;

    @Autowired
    SaveUtil saveUtil;

    @Autowired
    private ScreenDataDao screenDataDao;

    /**
     * Loads every row and maps each valueName to that row's elements as strings. If two rows share
     * a name, the later one in query order wins.
     */
    @RequestMapping("/getDate")
    public Result getData() {
        LambdaQueryWrapper<ScreenDataEntity> screenDataQuery = Wrappers.lambdaQuery();
        List<ScreenDataEntity> screenDataEntities = screenDataDao.selectList(screenDataQuery);
        List<String> list = new ArrayList<>();
        String[] values;
        Map<String, Object> map = new HashMap<>();
        for (ScreenDataEntity screenDataEntity : screenDataEntities) {
            JSONArray param = new JSONArray(screenDataEntity.getValueData());
            values = new String[param.size()];
            for (int i = 0; i < param.size(); i++) {
                values[i] = param.get(i).toString();
            }
            list.add(screenDataEntity.getValueName() + ":" + values);
            map.put(screenDataEntity.getValueName(), values);
        }
        return new Result(ResultCode.SUCCESS, map);
    }

    /**
     * Finds the row whose valueName equals the name parameter and wraps each element as {"value":
     * element}, so ["5","7"] becomes [{"value":"5"},{"value":"7"}]. A missing row gives FAIL.
     */
    @RequestMapping("/searchDate")
    public Result searchDate(@RequestParam Map<String, String> parm) {
        String name = parm.get("name");
        LambdaQueryWrapper<ScreenDataEntity> screenDataQuery = Wrappers.lambdaQuery();
        screenDataQuery.eq(ScreenDataEntity::getValueName, name);
        ScreenDataEntity screenDataEntity1 = screenDataDao.selectOne(screenDataQuery);
        if (screenDataEntity1 == null) {
            return new Result(ResultCode.FAIL);
        }
        JSONArray param = new JSONArray(screenDataEntity1.getValueData());
        String[] values = new String[param.size()];
        Map<String, Object> map1;
        Object[] mapList = new Object[param.size()];
        for (int i = 0; i < param.size(); i++) {
            map1 = new HashMap<>();
            values[i] = param.get(i).toString();
            map1.put("value", param.get(i).toString());
            mapList[i] = map1;
        }
        return new Result(ResultCode.SUCCESS, mapList);
    }

    /**
     * Returns only the first element of each of the three fixed rows, keyed by name. A name with
     * no row is left out of the map, and each matched row's array must hold at least one element.
     */
    @RequestMapping("/getSingleDate")
    public Result getSingleData() {
        String[] arr = new String[3];
        arr[0] = "cunlan_liang";
        arr[1] = "chanrou_liang";
        arr[2] = "cha_zhi";
        LambdaUpdateWrapper<ScreenDataEntity> updateWrapper = Wrappers.lambdaUpdate();
        // Only the IN condition of this update wrapper matters, because selectList uses it as a
        // plain filter.
        updateWrapper.in(ScreenDataEntity::getValueName, arr);
        List<ScreenDataEntity> screenDataEntities = screenDataDao.selectList(updateWrapper);
        System.out.println(screenDataEntities);
        List<String> list = new ArrayList<>();
        String[] values;
        Map<String, Object> map = new HashMap<>();
        for (ScreenDataEntity screenDataEntity : screenDataEntities) {
            JSONArray param = new JSONArray(screenDataEntity.getValueData());
            values = new String[param.size()];
            for (int i = 0; i < param.size(); i++) {
                values[i] = param.get(i).toString();
            }
            list.add(screenDataEntity.getValueName() + ":" + values);
            map.put(screenDataEntity.getValueName(), values[0]);
        }
        return new Result(ResultCode.SUCCESS, map);
    }

    /**
     * Replaces one element of a named row's array, with key counted from 1: valueData
     * ["5","7","9"] with key 2 and value "8" becomes ["5","8","9"]. A missing row, or a key
     * outside 1 to the array length, gives FAIL without writing. A missing or non-numeric key
     * makes parseInt throw.
     */
    @RequestMapping("/updateData")
    public Result updateData(@RequestParam Map<String, String> parm) {
        String name = parm.get("name");
        System.out.println(name);
        Integer key = Integer.parseInt(parm.get("key"));
        String value = parm.get("value");
        LambdaQueryWrapper<ScreenDataEntity> screenDataQuery = Wrappers.lambdaQuery();
        screenDataQuery.eq(ScreenDataEntity::getValueName, name);
        ScreenDataEntity screenDataEntity1 = screenDataDao.selectOne(screenDataQuery);
        if (screenDataEntity1 == null) {
            return new Result(ResultCode.FAIL);
        }
        JSONArray param = new JSONArray(screenDataEntity1.getValueData());
        String[] values = new String[param.size()];
        Object[] mapList = new Object[param.size()];
        for (int i = 0; i < param.size(); i++) {
            values[i] = param.get(i).toString();
        }
        if (key < 1 || key > values.length) {
            return new Result(ResultCode.FAIL);
        }
        values[key - 1] = value;
        System.out.println();
        // 存为带引号的JSON数组，值里的逗号不会拆开它
        screenDataEntity1.setValueData(new JSONArray(values).toString());
        screenDataService.updateById(screenDataEntity1);
        return new Result(ResultCode.SUCCESS);
    }

    /**
     * Writes value into the first element of the row named by the key parameter. With no key it
     * writes nothing but still reports SUCCESS.
     */
    @RequestMapping("/updateThreeData")
    public Result updateThreeData(@RequestParam Map<String, String> parm) {
        String name = parm.get("key");
        String value = parm.get("value");
        if (name != null) {
            saveUtil.savedata(name, 1, value);
        }
        return new Result(ResultCode.SUCCESS);
    }

    /**
     * Puts value1 into the mu row and value2 into the gong row at the same position. The gong row
     * is saved first, so if the mu save throws, the gong change remains.
     */
    @RequestMapping("/updatezhongYangFenBu")
    public Result updatezhongYangFenBu(@RequestParam Map<String, String> parm) {
        Integer key = Integer.parseInt(parm.get("key"));
        String muyang = parm.get("value1");
        String gongyang = parm.get("value2");
        saveUtil.savedata("zhongyang_nianling_fenbu_gong", key, gongyang);
        saveUtil.savedata("zhongyang_nianling_fenbu_mu", key, muyang);
        return new Result(ResultCode.SUCCESS);
    }


    /**
     * Follows the same pattern: value2 goes to the rou row and value1 to the zhong row at position
     * key, with rou saved first.
     */
    @RequestMapping("/updatezhongRouyangXiaoshou")
    public Result updatezhongRouyangXiaoshou(@RequestParam Map<String, String> parm) {
        Integer key = Integer.parseInt(parm.get("key"));
        String zhongyang = parm.get("value1");
        String rouyang = parm.get("value2");
        saveUtil.savedata("changxing_xiaoshou_rou", key, rouyang);
        saveUtil.savedata("changxing_xiaoshou_zhong", key, zhongyang);
        return new Result(ResultCode.SUCCESS);
    }


    /**
     * Runs as a standalone demo that prints a five-slot null array and a list of ten {value=1}
     * maps; no endpoint calls it.
     */
    public static void main(String[] args) {
        String[] arr = new String[5];
        System.out.println(Arrays.toString(arr));

        List list = new ArrayList<>();
        Map map;
        for (int i = 0; i < 10; i++) {
            map = new HashMap<>();
            map.put("value", 1);
            list.add(map);
        }
        System.out.println(list);
    }

    /**
     * 修改
     */
    @RequestMapping("/update")
    public Result update(@RequestBody ScreenDataEntity screenData) {
        // Saves the posted entity by its id and reports code 10000 whatever updateById returns.
        screenDataService.updateById(screenData);

        return new Result(10000, "同步成功", true);
    }

    /**
     * 删除
     */
    @RequestMapping("/delete")
    public Result delete(@RequestBody Integer[] ids) {
        // Deletes the rows whose ids are posted as a JSON array and reports code 10000 however
        // many rows matched.
        screenDataService.removeByIds(Arrays.asList(ids));

        return new Result(10000, "同步成功", true);
    }

}
