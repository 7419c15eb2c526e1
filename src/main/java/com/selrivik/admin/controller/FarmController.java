/*
 * Manages farms for the logged-in user and fetches a farm's current weather. Endpoints that need
 * the caller read the member ID from the request's JWT via TokenSign. The read endpoints pass that
 * ID to the farm service, while add, edit and remove allow only member 1 and reject anyone else
 * with code 10001 before touching the service. The location saved by edit is the city code that
 * getWeather later sends to the AMap weather API.
 */
package com.selrivik.admin.controller;

import cn.hutool.core.util.ObjectUtil;
import cn.hutool.http.HttpUtil;
import cn.hutool.json.JSONUtil;

import com.selrivik.common.token.TokenSign;
import com.selrivik.common.utils.Result;
import com.selrivik.common.utils.ResultCode;
import com.selrivik.admin.system.entity.Farm;
import com.selrivik.admin.entity.dto.WeatherDto;
import com.selrivik.admin.service.IFarmService;

import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@CrossOrigin
@RestController
@RequestMapping("/admin/farm")
public class FarmController {
    @Autowired
    private IFarmService farmService;

    @GetMapping("/getFarm")
    public Result getFarm(HttpServletRequest request){
        Integer userId = TokenSign.getMemberIdByJwtToken(request);
        return farmService.getFarm(userId);
    }

    @GetMapping("/getFarm2")
    public Result getFarm2(HttpServletRequest request){
        Integer userId = TokenSign.getMemberIdByJwtToken(request);
        return farmService.getFarm2(userId);
    }

    @PostMapping("/list")
    public Result list(HttpServletRequest request, @RequestBody Map paramMap) {
        Integer userId = TokenSign.getMemberIdByJwtToken(request);
        return farmService.listPage(userId,paramMap);
    }


    @PostMapping("/add")
    public Result add(@RequestBody Farm farm, HttpServletRequest request){
        Integer userId = TokenSign.getMemberIdByJwtToken(request);
        if (userId!=1){
            return new Result(10001,"该账号不能操作牧场",false);
        }
        return farmService.add(farm);
    }

    @PostMapping("/edit")
    public Result edit(@RequestBody Farm farm, HttpServletRequest request){
        Integer userId = TokenSign.getMemberIdByJwtToken(request);
        if (userId!=1){
            return new Result(10001,"该账号不能操作牧场",false);
        }
        // The client's frontLocation is copied into location before the update, because getWeather
        // reads location as the city code.
        farm.setLocation(farm.getFrontLocation());
        farmService.updateById(farm);
        return new Result(10000, "修改成功", true);
    }

    @GetMapping("/remove")
    public Result remove(@RequestParam(name = "ids") List<Integer> ids, HttpServletRequest request){
        Integer userId = TokenSign.getMemberIdByJwtToken(request);
        if (userId!=1){
            return new Result(10001,"该账号不能操作牧场",false);
        }
        farmService.removeByIds(ids);

        return new Result(10000, "删除成功", true);
    }

    //天气模块
    @PostMapping("/getWeather")
    public Result getWeather(@RequestBody Map<String,Integer> map){
        Integer farmId = map.get("farmId");
        Farm farm = farmService.getById(farmId);
        // An unknown farmId ends early with code 10001, without calling the weather service.
        if (farm == null) {
            return new Result(10001, "牧场不存在", false);
        }
        String cityCode = farm.getLocation();
        // A farm with no location falls back to a fixed default city code, so the weather call
        // still goes out.
        if (ObjectUtil.isEmpty(cityCode)){
            cityCode = "330782";
        }
        String url = "https://restapi.amap.com/v3/weather/weatherInfo?parameters&key=YOUR_AMAP_KEY&city="+cityCode+"&extensions=base&output=JSON";
        String result = HttpUtil.get(url);
        // The response JSON is mapped onto WeatherDto by matching field names and wrapped in a
        // success Result.
        WeatherDto weatherDto = JSONUtil.toBean(result, WeatherDto.class);
        return new Result(ResultCode.SUCCESS, weatherDto);
    }

}
