/*
 * Carries an account name, its current password and the replacement password.
 */
package com.selrivik.admin.system.entity.dto;

import lombok.Data;

@Data
public class UpdateAccountDto {

    private String account;

    private String password;

    private String newPassword;
}
