/*
 * Copies a token from the current servlet request onto each outgoing Feign request as a Bearer
 * Authorization header.
 */
package com.brameto.common.feign.interceptor;

import cn.hutool.core.util.StrUtil;

import feign.RequestInterceptor;
import feign.RequestTemplate;

import javax.servlet.http.HttpServletRequest;

import org.springframework.web.context.request.RequestAttributes;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

public class BaseInterceptor implements RequestInterceptor {

    @Override
    public void apply(RequestTemplate requestTemplate) {
        // This throws IllegalStateException when no request is bound to the calling thread, such
        // as a Feign call from a background thread.
        RequestAttributes requestAttributes = RequestContextHolder.currentRequestAttributes();
        HttpServletRequest request = ((ServletRequestAttributes) requestAttributes).getRequest();
        // 获取参数 Authorization
        String token = (String)request.getAttribute("Authorization");
        // The token is read as a request attribute, not a header; a null or blank value adds
        // nothing.
        if (StrUtil.isNotBlank(token)) {
            requestTemplate.header("Authorization",  "Bearer " + token);
        }
    }
}
