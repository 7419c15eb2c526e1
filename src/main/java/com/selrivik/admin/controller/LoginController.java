/*
 * Serves the admin account entry points: a captcha image, password logins, a super-admin token
 * reissue and self-registration. The captcha code is kept in Redis for 300 seconds, keyed by the
 * caller's remote host. Each login variant first calls ILoginService.loginMultilevel and builds a
 * signed token only when the code is 10000; any other result is returned unchanged. The farm to
 * open is the stored last farm, or else the first id in the comma-separated farm list.
 */
package com.selrivik.admin.controller;

import cn.hutool.core.util.IdUtil;
import cn.hutool.core.util.ObjectUtil;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.selrivik.common.exception.ExceptionEnum;
import com.selrivik.common.exception.MiException;
import com.selrivik.common.token.TokenSign;
import com.selrivik.admin.common.utils.IpTools;
import com.selrivik.admin.common.utils.PhoneNumberValidator;
import com.selrivik.common.utils.Result;
import com.selrivik.common.utils.ResultCode;
import com.selrivik.admin.common.utils.UploadImage;
import com.selrivik.common.utils.VerifyUtil;
import com.selrivik.admin.system.entity.SysAccountMultilevel;
import com.selrivik.admin.service.ILoginService;
import com.selrivik.admin.service.ISysAccountMultilevelService;
import com.selrivik.admin.system.session.AccessToken;

import java.io.IOException;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

@RestController
@RequestMapping("/admin/my")
@CrossOrigin
public class LoginController {

    @Autowired
    ILoginService iLoginService;

    @Autowired
    private ISysAccountMultilevelService accountMultilevelService;

    @Autowired
    private UploadImage uploadImage;

    /**
     * String-keyed Redis access; here it holds captcha codes.
     */
    @Autowired
    private RedisTemplate<String,String> redisTemplate;

    /**
     * Plain-text probe endpoint answering with a fixed string.
     */
    @RequestMapping("/test")
    public String test(){
        return "线上服务器1";
    }

    /**
     * @Description 退出登录
     */
    @RequestMapping("/logout")
    public Result logout(@RequestParam(name = "accountName",required = true) String accountName,
                         @RequestParam(name = "password",required = true) String password){

        // Both request parameters must be present, or Spring rejects the request before this runs.
        return iLoginService.logout();
    }

    /**
     * @Description 获取验证码
     */
    @GetMapping("/send")
    public void createImg(HttpServletRequest request, HttpServletResponse response){
        try {
            // Headers go out before the image is written, because they cannot change once the body
            // is committed.
            response.setContentType("image/jpeg");
            response.setHeader("Pragma", "No-cache");
            response.setHeader("Cache-Control", "no-cache");
            response.setDateHeader("Expire", 0);
            VerifyUtil randomValidateCode = new VerifyUtil();
            // The returned code is what gets stored for the later comparison.
            String code = randomValidateCode.getRandcode(request, response);//输出图片方法
            String remoteHost = request.getRemoteHost();
            // Stored for 300 seconds under the remote host as key, so a newer captcha from the
            // same host replaces the older one.
            redisTemplate.opsForValue().set(remoteHost,code,300, TimeUnit.SECONDS);
        }catch (Exception e){
            // Any failure, including a Redis error, becomes a MiException with the
            // verification-failed code.
            System.out.println("获取验证码异常:" + e);
            throw new MiException(ExceptionEnum.VERIFCATION_FAID);
        }
    }

    /**
     * @Description  多级赋权登录
     */
    @PostMapping("/loginMultilevel")
    public Result loginMultilevel(HttpServletRequest req, @RequestBody Map<String,String> map){
        String accountName = map.get("accountName");
        String password = map.get("password");

        // This socket-level remote host, rather than the proxy-aware lookup, is what goes into the
        // token's login IP.
        String remoteHost = req.getRemoteHost();
        Result result = this.iLoginService.loginMultilevel(accountName, password);
        // 10000 is the service's success code; only then does the data hold the account record, so
        // the cast below is safe to attempt.
        if (result.getCode() == 10000){
            SysAccountMultilevel accountEntity = (SysAccountMultilevel) result.getData();
            //1.获取用户的基本信息
            Integer id = accountEntity.getId();
            //token里面放farmID
            //2.生成登录token，保存id、账号名称、ip、创建时间
            String ip = IpTools.getRemoteHost(req);
            AccessToken accessToken = new AccessToken();
            accessToken.setCreated(new Date());
            accessToken.setAccountName(accountName);
            accessToken.setFarmId(accountEntity.getFarmIds());
            // The signed token carries the login name, account id and comma-separated farm ids.
            String token = TokenSign.sign(accountName,id,accountEntity.getFarmIds());
            //3.设置token
            accessToken.setToken(token);
            accessToken.setId(id);
            accessToken.setLoginIp(remoteHost);
            Integer lastFarmId = accountEntity.getLastFarmId();
            // ObjectUtil.isEmpty treats null as empty, so a missing last farm falls back to the
            // first listed farm; e.g. farmIds "12,7,30" gives 12. A non-numeric first entry throws
            // NumberFormatException.
            if(ObjectUtil.isEmpty(lastFarmId)){
                //没有默认登陆农场id,则取第一个农场id
                lastFarmId = Integer.parseInt(accountEntity.getFarmIds().split(",")[0]);
            }
            accessToken.setLastFarmId(lastFarmId);
            accessToken.setUserName(accountEntity.getUserName());
            // The success result carries the whole AccessToken, not just the token string.
            return new Result(ResultCode.SUCCESS,accessToken);
        }
        return result;
    }

    /**
     * Reissues a super-admin token only when the caller's token resolves to member id 1; otherwise
     * the response body is empty.
     */
    @PostMapping("/getToken")
    public String getToken(HttpServletRequest req){
        // 只给已登录的超级管理员换发令牌
        if (!Integer.valueOf(1).equals(TokenSign.getMemberIdByJwtToken(req))) {
            return null;
        }
        // The new token names superadmin with id 1 and no farm ids.
        return TokenSign.sign("superadmin", 1,null);
    }


    /**
     * Runs the same credential check as loginMultilevel, but signs the token with the display name
     * instead of the login name and attaches the full account record to the AccessToken.
     */
    @RequestMapping("/logoutClient")
    public Result loginClient(HttpServletRequest req, @RequestBody Map<String,String> map){
        String accountName = map.get("accountName");
        String password = map.get("password");
        String remoteHost = req.getRemoteHost();
        Result result = this.iLoginService.loginMultilevel(accountName, password);
        if (result.getCode() == 10000){
            SysAccountMultilevel data = (SysAccountMultilevel) result.getData();
            AccessToken accessToken = new AccessToken();
            accessToken.setSysAccountMultilevel(data);
            accessToken.setAccountName(accountName);
            accessToken.setUserName(data.getUserName());
            accessToken.setFarmId(data.getFarmIds());
            accessToken.setId(data.getId());
            String token = TokenSign.sign(data.getUserName(),data.getId(),data.getFarmIds());
            accessToken.setToken(token);
            Integer lastFarmId = data.getLastFarmId();
            if(ObjectUtil.isEmpty(lastFarmId)){
                //没有默认登陆农场id,则取第一个农场id
                lastFarmId = Integer.parseInt(data.getFarmIds().split(",")[0]);

            }
            accessToken.setLastFarmId(lastFarmId);
            accessToken.setLoginIp(remoteHost);
            return new Result(ResultCode.SUCCESS,accessToken);
        }
        return result;
    }
    /**
     * Credential check whose success result carries only the token string, signed with the display
     * name as in loginClient.
     */
    @RequestMapping("/logoutOne")
    public Result loginOne(HttpServletRequest req, @RequestBody Map<String,String> map){
        String accountName = map.get("accountName");
        String password = map.get("password");

        Result result = this.iLoginService.loginMultilevel(accountName, password);
        if (result.getCode() == 10000){
            SysAccountMultilevel data = (SysAccountMultilevel) result.getData();
            AccessToken accessToken = new AccessToken();
            String token = TokenSign.sign(data.getUserName(),data.getId(),data.getFarmIds());
            accessToken.setToken(token);

            return new Result(ResultCode.SUCCESS,token);
        }
        return result;
    }


    /**
     * Creates a top-level account from a phone number. The phone doubles as the login account, pid
     * 0 and pids "0" put the account at the root of the hierarchy, status is 1, and farm 25 is
     * both its only farm and its last farm. An optional avatar is uploaded before saving, and
     * success returns an AccessToken shaped like loginClient's.
     */
    @PostMapping("/register")
    public Result addAdmission(HttpServletRequest req,
                                      @RequestParam("userName") String userName,
                                      @RequestParam("phone") String phone,
                                      @RequestParam(value = "imgUrl",required = false) MultipartFile imgUrl,
                               @RequestParam("openId") String openId)
            throws IOException {
        String remoteHost = req.getRemoteHost();
        QueryWrapper<SysAccountMultilevel> queryWrapper = new QueryWrapper<>();
        queryWrapper.eq("phone", phone);
        // Uniqueness is checked before format. getOne with default settings throws if more than
        // one row has this phone.
        if (ObjectUtil.isNotEmpty(accountMultilevelService.getOne(queryWrapper))){
            //判断手机号是否被使用
            return new Result(10001,"该手机号或身份证号已被使用！",false);
        }else if (!PhoneNumberValidator.isValidPhoneNumber(phone)){
            // 手机号格式校验
            return new Result(10001,"手机号格式错误！",false);
        }else {
            //保存用户信息
            SysAccountMultilevel sysAccountMultilevel = new SysAccountMultilevel();
            sysAccountMultilevel.setUserName(userName);
            sysAccountMultilevel.setPhone(phone);
            sysAccountMultilevel.setAccount(phone);
            sysAccountMultilevel.setPid(0);
            sysAccountMultilevel.setPids("0");
            // 初始密码随机生成，随注册结果返回
            sysAccountMultilevel.setPassword(IdUtil.nanoId(10));
            sysAccountMultilevel.setAccountStatus(1);
            sysAccountMultilevel.setFarmIds("25");
            sysAccountMultilevel.setLastFarmId(25);
            // No avatar yields an empty string, which is stored as the image url.
            String imageCom = uploadImage.getImageCom(imgUrl);
            // Upload failure returns before anything is saved.
            if (imageCom.equals("上传失败")){
                return new Result(10001,"图片上传失败！",false);
            }
            sysAccountMultilevel.setImgUrl(imageCom);
            accountMultilevelService.save(sysAccountMultilevel);
            //生成token
            AccessToken accessToken = new AccessToken();
            accessToken.setSysAccountMultilevel(sysAccountMultilevel);
            accessToken.setAccountName(sysAccountMultilevel.getAccount());
            accessToken.setUserName(sysAccountMultilevel.getUserName());
            accessToken.setFarmId(sysAccountMultilevel.getFarmIds());
            accessToken.setId(sysAccountMultilevel.getId());
            String token = TokenSign.sign(sysAccountMultilevel.getUserName(),sysAccountMultilevel.getId(),sysAccountMultilevel.getFarmIds());
            accessToken.setToken(token);
            Integer lastFarmId = sysAccountMultilevel.getLastFarmId();
            // lastFarmId was just set to 25, so this fallback is not taken for registrations.
            if(ObjectUtil.isEmpty(lastFarmId)){
                //没有默认登陆农场id,则取第一个农场id
                lastFarmId = Integer.parseInt(sysAccountMultilevel.getFarmIds().split(",")[0]);

            }
            accessToken.setLastFarmId(lastFarmId);
            accessToken.setLoginIp(remoteHost);
            return new Result(ResultCode.SUCCESS,accessToken);
        }
    }
}
