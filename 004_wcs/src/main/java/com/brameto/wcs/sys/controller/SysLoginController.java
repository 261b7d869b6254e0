/*
 * Exchanges a user name and password for a token. It authenticates through the
 * AuthenticationManager, asks SecurityConfig to register the resulting principal under a new
 * token, and returns that token in the RM body under the key "token".
 */
package com.brameto.wcs.sys.controller;

import com.brameto.common.auth.bean.CustomUserDetailsUser;
import com.brameto.common.core.entity.RM;
import com.brameto.wcs.common.config.auth.SecurityConfig;
import com.brameto.wcs.sys.bean.entity.SysUser;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import lombok.RequiredArgsConstructor;

import org.springframework.security.authentication.AuthenticationManager;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.Authentication;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

/**
 * 登录
 */
@Api(tags = "登录")
@RestController
@RequiredArgsConstructor
public class SysLoginController {

    private final AuthenticationManager authenticationManager;

    private final SecurityConfig securityConfig;

    /**
     * A wrong user name or password ends in BadCredentialsException, which GlobalExceptionHandler
     * answers.
     */
    @ApiOperation(value = "登录", notes = "用户名和密码登录, 返回令牌")
    @PostMapping("/sys/login")
    public RM login(@RequestBody SysUser item) {
        // Only the username and password of the SysUser body are read; its other fields are
        // ignored.
        Authentication authentication = authenticationManager.authenticate(
                new UsernamePasswordAuthenticationToken(item.getUsername(), item.getPassword()));
        // The principal must be a CustomUserDetailsUser, or this cast throws a ClassCastException.
        String token = securityConfig.createToken((CustomUserDetailsUser) authentication.getPrincipal());
        // The client sends this token back in the header "Authorization: Bearer <token>".
        return RM.ok("登录成功").put("token", token);
    }
}
