/*
 * A Lombok @Data holder that bundles the token string, account identity, code and message, login
 * IP, farm fields and the whole SysAccountMultilevel row.
 */
package com.selrivik.admin.system.session;

import com.selrivik.admin.system.entity.SysAccountMultilevel;

import java.util.Date;

import lombok.Data;

/**
 * 登录成功后返回的令牌信息
 */
@Data
public class AccessToken {

    private Date created;

    private String accountName;

    private Integer code;

    private String message;

    private String token;

    private Integer id;

    private String loginIp;

    private String farmId;

    private Integer lastFarmId;

    private String userName;

    private SysAccountMultilevel sysAccountMultilevel;
}
