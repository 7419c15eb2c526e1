package com.selrivik.admin.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.selrivik.admin.entity.AccountGroup;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface AccountGroupMapper extends BaseMapper<AccountGroup> {
    void removeAccountGroup(@Param("groupIds") String groupIds);

}
