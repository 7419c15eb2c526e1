/*
 * Exposes HTTP endpoints over the farm-name records, each handing its work to
 * IProdFarmNameService. Sync, edit and remove build their own reply here: code 10000, a success
 * message and the flag true. The paged list instead returns whatever Result the service builds
 * from the request body.
 */
package com.selrivik.admin.system.controller;

import com.selrivik.admin.system.entity.ProdFarmName;
import com.selrivik.admin.system.service.IProdFarmNameService;
import com.selrivik.common.utils.Result;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/prodFarmName")
public class ProdFarmNameController {

    @Autowired
    IProdFarmNameService farmNameService;

    /**
     * Reached at the path spelled updatName; it triggers the service-side update and takes no
     * input.
     */
    @GetMapping("/updatName")
    public Result updateName() {
        farmNameService.updateName();
        return new Result(10000, "同步成功", true);
    }

    @PostMapping("/edit")
    public Result edit(@RequestBody ProdFarmName farm) {
        farmNameService.updateById(farm);
        return new Result(10000, "修改成功", true);
    }

    /**
     * Spring binds ids from repeated or comma-separated query values, so ids=3,7 gives [3, 7].
     */
    @GetMapping("/remove")
    public Result remove(@RequestParam(name = "ids") List<Integer> ids) {
        farmNameService.removeByIds(ids);
        return new Result(10000, "删除成功", true);
    }

    @PostMapping("/listFarmName")
    public Result listFarmName(@RequestBody Map map) {
        return farmNameService.listPage(map);
    }
}
