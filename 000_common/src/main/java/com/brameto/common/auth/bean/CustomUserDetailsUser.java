/*
 * A Spring Security user that also carries its database id, so callers can read the id from the
 * principal.
 */
package com.brameto.common.auth.bean;

import java.util.Collection;

import lombok.EqualsAndHashCode;
import lombok.Getter;

import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.userdetails.User;

/**
 * The logged-in user: its id beside the name, and its permission codes as authorities.
 */
@Getter
@EqualsAndHashCode(callSuper = true)
public class CustomUserDetailsUser extends User {

    private static final long serialVersionUID = 1L;

    private final Long userId;

    public CustomUserDetailsUser(Long userId, String username, String password, boolean enabled,
                                 Collection<? extends GrantedAuthority> authorities) {
        // The three true flags mean the account is never reported as expired, locked or
        // credential-expired; only enabled can disable it.
        super(username, password, enabled, true, true, true, authorities);
        this.userId = userId;
    }
}
