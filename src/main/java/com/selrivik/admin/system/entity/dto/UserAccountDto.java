/*
 * Flat holder that merges user profile fields with an account name and status; Lombok generates
 * accessors, equals, hashCode and toString.
 */
package com.selrivik.admin.system.entity.dto;

import lombok.Data;

/**
 * 用户及其登录账号
 */
@Data
public class UserAccountDto {

    private Integer id;

    private String userName;

    private String male;

    private String birthday;

    private String mobile;

    private String address;

    private String job;

    private String remark;

    private String userId;

    private String accountName;

    private Integer accountStatus;
}
