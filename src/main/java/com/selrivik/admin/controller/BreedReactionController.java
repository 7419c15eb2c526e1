/*
 * Endpoints under /breed-reaction for records of abnormal reactions in sheep: paging, add, edit
 * and remove. Add and edit bind an entity, the others a string map, and each returns the reaction
 * service's Result unchanged.
 */
package com.selrivik.admin.controller;

import com.selrivik.common.utils.Result;
import com.selrivik.admin.entity.BreedReaction;
import com.selrivik.admin.service.IBreedReactionService;

import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 *
 * 羊只异常反应表 前端控制器
 *
 */
@RestController
@RequestMapping("/breed-reaction")
@CrossOrigin
public class BreedReactionController {

    @Autowired
    private IBreedReactionService reactionService;

    /**
     * No HTTP method is fixed, so any verb carrying a JSON body is accepted.
     */
    @RequestMapping("/listPage")
    public Result listPage(@RequestBody Map<String, String> paramsMap){
        return reactionService.listPage(paramsMap);
    }

    @RequestMapping("/add")
    public Result add(@RequestBody BreedReaction reaction){
        return reactionService.add(reaction);
    }


    @RequestMapping("/edit")
    public Result edit(@RequestBody BreedReaction reaction){
        return reactionService.edit(reaction);
    }

    @RequestMapping("/remove")
    public Result remove(@RequestBody Map<String, String> paramsMap){
        return reactionService.remove(paramsMap);
    }

}
