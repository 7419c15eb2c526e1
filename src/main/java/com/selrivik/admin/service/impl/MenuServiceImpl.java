/*
 * Manages the menu table and turns it into a nested tree for display. addMenu stores a menu and
 * links it to each group of the given user through group-menu rows, editMenu updates by id, and
 * removeMenu follows parent_id links to delete a whole subtree. optimizeList and list1 load menus
 * ordered by sort and pass the flat list to optimizeListUtil, which builds the tree from parent id
 * 0 downward and uses menuEntityIsChildren to decide whether to recurse. The three write methods
 * catch exceptions and answer with code 10001 or 10002, and with 10000 on success.
 */
package com.selrivik.admin.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.selrivik.common.utils.Result;
import com.selrivik.common.utils.ResultCode;
import com.selrivik.admin.system.entity.AccountGroup;
import com.selrivik.admin.system.entity.GroupMenu;
import com.selrivik.admin.system.entity.Menu;
import com.selrivik.admin.mapper.AccountGroupMapper;
import com.selrivik.admin.mapper.GroupMenuMapper;
import com.selrivik.admin.mapper.MenuMapper;
import com.selrivik.admin.service.IMenuService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class MenuServiceImpl extends ServiceImpl<MenuMapper, Menu> implements IMenuService {

    @Autowired
    private MenuMapper menuMapper;

    @Autowired
    private AccountGroupMapper accountGroupMapper;

    @Autowired
    private GroupMenuMapper groupMenuMapper;

    @Override
    public Result addMenu(Menu menu,Integer userId) {
        try {
            if (menu == null) {
                return new Result(10002,"参数错误", false);
            }

            menuMapper.insert(menu);
            // The id is read straight after the insert, so this relies on the insert writing the
            // generated key back into the menu object.
            Integer id = menu.getId();
            // One group-menu row is written per group the user belongs to; a user in no group
            // leaves the menu stored but linked to no group.
            List<AccountGroup> accountGroups = accountGroupMapper.selectList(new QueryWrapper<AccountGroup>().eq("account_id", userId));
            for (AccountGroup accountGroup : accountGroups) {
                GroupMenu groupMenu = new GroupMenu();
                groupMenu.setGroupId(accountGroup.getGroupId());
                groupMenu.setMenuId(id);
                groupMenuMapper.insert(groupMenu);
            }


            return new Result(10000, "添加成功",true);
        }catch (Exception e){
            return new Result(10001, "添加失败", false);
        }
    }


    @Override
    public Result editMenu(Menu menu) {
        try {
            // A null menu throws here, and the catch turns that into code 10001 rather than 10002.
            if (menu.getId() == null){
                return new Result(10002, "请选择要修改的菜单", false);
            }
            this.menuMapper.updateById(menu);
            return new Result(10000, "修改成功", true);
        }catch (Exception e){
            return new Result(10001, "修改失败", false);
        }
    }

    @Override
    public Result removeMenu(Integer menuId) {


        try {
            //查询子菜单，递归删除后再删除该菜单
            QueryWrapper<Menu> menuQueryWrapper = new QueryWrapper<>();
            // Children are found by parent_id, and each child's subtree is removed through the
            // recursive call before this menu's own row is deleted.
            menuQueryWrapper.eq("parent_id",menuId);
            List<Menu> childMenus = this.menuMapper.selectList(menuQueryWrapper);

            if (childMenus != null && childMenus.size() > 0) {
                for (Menu menu : childMenus) {
                    removeMenu(menu.getId());
                    this.menuMapper.deleteById(menu);
                }
            }
            this.menuMapper.deleteById(menuId);

        }catch (Exception e){
            return new Result(10001, "删除失败", false);
        }
        return new Result(10000, "删除成功", true);
    }

    @Override
    public Result optimizeList() {
        QueryWrapper<Menu> menuQueryWrapper = new QueryWrapper<>();
        // Sorting here fixes sibling order in the tree, because optimizeListUtil keeps the order
        // of the list it scans.
        menuQueryWrapper.orderByAsc("sort");
        List<Menu> all = menuMapper.selectList(menuQueryWrapper);
        return new Result(ResultCode.SUCCESS, optimizeListUtil(0, all));
    }

    @Override
    public Result list1() {
        QueryWrapper<Menu> menuQueryWrapper = new QueryWrapper<>();
        menuQueryWrapper.orderByAsc("sort");
        // Only weight 0 menus are loaded, so a weight 0 menu whose parent has another weight is
        // never reached from root 0 and drops out of the tree.
        menuQueryWrapper.eq("weight",0);
        List<Menu> all = menuMapper.selectList(menuQueryWrapper);
        return new Result(ResultCode.SUCCESS, optimizeListUtil(0, all));
    }


    /*树状查询的递归方法*/
    @Override
    public List<Map> optimizeListUtil(int parentId, List<Menu> menuEntityList) {
        // Each call scans the whole list for entries whose parent is parentId and recurses once
        // per match. For example, menus id 1 with parent 0 and id 2 with parent 1 give one root
        // map for id 1 whose children list holds the map for id 2, whose own children list is
        // empty.
        List<Map> list = new ArrayList<>();
        for (Menu menuEntity : menuEntityList) {
            if (menuEntity.getParentId() == parentId) {
                Map map = new HashMap();
                map.put("id",menuEntity.getId());
                map.put("title",menuEntity.getTitle());
                map.put("parentId",menuEntity.getParentId());
                map.put("url",menuEntity.getUrl());
                map.put("sort",menuEntity.getSort());
                map.put("value",menuEntity.getId());
                map.put("pid",menuEntity.getParentId());
                map.put("permission",menuEntity.getPermission());
                map.put("weight",menuEntity.getWeight());
                map.put("ifShow",menuEntity.getIfShow());
                // The children key is always set, as an empty list for a leaf, so callers can rely
                // on it being present.
                if (menuEntityIsChildren(menuEntity, menuEntityList)){
                    map.put("children", optimizeListUtil(menuEntity.getId(), menuEntityList));
                }else {
                    map.put("children", new ArrayList<>());
                }
                list.add(map);
            }
        }
        return list;
    }

    /*判断是否有子节点*/
    private boolean menuEntityIsChildren(Menu menuEntity, List<Menu> menuEntityList) {
        for (Menu menu : menuEntityList) {
            // Returns true as soon as any menu names this one as its parent.
            if (menuEntity.getId().equals(menu.getParentId())) return true;
        }
        return false;
    }

}
