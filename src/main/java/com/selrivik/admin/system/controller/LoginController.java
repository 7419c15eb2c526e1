/*
 * Handles sign-in, plus a few farm endpoints, under /my. Both login endpoints hand credential
 * checking to ILoginService. When the result code is 10000, they wrap the account id in an
 * AccessToken signed by TokenSign. The multilevel variant also needs an image captcha that /send
 * stored in Redis, keyed by the client's remote host, for five minutes. The x endpoints are thin
 * MyBatis-Plus CRUD pass-throughs for BaseFarmX.
 */
package com.selrivik.admin.system.controller;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.selrivik.admin.system.entity.Account;
import com.selrivik.admin.system.entity.BaseFarmX;
import com.selrivik.admin.system.entity.SysAccountMultilevel;
import com.selrivik.admin.system.service.IBaseFarmXService;
import com.selrivik.admin.system.service.ILoginService;
import com.selrivik.admin.system.session.AccessToken;
import com.selrivik.common.exception.ExceptionEnum;
import com.selrivik.common.exception.MiException;
import com.selrivik.common.token.TokenSign;
import com.selrivik.common.utils.Result;
import com.selrivik.common.utils.ResultCode;
import com.selrivik.common.utils.VerifyUtil;

import java.util.Date;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/my")
public class LoginController {

    @Autowired
    ILoginService iLoginService;
    /**
     * Captcha store shared by /send and /loginMultilevel: keys are remote host strings, values are
     * captcha texts.
     */
    @Autowired
    private RedisTemplate<String, String> redisTemplate;
    @Autowired
    IBaseFarmXService baseFarmXService;

    @RequestMapping(value = "/login", method = RequestMethod.POST)
    public Result login(HttpServletRequest req, @RequestBody Map<String, String> map) {

        String accountName = map.get("accountName");
        String password = map.get("password");
        // 调用login返回Result里包含了一个账号实体和msg
        Result result = iLoginService.login(accountName, password);
        // Only code 10000 produces a token; any other service result is returned to the client
        // unchanged.
        if (result.getCode() == 10000) {
            // On this path the service must put an Account in data; any other type makes the cast
            // throw ClassCastException.
            Account accountEntity = (Account) result.getData();

            AccessToken accessToken = new AccessToken();
            accessToken.setCreated(new Date());
            accessToken.setAccountName(accountName);
            accessToken.setCode(result.getCode());
            accessToken.setMessage(result.getMessage());
            // The token is signed from the account name and id; AccessToken only bundles it with
            // metadata for the client.
            String token = TokenSign.sign(accountName, accountEntity.getId());
            accessToken.setToken(token);
            accessToken.setId(accountEntity.getId());
            return new Result(ResultCode.SUCCESS, accessToken);
        }

        return result;

    }

    /**
     * 退出登录
     *
     * @param accountName
     * @param password
     * @return
     */
    @RequestMapping("/logout")
    public Result logout(@RequestParam(name = "accountName", required = true) String accountName,
                         @RequestParam(name = "password", required = true) String password) {

        // A request missing accountName or password fails parameter binding before this call is
        // reached.
        return iLoginService.logout();
    }

    /**
     * 验证码
     *
     * @param request
     * @param response
     */
    @GetMapping(value = "/send")
    public void createImg(HttpServletRequest request, HttpServletResponse response) {
        try {
            // Headers go first because they can no longer change once the response body is
            // committed; the no-cache headers stop a browser from reusing an old captcha image.
            response.setContentType("image/jpeg");
            response.setHeader("Pragma", "No-cache");
            response.setHeader("Cache-Control", "no-cache");
            response.setDateHeader("Expire", 0);

            VerifyUtil randomValidateCode = new VerifyUtil();

            String code = randomValidateCode.getRandcode(request, response);
            System.out.println(code);
            String remoteHost = request.getRemoteHost();
            // Keyed by remote host with a 300-second expiry. A second request from the same host
            // replaces the first code, and clients behind one host share a single slot.
            redisTemplate.opsForValue().set(remoteHost, code, 300, TimeUnit.SECONDS);
        } catch (Exception e) {
            System.out.println("获取验证码异常:" + e);
            // Any failure while building or storing the captcha becomes a MiException carrying the
            // verification error enum.
            throw new MiException(ExceptionEnum.VERIFCATION_FAID);
        }
    }


    /**
     * 多级APP登录
     *
     * @param req
     * @param map
     * @return
     */
    @PostMapping("/loginMultilevel")
    public Result loginMultilevel(HttpServletRequest req, @RequestBody Map<String, String> map) {
        String accountName = map.get("accountName");
        String password = map.get("password");
        String code = map.get("code");
        String remoteHost = req.getRemoteHost();
        // 验证码用过即失效
        if (code == null || !code.equalsIgnoreCase(redisTemplate.opsForValue().getAndDelete(remoteHost))) {
            return new Result(10001, "验证码错误", false);
        }
        // 调用login返回Result里包含了一个账号实体和msg
        Result result = iLoginService.loginMultilevel(accountName, password);
        if (result.getCode() == 10000) {

            // Unlike /login, loginMultilevel must return a SysAccountMultilevel in data on
            // success.
            SysAccountMultilevel accountEntity = (SysAccountMultilevel) result.getData();
            Integer id = accountEntity.getId();
            AccessToken accessToken = new AccessToken();
            accessToken.setCreated(new Date());
            accessToken.setAccountName(accountName);
            accessToken.setCode(result.getCode());
            accessToken.setMessage(result.getMessage());
            String token = TokenSign.sign(accountName, id);
            accessToken.setToken(token);
            accessToken.setId(id);
            // The login IP reported to the client is the same remote host string used as the
            // captcha key.
            accessToken.setLoginIp(remoteHost);
            return new Result(ResultCode.SUCCESS, accessToken);
        }
        return result;
    }
    @PostMapping("/getToken")
    public String getToken(HttpServletRequest req) {
        // 只给已登录的超级管理员换发令牌
        if (!Integer.valueOf(1).equals(TokenSign.getMemberIdByJwtToken(req))) {
            return null;
        }
        return TokenSign.sign("superadmin", 1);
    }


    /**
     * x牧场的增删改查
     * @param baseFarmX
     * @return
     */
    @PostMapping("/xadd")
    public Result add(@RequestBody BaseFarmX baseFarmX) {

        // save inserts the row, and the AUTO id is assigned by the database.
        baseFarmXService.save(baseFarmX);

        return new Result(ResultCode.SUCCESS);
    }

    @GetMapping("/xremove")
    public Result remove(@RequestParam(name = "id") Integer id) {
        baseFarmXService.removeById(id);
        return new Result(ResultCode.SUCCESS);
    }

    @PostMapping("/xupdate")
    public Result update(@RequestBody BaseFarmX baseFarmX) {
        baseFarmXService.updateById(baseFarmX);
        return new Result(ResultCode.SUCCESS);
    }

    @GetMapping("/xlist")
    public Result list() {
        return new Result(ResultCode.SUCCESS, baseFarmXService.list());
    }


    /**
     * 查询row_status为true的x牧场，排除指定id
     * @param id
     * @return
     */
    @GetMapping("/xfarmList")
    public Result farmList(@RequestParam(name = "id") Integer id) {
        // Keeps rows whose row_status is true and, when an id is given, drops the row with that
        // id.
        QueryWrapper<BaseFarmX> wrapper = new QueryWrapper<>();
        wrapper.eq("row_status", true);
        if (id != null) {
            wrapper.ne("id", id);
        }
        return new Result(ResultCode.SUCCESS, baseFarmXService.list(wrapper));
    }

}
