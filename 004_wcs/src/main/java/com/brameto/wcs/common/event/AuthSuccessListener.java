/*
 * Writes a login-log row each time Spring Security publishes a successful-authentication event.
 * onApplicationEvent reads the HTTP request bound to the current thread and copies its URI,
 * User-Agent header, method and client IP, along with the current time, into a SysLoginLog. It
 * then takes the user name from the authenticated principal and saves the row through
 * SysLoginLogService.
 */
package com.brameto.wcs.common.event;

import com.brameto.common.auth.bean.CustomUserDetailsUser;
import com.brameto.common.auth.util.IPUtils;
import com.brameto.wcs.sys.bean.entity.SysLoginLog;
import com.brameto.wcs.sys.service.SysLoginLogService;

import java.time.LocalDateTime;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationListener;
import org.springframework.security.authentication.event.AuthenticationSuccessEvent;
import org.springframework.security.core.Authentication;
import org.springframework.stereotype.Component;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * 描述: 认证成功后记录登录日志
 */
@Component
public class AuthSuccessListener implements ApplicationListener<AuthenticationSuccessEvent> {
    private static final Logger log = LoggerFactory.getLogger(AuthSuccessListener.class);

    /**
     * Persists each assembled log entry; it is injected by Spring into this component.
     */
    @Autowired
    private SysLoginLogService sysLoginLogService;

    @Override
    public void onApplicationEvent(AuthenticationSuccessEvent authenticationSuccessEvent) {
        // The request comes from attributes bound to the current thread, so this only sees the
        // login request when the event is published on that request's thread.
        ServletRequestAttributes servletRequestAttributes
                = (ServletRequestAttributes) RequestContextHolder.getRequestAttributes();
        HttpServletRequest request = servletRequestAttributes.getRequest();
        String authorization = request.getHeader("Authorization");
        String ip = IPUtils.getIpAddr(request);
        SysLoginLog sysLoginLog = new SysLoginLog();
        sysLoginLog.setRequestUri(request.getRequestURI());
        sysLoginLog.setUserAgent(request.getHeader("User-Agent"));
        sysLoginLog.setRequestMethod(request.getMethod());
        sysLoginLog.setRequestIp(ip);
        // Stamps the time this listener runs, in the JVM's default zone.
        sysLoginLog.setCreateTime(LocalDateTime.now());
        Authentication authentication = authenticationSuccessEvent.getAuthentication();

        // The principal's type decides the name: a CustomUserDetailsUser gives getUsername(), a
        // plain String is used as is, and any other type leaves the name unset.
        if (authentication.getPrincipal() instanceof CustomUserDetailsUser) {
            CustomUserDetailsUser user = (CustomUserDetailsUser) authentication.getPrincipal();

            sysLoginLog.setUserName(user.getUsername());
        } else if (authentication.getPrincipal() instanceof String) {
            sysLoginLog.setUserName((String) authentication.getPrincipal());
        }
        // The row is saved even when no user name could be set.
        sysLoginLogService.save(sysLoginLog);
    }
}
