package com.selrivik.admin.system.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.selrivik.admin.system.entity.ProdFarmName;

import java.util.List;

import org.springframework.stereotype.Repository;

/**
 * updateName is bound to its statement by the method name, so renaming the method breaks the
 * mapping.
 */
@Repository
public interface ProdFarmNameMapper extends BaseMapper<ProdFarmName> {
	
/**
 * 更新erp草场信息
 * @return
 */
	List<ProdFarmName> updateName();
}
