/*
 * Serializable session holder for one Account, with Lombok generating getters, setters, equals,
 * hashCode and toString from its single field.
 */
package com.selrivik.admin.session;

import com.selrivik.admin.system.entity.Account;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import java.io.Serializable;

/**
 * session param holding the account
 */
@Getter
@Setter
@EqualsAndHashCode
@ToString
public class HmSession implements Serializable {

    /**
     * Equality, hashing and toString rely on Account's own methods, and a non-null Account must
     * itself be Serializable for serialization to work.
     */
    private Account accountEntity;
}
