/*
 * Repository that adds two per-account permission lookups to CRUD for Menu. Menus are looked up by
 * account name and buttons by numeric account id, so a caller holding only one of the two must
 * resolve the other first.
 */
package com.selrivik.admin.system.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.selrivik.admin.system.entity.Menu;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

/**
 * getMyButton binds its Integer account id under the name userId, so its statement must use userId
 * and not accountId.
 */
@Repository
public interface MenuMapper extends BaseMapper<Menu> {
    /**
     * 根据登录账户名称，获取该账户的所拥有的菜单权限
     * @param accountName
     * @return
     */
    List<Menu> getMyMenu(@Param("accountName") String accountName);

    /**
     * 根据登录账号的id，查询该账户的所拥有的按钮权限
     * @param accountId
     * @return
     */
    List<String> getMyButton(@Param("userId") Integer accountId);

}
