package com.brameto.common.feign.factory;

import com.brameto.common.feign.config.HystrixConfigProperties;

import lombok.AllArgsConstructor;
import lombok.Getter;

import org.springframework.core.env.Environment;

/**
 * Holds the environment and the feign.hystrixConfig settings that Feign clients are built from.
 */
@Getter
@AllArgsConstructor
public class FeignFactory {

    private final Environment environment;

    private final HystrixConfigProperties hystrixConfigProperties;
}
