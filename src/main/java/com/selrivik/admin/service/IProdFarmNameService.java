package com.selrivik.admin.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.selrivik.admin.entity.ProdFarmName;

/**
 * <p>
 * 牧场名称 服务类
 * </p>
 */
public interface IProdFarmNameService extends IService<ProdFarmName> {

    //修改农场名称
    void updateName();
}
