/*
 * Manages a menu tree kept as flat rows linked by parent id, along with the links between menus
 * and account groups. Adding a menu inserts the row and then links it to each group the given
 * account belongs to. Removing a menu walks down the parent-id links and deletes the whole
 * subtree. The list methods load rows sorted by sort, and optimizeListUtil nests them into maps
 * starting from parent id 0, using hasChildren to decide whether to recurse.
 */
package com.selrivik.admin.system.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.selrivik.admin.system.entity.ScreenSysAccountGroup;
import com.selrivik.admin.system.entity.ScreenSysGroupMenu;
import com.selrivik.admin.system.entity.ScreenSysMenu;
import com.selrivik.admin.system.mapper.ScreenAccountGroupMapper;
import com.selrivik.admin.system.mapper.ScreenGroupMenuMapper;
import com.selrivik.admin.system.mapper.ScreenMenuMapper;
import com.selrivik.admin.system.service.IScreenSysMenuService;
import com.selrivik.common.utils.Result;
import com.selrivik.common.utils.ResultCode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * <p>
 * 服务实现类
 * </p>
 *
 */
@Service
public class ScreenSysMenuServiceImpl extends ServiceImpl<ScreenMenuMapper, ScreenSysMenu> implements IScreenSysMenuService {

    @Autowired
    private ScreenMenuMapper menuMapper;
    @Autowired
    private ScreenAccountGroupMapper accountGroupMapper;

    @Autowired
    private ScreenGroupMenuMapper groupMenuMapper;


    /**
     * The insert has to run first because it fills the generated id into menu, and each group link
     * uses that id. If the account is in no group, the menu is saved with no link. Any exception,
     * including one raised after the menu row is saved, returns 10001.
     */
    @Override
    public Result addMenu(ScreenSysMenu menu, Integer userId) {

        try {
            //空值校验
            if (menu == null){
                return new Result(10002,"参数错误",false);
            }else {
                //保存菜单
                menuMapper.insert(menu);

                //查询当前账号属于的组集合  给每组添加该菜单
                Integer id = menu.getId();
                //根据用户id查询用户所在组信息
                List<ScreenSysAccountGroup> accounts = accountGroupMapper.selectList(new QueryWrapper<ScreenSysAccountGroup>().eq("account_id", userId));
                //将该菜单新增到当前组的菜单信息中
                for (ScreenSysAccountGroup account : accounts) {
                    //声明组菜单对象
                    ScreenSysGroupMenu groupMenu = new ScreenSysGroupMenu();
                    // Each group of the account gets one link row, so an account in two groups
                    // produces two rows.
                    groupMenu.setGroupId(account.getGroupId());
                    groupMenu.setMenuId(id);
                    groupMenuMapper.insert(groupMenu);
                }

            }
            return new Result(10000,"添加成功",true);
        } catch (Exception e) {
            return new Result(10001,"添加失败",false);
        }
    }

    @Override
    public Result editMenu(ScreenSysMenu menu) {

        // A null menu throws inside the try when getId is called, so the caller gets 10001 here,
        // not 10002.
        try {
            //空值校验
            if (menu.getId() == null){
                return new Result(10002,"请选择要修改的菜单",false);
            }else {
                //修改菜单
                menuMapper.updateById(menu);
            }
            return new Result(10000,"修改成功",true);
        } catch (Exception e) {
            return new Result(10001,"修改失败",false);
        }
    }

    /**
     * Deletion is depth first: each child subtree is removed before its parent, so no remaining
     * row points at a deleted menu as its parent. The Result of each recursive call is discarded,
     * so the parent is still deleted when a subtree reports a failure.
     */
    @Override
    public Result removeMenu(Integer menuId) {

        try {
            // 1.根据要删除中id获取查找所有父id为该id的菜单
            QueryWrapper<ScreenSysMenu> menuQueryWrapper = new QueryWrapper<>();
            menuQueryWrapper.eq("parent_id", menuId);
            List<ScreenSysMenu> lists = menuMapper.selectList(menuQueryWrapper);
            // 2.判断是否为空
            if (lists != null && lists.size() > 0) {
                // 2.1若有父id为此id的集合，则进行递归调用
                for (ScreenSysMenu menu : lists) {
                    // 2.2递归调用，传入菜单id
                    removeMenu(menu.getId());
                    // The recursive call above has already deleted this child by id, and this call
                    // targets the same id.
                    menuMapper.deleteById(menu);
                }
            }
            // 3.删除当前id的菜单
            menuMapper.deleteById(menuId);
        } catch (Exception e) {
            return new Result(10001,"删除失败",false);
        }
        return new Result(10000,"删除成功",true);
    }

    /**
     * The builder scans rows in list order, so sorting here keeps siblings at every level in
     * ascending sort order.
     */
    @Override
    public Result optimizeList() {//分组菜单list
        //声明查询条件
        QueryWrapper<ScreenSysMenu> menuQueryWrapper = new QueryWrapper<>();
        //根据sort排一下序
        menuQueryWrapper.orderByAsc("sort");
        //声明查询对象数组
        List<ScreenSysMenu> all = menuMapper.selectList(menuQueryWrapper);
        //查询整理数据
        return new Result(ResultCode.SUCCESS,optimizeListUtil(0,all));
    }

    /**
     * Only weight-0 rows are loaded, so a weight-0 menu whose parent has another weight is never
     * reached from the root and is left out.
     */
    @Override
    public Result list1() {
        //声明查询条件
        QueryWrapper<ScreenSysMenu> menuQueryWrapper = new QueryWrapper<>();
        //根据sort排一下序
        menuQueryWrapper.orderByAsc("sort");
        //只查询权重为0的菜单
        menuQueryWrapper.eq("weight",0);
        //声明查询对象数组
        List<ScreenSysMenu> all = menuMapper.selectList(menuQueryWrapper);
        //查询整理数据
        return new Result(ResultCode.SUCCESS,optimizeListUtil(0,all));
    }


    /**
     * Each level rescans the whole list, so the cost grows with the square of the menu count.
     * Example: rows A(id 1, parent 0), B(id 2, parent 1) and C(id 3, parent 0) give [A with
     * children [B], C with children []]. Every parent id must be non-null, because the comparison
     * below unboxes it.
     */
    @Override
    public List<Map> optimizeListUtil(int parentId, List<ScreenSysMenu> menuEntityList) {
        //每执行一次就代表一个List，声明结果集
        List<Map> list = new ArrayList<>();

        //循环绑定的所有菜单对象
        for (ScreenSysMenu menuEntity : menuEntityList) {
            //查询当前id的菜单
            if (menuEntity.getParentId() == parentId) {
                //将当前菜单信息封装在Map中
                Map map = new HashMap();
                map.put("id", menuEntity.getId());
                map.put("title", menuEntity.getTitle());
                map.put("parentId", menuEntity.getParentId());
                map.put("url", menuEntity.getUrl());
                map.put("sort", menuEntity.getSort());
                // value and pid repeat id and parentId under other keys.
                map.put("value", menuEntity.getId());
                map.put("pid", menuEntity.getParentId());
                map.put("permission", menuEntity.getPermission());
                map.put("weight", menuEntity.getWeight());

                //调用判断是否有子内容方法判断，有子集就return true然后调用查询子集方法，没有就在list中添加空字段
                if (hasChildren(menuEntity, menuEntityList)) {
                    map.put("children", optimizeListUtil(menuEntity.getId(), menuEntityList));
                } else {
                    map.put("children", new ArrayList<>());
                }
                //添加到list中
                list.add(map);
            }
        }
        return list;
    }

    /**
     * 判断传入的ScreenSysMenu对象数组中，是否存在“父id为该菜单自己id”的，传入的是所有菜单
     *
     * @param menuEntity
     * @param menuEntityList
     * @return
     */
    private boolean hasChildren(ScreenSysMenu menuEntity, List<ScreenSysMenu> menuEntityList) {
        for (ScreenSysMenu menu : menuEntityList) {
            if (menuEntity.getId().equals(menu.getParentId())) {
                return true;
            }
        }
        return false;
    }

}
