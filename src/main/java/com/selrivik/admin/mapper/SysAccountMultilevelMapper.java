/*
 * Account-hierarchy CRUD plus a lookup of the subordinate user ids a given user may operate on
 * within one farm; userId is an Integer while farmId is a String.
 */
package com.selrivik.admin.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.selrivik.admin.system.entity.SysAccountMultilevel;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface SysAccountMultilevelMapper extends BaseMapper<SysAccountMultilevel> {
    /***
     * 获取当前用户能操作的下级用户
     * @param userId 当前用户ID
     * @param farmId 能操作的养殖场
     * @return 可操作的下级Id
     */
    List<Integer> getLowerLevel(@Param("userId") Integer userId, @Param("farmId") String farmId);

}
