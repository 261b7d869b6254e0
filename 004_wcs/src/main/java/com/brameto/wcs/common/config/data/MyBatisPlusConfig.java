/*
 * Registers MyBatis-Plus's PaginationInterceptor as a bean so that paged queries issued through
 * MyBatis-Plus are limited to the requested page.
 */
package com.brameto.wcs.common.config.data;

import com.baomidou.mybatisplus.extension.plugins.PaginationInterceptor;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * MyBatis-Plus分页配置
 */
@Configuration
public class MyBatisPlusConfig {

    @Bean
    public PaginationInterceptor paginationInterceptor() {
        return new PaginationInterceptor();
    }
}
