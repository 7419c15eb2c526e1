/*
 * Declares the sheep-record queries: paged and plain lists, sheep and stock details, stock and
 * middle counts, listAct, listTemp, warnings and pedigree. A no-argument updateDayAge is also
 * declared. Almost every method takes a string parameter map.
 */
package com.selrivik.admin.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.selrivik.common.utils.Result;
import com.selrivik.admin.entity.ProtSheepInfo;

import java.util.Map;

/**
 * <p>
 * 羊档案表 服务类
 * </p>
 *
 */
public interface IProtSheepInfoService extends IService<ProtSheepInfo> {


     Result listPage(Map<String, String> params);

    Result sheepDetail(Map<String, String> params);

     Result stockDetail(Map<String, String> params);

     Result stockCount(Map<String, String> params);

     Result sheepList(Map<String, String> params);

     Result sheepInfoList(Map<String, String> params);

     Result stockList(Map<String, String> params);

     Result middleCount(Map<String, String> params);

     Result listAct(Map<String, String> params);

     Result listTemp(Map<String, String> params);

     /**
      * Returns a plain String instead of a Result, and listWarning2 does the same.
      */
     String listWarning(Map<String, String> params);

     String listWarning2(Map<String, String> params);

     Result pedigree(Map<String, String> params);

     /**
      * Takes no parameters and returns nothing, so a caller has no result to inspect.
      */
     void updateDayAge();
}
