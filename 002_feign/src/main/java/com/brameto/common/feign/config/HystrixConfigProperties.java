/*
 * Binds configuration under the feign prefix, exposing its hystrixConfig entry as a loosely typed
 * map.
 */
package com.brameto.common.feign.config;

import java.util.Map;

import lombok.Data;

import org.springframework.boot.context.properties.ConfigurationProperties;

@Data
@ConfigurationProperties(prefix = "feign")
public class HystrixConfigProperties {
    /**
     * 全局配置
     */
    private Map<String, Object> hystrixConfig;
}
