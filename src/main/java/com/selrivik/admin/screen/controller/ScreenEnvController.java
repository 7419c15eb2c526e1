/*
 * Serves one list endpoint that passes the raw JSON body map to IScreenEnvService.listScreen. It
 * returns the Result that service builds instead of wrapping a value here as the other screen
 * controllers do.
 */
package com.selrivik.admin.screen.controller;

import com.selrivik.common.utils.Result;
import com.selrivik.admin.screen.service.IScreenEnvService;

import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/screen-env")
@CrossOrigin
public class ScreenEnvController {

    @Autowired
    private IScreenEnvService screenEnvService;

    @RequestMapping("/list")
    public Result list(@RequestBody Map<String, String> paramsMap) {
        // No keys are read here, so listScreen alone decides which parameters count.
        return screenEnvService.listScreen(paramsMap);
    }


}
