/*
 * Switches the data source for each call into methods under com.brameto.client.modules, keyed by
 * the Source header of the current HTTP request. The before advice opens a DataSourceHolder scope
 * and selects the named source only when the holder already knows it. The after advice closes that
 * scope, so each enter is paired with a leave.
 */
package com.brameto.client.common.aop;

import cn.hutool.core.util.StrUtil;

import com.brameto.common.database.config.DataSourceHolder;

import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.annotation.Pointcut;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.annotation.Order;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * Order(-100) gives this aspect high precedence, so its before advice runs ahead of advice with
 * larger order values on the same join point.
 */
@Aspect
@Configuration
@Order(-100)
public class TableDataSourceAllAspect {

    private static final Logger log = LoggerFactory.getLogger(TableDataSourceAllAspect.class);

    private static final String SOURCE = "Source";

    /**
     * 方法结束恢复初始数据源
     */
    @After("anyMethod()")
    public void restoreDataSource(){
        // After advice also runs when the method throws, so the holder is cleared either way once
        // the outermost advised call ends.
        DataSourceHolder.leave();
    }

    @Pointcut("execution(* com.brameto.client.modules..*.*(..))")
    private void anyMethod() {
    }

    /**
     * 根据请求头 Source 切换数据源，不存在时使用默认数据源
     */
    @Before(value = "anyMethod()")
    public void dataSourceChange(){
        // Entered before the request check so that the unconditional leave in restoreDataSource
        // always has a matching enter, even for calls outside a web request.
        DataSourceHolder.enter();
        ServletRequestAttributes request = (ServletRequestAttributes)RequestContextHolder.getRequestAttributes();
        if (request == null) {
            return;
        }
        String dataSourceKey = request.getRequest().getHeader(SOURCE);
        if (StrUtil.isNotBlank(dataSourceKey)){
            if (DataSourceHolder.containsDataSource(dataSourceKey)){
                DataSourceHolder.setDataSource(dataSourceKey);
            }else {
                log.info("数据源[{}]不存在，使用默认数据源",dataSourceKey);
            }
        }
    }

}
