/*
 * Handles menu rows and turns them into nested trees. addMenu inserts a menu and links it to every
 * group of the creating account; removeMenu deletes a menu after recursively deleting its
 * descendants. optimizeList and list1 load menus sorted by sort and pass them to optimizeListUtil,
 * which builds maps from root parent 0 downward, using hasChildren to decide when to recurse.
 * Write methods turn exceptions into failure Results instead of throwing.
 */
package com.selrivik.admin.system.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.selrivik.admin.system.entity.AppSysAccountGroup;
import com.selrivik.admin.system.entity.AppSysGroupMenu;
import com.selrivik.admin.system.entity.AppSysMenu;
import com.selrivik.admin.system.mapper.AppAccountGroupMapper;
import com.selrivik.admin.system.mapper.AppGroupMenuMapper;
import com.selrivik.admin.system.mapper.AppMenuMapper;
import com.selrivik.admin.system.service.IAppSysMenuService;
import com.selrivik.common.utils.Result;
import com.selrivik.common.utils.ResultCode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class AppSysMenuServiceImpl extends ServiceImpl<AppMenuMapper, AppSysMenu> implements IAppSysMenuService {
    @Autowired
    private AppMenuMapper menuMapper;
    @Autowired
    private AppAccountGroupMapper accountGroupMapper;
    @Autowired
    private AppGroupMenuMapper groupMenuMapper;

    @Override
    public Result addMenu(AppSysMenu menu,Integer userId) {
        try {
            if (menu==null){
                return new Result(10002, "参数错误", false);
            }
            menuMapper.insert(menu);
            // Reads the id that the insert wrote back into the entity, so this must follow the
            // insert.
            Integer id = menu.getId();
            // Each group the creator belongs to gets a link to the new menu, so groups 2 and 5
            // yield rows 2-id and 5-id; an account in no groups leaves the menu unlinked.
            List<AppSysAccountGroup> accounts = accountGroupMapper.selectList(new QueryWrapper<AppSysAccountGroup>().eq("account_id", userId));
            for (AppSysAccountGroup account : accounts) {
                AppSysGroupMenu groupMenu = new AppSysGroupMenu();
                groupMenu.setGroupId(account.getGroupId());
                groupMenu.setMenuId(id);
                groupMenuMapper.insert(groupMenu);
            }
            return new Result(10000, "添加成功", true);
        }catch (Exception e) {
            return new Result(10001, "添加失败", false);
        }
    }

    @Override
    public Result editMenu(AppSysMenu menu) {
        try {
            // Without an id, updateById has no row to target, so the request is refused up front.
            if (menu.getId()==null){
                return new Result(10002, "请选择要修改的菜单", false);
            }
            menuMapper.updateById(menu);
            return new Result(10000, "修改成功", true);
        }catch (Exception e){
            return new Result(10001, "修改失败", false);
        }
    }

    @Override
    public Result removeMenu(Integer menuId) {
        try {
            QueryWrapper<AppSysMenu> menuQueryWrapper = new QueryWrapper<>();
            menuQueryWrapper.eq("parent_id", menuId);
            List<AppSysMenu> lists = menuMapper.selectList(menuQueryWrapper);
            if (lists!=null && lists.size()>0){
                for (AppSysMenu menu:lists){
                    removeMenu(menu.getId());
                    menuMapper.deleteById(menu);
                }
            }
            menuMapper.deleteById(menuId);
        }catch (Exception e){
            return new Result(10001, "删除失败", false);
        }
        return new Result(10000, "删除成功", true);
    }

    @Override
    public Result optimizeList() {
        QueryWrapper<AppSysMenu> menuQueryWrapper = new QueryWrapper<>();
        menuQueryWrapper.orderByAsc("sort");
        List<AppSysMenu> all = menuMapper.selectList(menuQueryWrapper);
        return new Result(ResultCode.SUCCESS, optimizeListUtil(0, all));
    }

    @Override
    public Result list1() {
        QueryWrapper<AppSysMenu> menuQueryWrapper = new QueryWrapper<>();
        menuQueryWrapper.orderByAsc("sort");
        // Only weight-0 menus enter the tree, and one whose parent is filtered out never appears,
        // because the tree is reached only from root 0 through parents in this list.
        menuQueryWrapper.eq("weight",0);
        List<AppSysMenu> all = menuMapper.selectList(menuQueryWrapper);
        return new Result(ResultCode.SUCCESS, optimizeListUtil(0, all));
    }

    @Override
    public List<Map> optimizeListUtil(int parentId, List<AppSysMenu> menuEntityList) {
        List<Map> list = new ArrayList<>();
        for (AppSysMenu menuEntity : menuEntityList) {
            // Comparing the Integer parentId with an int unboxes it, so values rather than
            // references are compared.
            if (menuEntity.getParentId() == parentId) {
                Map map = new HashMap();
                map.put("id",menuEntity.getId());
                map.put("title",menuEntity.getTitle());
                map.put("parentId",menuEntity.getParentId());
                map.put("url",menuEntity.getUrl());
                map.put("sort",menuEntity.getSort());
                map.put("value",menuEntity.getId());
                map.put("pid", menuEntity.getParentId());
                map.put("permission", menuEntity.getPermission());
                map.put("weight", menuEntity.getWeight());
                if (hasChildren(menuEntity, menuEntityList)) {
                    map.put("children", optimizeListUtil(menuEntity.getId(), menuEntityList));
                }else {
                    // Leaves get an empty list, so every node has a children key.
                    map.put("children", new ArrayList<>());
                }
                list.add(map);
            }
        }
        return list;
    }

    private boolean hasChildren(AppSysMenu menuEntity, List<AppSysMenu> menuEntityList) {
        for (AppSysMenu menu : menuEntityList) {
            // equals compares Integer values, which == would not do reliably outside the small
            // cached range.
            if (menuEntity.getId().equals(menu.getParentId())) {
                return true;
            }
        }
        return false;
    }




}
