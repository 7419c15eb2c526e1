/*
 * Group-to-menu link storage: inherited CRUD plus a bulk removal per group.
 */
package com.selrivik.admin.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.selrivik.admin.system.entity.GroupMenu;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface GroupMenuMapper extends BaseMapper<GroupMenu> {

    /**
     * No row count is returned to the caller.
     */
    public void removeGroupMenu(@Param("groupId") String groupId);
}
