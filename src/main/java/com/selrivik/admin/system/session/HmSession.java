/*
 * Serializable holder for one Account, with accessors, equals and hashCode generated by Lombok.
 */
package com.selrivik.admin.system.session;

import com.selrivik.admin.system.entity.Account;
import lombok.Data;

import java.io.Serializable;

@Data
public class HmSession implements Serializable {

    private Account accountEntity;

}
