/*
 * Switches the data source per call: before any method in the com.brameto.wcs packages runs, it
 * enters a DataSourceHolder scope and, when the current web request carries a known Source header,
 * selects that source. After the method ends, whether normally or by exception, it leaves the
 * scope again. Calls made outside a web request keep the default source.
 */
package com.brameto.wcs.common.aop;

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

@Aspect
@Order(-99)
@Configuration
public class DataSourceAllAspect {
    private static final Logger log = LoggerFactory.getLogger(DataSourceAllAspect.class);

    private static final String SOURCE = "Source";

    @After("anyMethod()")
    public void restoreDataSource() {
        //最外层方法结束,清除数据源,以免影响别的方法
        DataSourceHolder.leave();
    }

    @Pointcut("execution(* com.brameto.wcs..*.*(..))")
    private void anyMethod() {
    }

    /**
     * Enter runs before the request check, so every call, with or without a request, is paired
     * with the leave in restoreDataSource.
     */
    @Before("anyMethod()")
    public void dataSourceChange() {
        DataSourceHolder.enter();
        ServletRequestAttributes request = (ServletRequestAttributes) RequestContextHolder.getRequestAttributes();
        if (request == null) {
            return;
        }
        String dataSourceKey = request.getRequest().getHeader(SOURCE);
        if (StrUtil.isNotBlank(dataSourceKey)) {
            if (DataSourceHolder.containsDataSource(dataSourceKey)) {
                DataSourceHolder.setDataSource(dataSourceKey);
            } else {
                log.info("数据源[{}]不存在，使用默认数据源", dataSourceKey);
            }

        }
    }
}
