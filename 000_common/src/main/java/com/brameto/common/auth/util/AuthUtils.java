package com.brameto.common.auth.util;

import com.brameto.common.auth.annotation.AuthIgnore;
import com.brameto.common.auth.annotation.Permission;
import com.brameto.common.auth.vo.PermissionEntityVO;

import java.util.ArrayList;
import java.util.List;

import org.springframework.core.annotation.AnnotatedElementUtils;
import org.springframework.web.method.HandlerMethod;
import org.springframework.web.servlet.mvc.method.annotation.RequestMappingHandlerMapping;

/**
 * Reads the handlers' @AuthIgnore and @Permission, also where an overriding method does not
 * repeat them.
 */
public class AuthUtils {

    private AuthUtils() {
    }

    /**
     * The URL patterns of the @AuthIgnore handlers.
     */
    public static List<String> getAuthIgnoreUrls(RequestMappingHandlerMapping mapping) {
        List<String> urls = new ArrayList<>();
        mapping.getHandlerMethods().forEach((info, method) -> {
            if (AnnotatedElementUtils.findMergedAnnotation(method.getMethod(), AuthIgnore.class) != null) {
                urls.addAll(info.getPatternValues());
            }
        });
        return urls;
    }

    /**
     * One entry per URL of each @Permission handler, its code derived from the URL.
     */
    public static List<PermissionEntityVO> getAuthUrls(RequestMappingHandlerMapping mapping) {
        List<PermissionEntityVO> permissions = new ArrayList<>();
        mapping.getHandlerMethods().forEach((info, method) -> {
            Permission permission = getPermission(method);
            if (permission != null) {
                info.getPatternValues().forEach(url -> permissions.add(
                        new PermissionEntityVO(MenuUtils.getPermCode(url), permission.value(), url)));
            }
        });
        return permissions;
    }

    /**
     * The handler's @Permission, from the method or the one it overrides.
     */
    public static Permission getPermission(HandlerMethod method) {
        return AnnotatedElementUtils.findMergedAnnotation(method.getMethod(), Permission.class);
    }
}
