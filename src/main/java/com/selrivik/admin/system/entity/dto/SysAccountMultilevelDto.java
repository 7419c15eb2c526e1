/*
 * Extends the account row with three lists of group ids; Lombok's equality also compares the
 * inherited account fields.
 */
package com.selrivik.admin.system.entity.dto;

import com.selrivik.admin.system.entity.SysAccountMultilevel;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 账号及其PC、APP、大屏权限组
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class SysAccountMultilevelDto extends SysAccountMultilevel {

    private List<Integer> pcGroupId;

    private List<Integer> appGroupId;

    private List<Integer> screenGroupId;
}
