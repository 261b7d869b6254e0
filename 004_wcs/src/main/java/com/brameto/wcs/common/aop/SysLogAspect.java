/*
 * Wraps each method annotated with SystemLog, times it, and in a finally block builds a SysLog
 * from the security context, the join point and the current servlet request, then saves it through
 * SysLogService. Because the row is written in finally, calls that throw are logged too, and their
 * exception still propagates afterwards.
 */
package com.brameto.wcs.common.aop;

import com.brameto.common.auth.annotation.SystemLog;
import com.brameto.common.auth.util.IPUtils;
import com.brameto.common.core.utils.JsonUtil;
import com.brameto.wcs.sys.bean.entity.SysLog;
import com.brameto.wcs.sys.service.SysLogService;

import java.util.Date;

import lombok.RequiredArgsConstructor;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.springframework.core.annotation.Order;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.stereotype.Component;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * Writes one sys_log row for each call of a @SystemLog handler: who, what, the arguments, the
 * time it took and from where. It runs outside the handler's transaction, so a rollback keeps the
 * row, and inside the data-source aspects (-100, -99).
 */
@Aspect
@Component
@Order(-98)
@RequiredArgsConstructor
public class SysLogAspect {

    private final SysLogService sysLogService;

    @Around("@annotation(systemLog)")
    public Object around(ProceedingJoinPoint point, SystemLog systemLog) throws Throwable {
        // Taken before proceed so the logged time covers the whole handler; a start of 1000 and an
        // end of 1250 store 250 ms.
        long begin = System.currentTimeMillis();
        try {
            return point.proceed();
        } finally {
            SysLog sysLog = new SysLog();
            // With no authentication in the context, username stays null instead of failing.
            Authentication authentication = SecurityContextHolder.getContext().getAuthentication();
            sysLog.setUsername(authentication == null ? null : authentication.getName());
            sysLog.setOperation(systemLog.value());
            sysLog.setMethod(point.getSignature().getDeclaringTypeName() + "." + point.getSignature().getName() + "()");
            // Gson writes the arguments as a JSON array, one element per parameter in declaration
            // order.
            sysLog.setParams(JsonUtil.getGson().toJson(point.getArgs()));
            sysLog.setTime(System.currentTimeMillis() - begin);
            // Null when the call runs outside a web request thread, which leaves ip null.
            ServletRequestAttributes attributes = (ServletRequestAttributes) RequestContextHolder.getRequestAttributes();
            sysLog.setIp(attributes == null ? null : IPUtils.getIpAddr(attributes.getRequest()));
            sysLog.setCreateDate(new Date());
            // An exception thrown here leaves the finally block and replaces the handler's return
            // value or exception.
            sysLogService.save(sysLog);
        }
    }
}
