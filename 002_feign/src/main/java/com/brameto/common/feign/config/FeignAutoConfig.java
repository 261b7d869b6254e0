/*
 * Registers a FeignFactory bean when that class is on the classpath, building it from the Spring
 * Environment and the bound feign-prefixed properties.
 */
package com.brameto.common.feign.config;

import com.brameto.common.feign.factory.FeignFactory;

import lombok.AllArgsConstructor;

import org.springframework.boot.autoconfigure.condition.ConditionalOnClass;
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.env.Environment;

@Configuration
@ConditionalOnClass(FeignFactory.class)
@EnableConfigurationProperties(HystrixConfigProperties.class)
@AllArgsConstructor
public class FeignAutoConfig {

    private final Environment environment;

    private final HystrixConfigProperties hystrixConfigProperties;

    @Bean
    @ConditionalOnMissingBean
    public FeignFactory feignFactory() {
        return new FeignFactory(environment, hystrixConfigProperties);
    }
}
