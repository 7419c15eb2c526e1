/*
 * Repository that adds two per-account permission lookups to CRUD for AppSysMenu. The menu query
 * is keyed by account name and the button query by numeric account id. The button query binds its
 * Integer argument under the name userId, so its statement must refer to userId.
 */
package com.selrivik.admin.system.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.selrivik.admin.system.entity.AppSysMenu;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface AppMenuMapper extends BaseMapper<AppSysMenu> {
    /**
     * 根据登录账户名称，获取该账户的所拥有的菜单权限
     * @param accountName
     * @return
     */
    List<AppSysMenu> getMyMenuApp(@Param("accountName") String accountName);

    /**
     * 根据登录账号的id，查询该账户的所拥有的按钮权限
     * @param accountId
     * @return
     */
    List<String> getMyButton(@Param("userId") Integer accountId);

}
