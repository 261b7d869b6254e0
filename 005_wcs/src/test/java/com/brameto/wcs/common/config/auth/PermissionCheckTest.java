package com.brameto.wcs.common.config.auth;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.brameto.common.auth.annotation.AuthIgnore;
import com.brameto.common.auth.annotation.Permission;
import com.brameto.common.auth.bean.CustomUserDetailsUser;

import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.security.access.AccessDeniedException;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.authority.SimpleGrantedAuthority;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.web.method.HandlerMethod;
import org.springframework.web.servlet.HandlerMapping;

class PermissionCheckTest {

    static class Base {
        @Permission("获取数据")
        public void all() {
        }

        @AuthIgnore
        @Permission("导出数据")
        public void export() {
        }
    }

    static class Override extends Base {
        @java.lang.Override
        public void all() {
        }
    }

    @AfterEach
    void clear() {
        SecurityContextHolder.clearContext();
    }

    private static MockHttpServletRequest request(String pattern) {
        MockHttpServletRequest request = new MockHttpServletRequest();
        request.setAttribute(HandlerMapping.BEST_MATCHING_PATTERN_ATTRIBUTE, pattern);
        return request;
    }

    private static void loginWith(String... codes) {
        CustomUserDetailsUser user = new CustomUserDetailsUser(5L, "u", "", true,
                List.of(codes).stream().map(SimpleGrantedAuthority::new).toList());
        SecurityContextHolder.getContext().setAuthentication(
                new UsernamePasswordAuthenticationToken(user, null, user.getAuthorities()));
    }

    @Test
    void anOverrideWithoutTheAnnotationIsStillChecked() throws Exception {
        HandlerMethod all = new HandlerMethod(new Override(), "all");
        loginWith("mt:port:config:page");
        assertThrows(AccessDeniedException.class, () -> SecurityConfig.checkPermission(request("/mt/port/config/all"), all));
        loginWith("mt:port:config:all");
        assertDoesNotThrow(() -> SecurityConfig.checkPermission(request("/mt/port/config/all"), all));
    }

    @Test
    void authIgnoreBeatsPermission() throws Exception {
        loginWith();
        assertDoesNotThrow(() -> SecurityConfig.checkPermission(request("/mt/port/config/export"),
                new HandlerMethod(new Override(), "export")));
    }
}
