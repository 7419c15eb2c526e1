/*
 * Repository that adds one custom delete, keyed by a group id passed as a String, to CRUD for
 * GroupMenu.
 */
package com.selrivik.admin.system.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.selrivik.admin.system.entity.GroupMenu;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface GroupMenuMapper extends BaseMapper<GroupMenu> {
    void removeGroupMenu(@Param("groupId") String groupId);
}
