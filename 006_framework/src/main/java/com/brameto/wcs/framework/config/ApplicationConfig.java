/*
 * Spring configuration that turns on AspectJ proxies reachable through AopContext. It also sets
 * the Jackson time zone and builds the shared scheduled thread pool that AsyncManager looks up by
 * the bean name "scheduledExecutorService".
 */
package com.brameto.wcs.framework.config;

import com.brameto.common.thread.CounterThreadFactory;

import java.util.TimeZone;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.autoconfigure.jackson.Jackson2ObjectMapperBuilderCustomizer;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.EnableAspectJAutoProxy;

/**
 * 程序注解配置
 */
@Configuration
// 表示通过aop框架暴露该代理对象,AopContext能够访问
@EnableAspectJAutoProxy(exposeProxy = true)
public class ApplicationConfig
{
    // 时区配置
    @Bean
    public Jackson2ObjectMapperBuilderCustomizer jacksonObjectMapperCustomization()
    {
        // Jackson's own default is UTC, so without this customizer serialized dates would ignore
        // the JVM's time zone.
        return jacksonObjectMapperBuilder -> jacksonObjectMapperBuilder.timeZone(TimeZone.getDefault());
    }

    // 定时任务线程池, AsyncManager取用; Spring的@Scheduled任务也在此运行, 故大小取其设置
    @Bean(name = "scheduledExecutorService")
    public ScheduledExecutorService scheduledExecutorService(@Value("${spring.task.scheduling.pool.size:1}") int poolSize)
    {
        // The pool keeps poolSize core threads; with the property unset that is one thread, so
        // queued and scheduled work runs one job at a time.
        return new ScheduledThreadPoolExecutor(poolSize, new CounterThreadFactory("Scheduled"));
    }
}
