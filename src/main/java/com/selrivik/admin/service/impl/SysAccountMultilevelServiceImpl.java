/*
 * Implements the multilevel account service on top of MyBatis-Plus's ServiceImpl. Accounts form a
 * tree: each row stores its direct parent in pid and its whole ancestor chain as a comma-separated
 * pids string, and the tree queries match on that string with MySQL FIND_IN_SET. add builds the
 * chain for a new child from its parent. getAllChildId returns the caller plus its direct children
 * for callers that check scope. The other methods toggle status, pick a default farm and edit the
 * caller's own profile inside a transaction.
 */
package com.selrivik.admin.service.impl;

import cn.hutool.core.util.ObjectUtil;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.StringUtils;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.selrivik.common.token.TokenSign;
import com.selrivik.admin.common.utils.PhoneNumberValidator;
import com.selrivik.common.utils.Result;
import com.selrivik.common.utils.ResultCode;
import com.selrivik.admin.common.utils.UploadImage;
import com.selrivik.admin.system.entity.SysAccountMultilevel;
import com.selrivik.admin.mapper.SysAccountMultilevelMapper;
import com.selrivik.admin.service.ISysAccountMultilevelService;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.interceptor.TransactionAspectSupport;
import org.springframework.web.multipart.MultipartFile;

/**
 * <p>
 * 多级账号 服务实现类
 * </p>
 */
@Service
public class SysAccountMultilevelServiceImpl extends ServiceImpl<SysAccountMultilevelMapper, SysAccountMultilevel> implements ISysAccountMultilevelService {

    /**
     * Direct mapper handle; the inherited count, page, list, getById and updateById helpers work
     * on the same table.
     */
    @Autowired
    private SysAccountMultilevelMapper accountMultilevelMapper;

    /**
     * updateUser treats the string returned by getImageCom as the image URL unless it equals the
     * failure text checked there.
     */
    @Autowired
    private UploadImage uploadImage;

    /**
     * 接口实现  : 账号表分页
     */
    @Override
    public Result findUserAccount(String searchStr, int pageNum, int pageSize, Integer userId) {

        QueryWrapper<SysAccountMultilevel> queryWrapper = new QueryWrapper<>();

        // Matches the caller's own row plus every row whose pids chain contains the caller, which
        // means descendants at any depth. Wrapping the OR in and() keeps it inside parentheses, so
        // the later like condition applies to both branches. Example: with userId 5, the row with
        // id 5 matches, and so does a row with pids "3,5,9".
        queryWrapper.and(w -> w.apply("FIND_IN_SET({0}, pids)", userId).or().eq("id", userId));
        if (StringUtils.isNotBlank(searchStr)) {
            queryWrapper.like("user_name", searchStr);
        }

        // Page takes pageNum as the 1-based current page and pageSize as the number of rows per
        // page.
        IPage<SysAccountMultilevel> page = this.page(new Page<>(pageNum, pageSize), queryWrapper);

        return new Result(ResultCode.SUCCESS, page);

    }

    /**
     * 接口实现  : 添加账号
     */
    @Override
    public Result add(SysAccountMultilevel sysAccountMultilevel, Integer userId) {

        // Account names must be unique across the whole table, not just within the caller's
        // subtree.
        int sameAccountCount = count(new QueryWrapper<SysAccountMultilevel>().eq("account", sysAccountMultilevel.getAccount()));

        if (sameAccountCount > 0) {
            return new Result(10001, "该账号已经存在，请重新创建", false);
        }

        // The parent is the caller itself, so userId must name an existing row; the next lines
        // dereference the result.
        SysAccountMultilevel parentAccount = getById(userId);

        sysAccountMultilevel.setPid(userId);
        // The new row's chain is the parent's chain plus the parent id. Example: parent 5 with
        // pids "1,3" gives the child pid 5 and pids "1,3,5".
        sysAccountMultilevel.setPids(parentAccount.getPids() + "," + userId);

        accountMultilevelMapper.insert(sysAccountMultilevel);

        return new Result(10000, "添加成功", true);

    }

    /**
     * 接口实现  : 禁用与启用账号
     */
    @Override
    public Result setAccountStatus(List<Integer> ids, Integer status) {

        try {
            // Each id gets its own update with only id and accountStatus set, and MyBatis-Plus
            // skips null fields by default, so other columns stay as they are. The method is not
            // transactional, so updates made before a failing id stay applied.
            ids.forEach(id -> {

                SysAccountMultilevel account = new SysAccountMultilevel();

                account.setId(id);
                account.setAccountStatus(status);

                updateById(account);
            });
        } catch (Exception e) {
            // Any exception, including one from a null ids list, ends here with a failure result.
            return new Result(10001, "插入失败", false);
        }
        String message = "";
        // status is unboxed here, outside the try, so a null status throws. Only 1 gets the
        // enabled message; every other value gets the paused one.
        if (status == 1) {
            message = "你选择的账号已经启用。";
        } else {
            message = "你选择的账号已经暂停启用。";
        }
        return new Result(10000, message, true);
    }

    /**
     * 接口实现  : 获取自己的下级id(只有一级)
     */
    @Override
    public List<Integer> getAllChildId(Integer userId) {
        // Only direct children, matched by pid, are returned, not deeper descendants.
        List<SysAccountMultilevel> children = list(new QueryWrapper<SysAccountMultilevel>().eq("pid", userId));
        List<Integer> list = new ArrayList<>();
        for (SysAccountMultilevel item : children) {
            list.add(item.getId());
        }
        // The caller's own id is appended last, so the list is never empty and a caller always
        // passes a scope check on itself.
        list.add(userId);
        return list;
    }

    /**
     * 接口实现  : 下级列表
     */
    @Override
    public Result listSubordinate(String searchStr, int pageNum, int pageSize, Integer userId) {

        QueryWrapper<SysAccountMultilevel> queryWrapper = new QueryWrapper<>();

        // Unlike findUserAccount there is no OR on id, so the caller's own row is left out and
        // only descendants at any depth match.
        queryWrapper.apply("FIND_IN_SET({0}, pids)", userId);

        if (StringUtils.isNotBlank(searchStr)) {
            queryWrapper.like("user_name", searchStr);
        }

        IPage<SysAccountMultilevel> page = this.page(new Page<>(pageNum, pageSize), queryWrapper);

        return new Result(ResultCode.SUCCESS, page);

    }

    /**
     * 接口实现  : 获取上次查看的牧场id
     */
    @Override
    public Result getLastFarmId(Integer userId) {

        // userId must exist; the following lines dereference the result.
        SysAccountMultilevel sysAccountMultilevel = accountMultilevelMapper.selectById(userId);

        Integer lastFarmId = sysAccountMultilevel.getLastFarmId();

        String farmIds = sysAccountMultilevel.getFarmIds();

        // A null farmIds returns here before lastFarmId is looked at, even when a lastFarmId is
        // stored.
        if (farmIds == null) {
            return new Result(10001, "该账号没有绑定牧场", true);
        }
        if (lastFarmId == null) {
            // With no stored choice, the first listed farm becomes the default and is saved, so
            // later calls return from the last line. Example: farmIds "7,12" stores 7 and returns
            // "7". This branch returns a String, the other returns an Integer, and an empty
            // farmIds makes Integer.valueOf throw.
            String[] split = farmIds.split(",");
            String s = split[0];

            sysAccountMultilevel.setLastFarmId(Integer.valueOf(s));
            accountMultilevelMapper.updateById(sysAccountMultilevel);
            return new Result(ResultCode.SUCCESS, s);
        }

        return new Result(ResultCode.SUCCESS, lastFarmId);

    }

    /**
     * 接口实现  : 某个农场下的下级账号列表
     */
    @Override
    public Result listSubordinateByFarm(String farmId, Integer userId) {
        QueryWrapper<SysAccountMultilevel> accountMultilevelQueryWrapper = new QueryWrapper<SysAccountMultilevel>();

        // Both conditions are ANDed: a row must sit below the caller in the tree and list farmId
        // in its farm_ids. There is no paging, so every match is returned.
        accountMultilevelQueryWrapper.apply("FIND_IN_SET({0}, pids)", userId);
        accountMultilevelQueryWrapper.apply("FIND_IN_SET({0}, farm_ids)", farmId);

        List<SysAccountMultilevel> page = this.list(accountMultilevelQueryWrapper);

        return new Result(ResultCode.SUCCESS, page);
    }

    /**
     * 接口实现  : 修改自己的个人信息
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public Result updateUser(HttpServletRequest httpServletRequest, MultipartFile img, String userName, String phone) throws IOException {
        // The account edited is the one named by the request's token, never an id supplied by the
        // client.
        Integer memberIdByJwtToken = TokenSign.getMemberIdByJwtToken(httpServletRequest);

        SysAccountMultilevel sysAccountMultilevel = accountMultilevelMapper.selectById(memberIdByJwtToken);

        // Each of the three inputs is applied only when present, so omitted ones keep their stored
        // values.
        if (ObjectUtil.isNotEmpty(img)) {
            String imgUrl = uploadImage.getImageCom(img);
            if (imgUrl.equals("上传失败")) {
                // A returned result would otherwise commit; setRollbackOnly makes the
                // @Transactional wrapper roll back while the client still gets a normal Result.
                TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
                return new Result(10001, "图片上传失败", false);
            }
            sysAccountMultilevel.setImgUrl(imgUrl);
        }

        if (ObjectUtil.isNotEmpty(userName)) {
            sysAccountMultilevel.setUserName(userName);
        }

        if (ObjectUtil.isNotEmpty(phone)) {

            // The image and name may already be set on the entity at this point, but returning
            // before updateById means neither is written.
            if (!PhoneNumberValidator.isValidPhoneNumber(phone)) {
                TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
                return new Result(10001, "手机号格式错误！", false);
            }

            sysAccountMultilevel.setPhone(phone);
        }

        // updateById writes the non-null fields of the loaded row, and that same entity is
        // returned as the response data.
        accountMultilevelMapper.updateById(sysAccountMultilevel);

        return new Result(ResultCode.SUCCESS, sysAccountMultilevel);
    }


}
