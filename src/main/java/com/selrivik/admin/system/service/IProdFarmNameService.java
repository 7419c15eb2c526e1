/*
 * Farm-name service on IService that adds a name sync returning nothing and a page listing whose
 * parameters arrive in a Map.
 */
package com.selrivik.admin.system.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.selrivik.admin.system.entity.ProdFarmName;
import com.selrivik.common.utils.Result;

import java.util.Map;

/**
 * <p>
 * 养猪场名称关联表 服务类
 * </p>
 *
 */
public interface IProdFarmNameService extends IService<ProdFarmName> {

    /**
     *  同步旧数据的farm表名称到 prod_farm_name_relation 表
     */
    void updateName();

    Result listPage(Map map);
}
