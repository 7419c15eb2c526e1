/*
 * Keeps client configuration under /clientConfig, with update and list treating the farm_id column
 * as identifying one row. add inserts unconditionally, update inserts or overwrites the row for
 * the body's farmId, list fetches by farm id, and remove deletes by primary key. The write
 * handlers reply with fixed messages and code 10000 rather than with the service outcome.
 */
package com.selrivik.admin.system.controller;

import cn.hutool.core.util.ObjectUtil;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.selrivik.admin.system.entity.ClientConfig;
import com.selrivik.admin.system.service.IClientConfigService;
import com.selrivik.common.utils.Result;
import com.selrivik.common.utils.ResultCode;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/clientConfig")
public class ClientConfigController {

    @Autowired
    private IClientConfigService clientConfigService;

    @PostMapping("/add")
    public Result add(@RequestBody ClientConfig clientConfig) {
        clientConfigService.save(clientConfig);
        return new Result(10000, "添加成功", true);
    }

    @PostMapping("/update")
    public Result update(@RequestBody ClientConfig clientConfig) {
        // The same wrapper serves both the lookup and the later update, so the overwrite applies
        // to every row with that farm_id.
        QueryWrapper<ClientConfig> queryWrapper = new QueryWrapper<ClientConfig>()
                .eq("farm_id", clientConfig.getFarmId());
        ClientConfig one = clientConfigService.getOne(queryWrapper);
        // ObjectUtil.isEmpty is true for null, so when no row exists for the farm, the body is
        // inserted.
        if (ObjectUtil.isEmpty(one)) {
            clientConfigService.save(clientConfig);
        } else {
            clientConfigService.update(clientConfig, queryWrapper);
        }
        return new Result(10000, "修改成功", true);
    }

    @GetMapping("/remove")
    public Result remove(@RequestParam(name = "id") Integer id) {
        clientConfigService.removeById(id);
        return new Result(10000, "删除成功", true);
    }

    @GetMapping("/list")
    public Result list(@RequestParam(name = "farmId") Integer farmId) {
        // Returns SUCCESS with null data when no configuration exists for the farm.
        return new Result(ResultCode.SUCCESS, clientConfigService.getOne(new QueryWrapper<ClientConfig>().eq("farm_id", farmId)));
    }

}
