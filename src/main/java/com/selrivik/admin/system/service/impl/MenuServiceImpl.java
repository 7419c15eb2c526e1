/*
 * Manages the menu table and rebuilds it as nested maps for display. Adding a menu also links it
 * to every group the adding user belongs to, editing updates by id, and removal follows parent_id
 * links down to delete a whole subtree. The two list methods load menus sorted by sort, one
 * keeping only weight 0, and pass them to optimizeListUtil, which builds the tree from parent id 0
 * and uses hasChildren to decide where to recurse. Write methods report outcomes as Result codes:
 * 10000 for success, 10001 for failure and 10002 for bad input.
 */
package com.selrivik.admin.system.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.selrivik.admin.system.entity.AccountGroup;
import com.selrivik.admin.system.entity.GroupMenu;
import com.selrivik.admin.system.entity.Menu;
import com.selrivik.admin.system.mapper.AccountGroupMapper;
import com.selrivik.admin.system.mapper.GroupMenuMapper;
import com.selrivik.admin.system.mapper.MenuMapper;
import com.selrivik.admin.system.service.IMenuService;
import com.selrivik.common.utils.Result;
import com.selrivik.common.utils.ResultCode;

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

    /**
     * 新增菜单信息
     * @param menu
     * @param userId
     * @return
     */
    @Override
    public Result addMenu(Menu menu, Integer userId) {
        //参数判断
        try {
            if (menu == null) {
                return new Result(10002, "参数错误", false);
            }
            menuMapper.insert(menu);//入库完成后，可以直接拿到新插入数据的ID
            //现在该菜单属于当前用户，将该菜单赋予给属于当前用户的所有群组
            Integer id = menu.getId();
            //根据用户id查询属于当前用户的所有组信息
            List<AccountGroup> accounts = accountGroupMapper.selectList(new  QueryWrapper<AccountGroup>().eq("account_id",userId));
            //给当前用户所属的所有用户组添加上当前的菜单信息
            for (AccountGroup account : accounts) {
                GroupMenu groupMenu = new GroupMenu();
                groupMenu.setGroupId(account.getGroupId());
                groupMenu.setMenuId(id);
                groupMenuMapper.insert(groupMenu);
            }
        } catch (Exception e) {
            return new Result(10001, "添加失败", false);
        }
        return new Result(10000, "添加成功", true);
    }
    /**
     * 编辑菜单信息
     * @param menu
     * @return
     */
    @Override
    public Result editMenu(Menu menu) {
        //参数判断
        try {
            // A null menu throws inside the try and is reported as 10001, while a menu without an
            // id gets 10002.
            if (menu.getId() == null) {
                return new Result(10002, "请选择要修改的菜单", false);
            }
            menuMapper.updateById(menu);
        } catch (Exception e) {
            return new Result(10001, "修改失败", false);
        }
        return new Result(10000, "修改成功", true);
    }
    /**
     * 递归删除当前菜单及其下的所有子菜单信息
     * @param menuId
     * @return
     */
    @Override
    public Result removeMenu(Integer menuId) {
        try {
            QueryWrapper<Menu> menuQueryWrapper=new QueryWrapper<>();
            menuQueryWrapper.eq("parent_id", menuId);
            // Children are found by parent_id and each one is removed depth first before this
            // menu. For menu 1 with children 2 and 3, where 2 has child 4, the rows go 4, 2, 3 and
            // then 1.
            List<Menu> lists = menuMapper.selectList(menuQueryWrapper);
            if (lists != null && lists.size() > 0) {
                for (Menu menu : lists) {
                    // The Result of the recursive call is discarded, and that call catches its own
                    // exceptions, so a failure lower in the subtree does not stop deletion at this
                    // level.
                    removeMenu(menu.getId());
                    menuMapper.deleteById(menu);
                }
            }
            menuMapper.deleteById(menuId);
        } catch (Exception e) {
            return new Result(10001, "删除失败", false);
        }
        return new Result(10000, "删除成功", true);
    }
    /**
     * 查询所有菜单权限信息
     * @return
     */
    @Override
    public Result optimizeList() {
        QueryWrapper<Menu> menuQueryWrapper=new QueryWrapper<>();
        // Sorting here fixes the order of siblings in the tree, because optimizeListUtil keeps
        // list order when it picks children.
        menuQueryWrapper.orderByAsc("sort");
        List<Menu> all = menuMapper.selectList(menuQueryWrapper);
        return new Result(ResultCode.SUCCESS, optimizeListUtil(0, all));
    }
    @Override
    public Result list1() {
        QueryWrapper<Menu> menuQueryWrapper=new QueryWrapper<>();
        menuQueryWrapper.orderByAsc("sort");
        // Only menus with weight 0 enter the tree. A child whose parent has another weight has no
        // path from root 0 and is left out.
        menuQueryWrapper.eq("weight",0);
        List<Menu> all = menuMapper.selectList(menuQueryWrapper);
        return new Result(ResultCode.SUCCESS, optimizeListUtil(0, all));
    }

    /**
     * 菜单递归工具类
     * @param parentId
     * @param menuEntityList
     * @return
     */
    @Override
    public List<Map> optimizeListUtil(int parentId, List<Menu> menuEntityList) {
        // Returns the menus whose parent is parentId as maps, each holding its own subtree under
        // children; passing 0 builds the whole tree.
        List<Map> list = new ArrayList<>();//将展示的内容存入list集合当中
        for (Menu menuEntity : menuEntityList) {//遍历所有菜单集合
            // The Integer parent id is unboxed for this comparison, so every menu in the list
            // needs a non-null parentId.
            if (menuEntity.getParentId() == parentId) {//判断当前ID的父ID与当前递归的父ID是否相等
                Map map = new HashMap(0);//开辟当前数据下的所有会用到的内容
                map.put("id", menuEntity.getId());
                map.put("title", menuEntity.getTitle());
                map.put("parentId",menuEntity.getParentId());
                map.put("url",menuEntity.getUrl());
                map.put("sort",menuEntity.getSort());
                map.put("value", menuEntity.getId());
                map.put("pid", menuEntity.getParentId());
                map.put("permission", menuEntity.getPermission());
                map.put("weight", menuEntity.getWeight());
                // Each level rescans the whole list, so the work grows with the square of the menu
                // count. A leaf still gets an empty children list rather than none.
                if (hasChildren(menuEntity, menuEntityList)) {//判断当前Name下是否还有子集
                    map.put("children", optimizeListUtil(menuEntity.getId(), menuEntityList));//准备递归查询节点下的所有子集
                } else {
                    map.put("children", new ArrayList<>());//当前菜单下不包含子菜单,存入空值
                }
                list.add(map);//统一归入到list集合中去
            }
        }
        return list;
    }
    /**
     * @Description 判断当前ID是否具有子集
     * @param menuEntity 将当前id菜单下的所有内容传入进来
     * @param menuEntityList 将存放的所有id传人
     * @return boolean
     **/
    private boolean hasChildren(Menu menuEntity, List<Menu> menuEntityList) {
        for (Menu menu : menuEntityList) {
            if (menuEntity.getId().equals(menu.getParentId())) {
                return true;
            }
        }
        return false;
    }
}
