package com.brameto.wcs.wcs.handler.util;

import java.util.concurrent.TimeUnit;

import javax.annotation.Resource;

import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Component;

/**
 * Redis writes of the station state; each key expires unless it is written again in time.
 */
@Component
public class RedisServices {

    private static final long TIME_OUT_SECONDS = 60;

    @Resource
    private StringRedisTemplate stringRedisTemplate;

    public void setValueByTimeOut(String key, String value) {
        stringRedisTemplate.opsForValue().set(key, value, TIME_OUT_SECONDS, TimeUnit.SECONDS);
    }

    public void setValueByTimeOut(String key, boolean value) {
        setValueByTimeOut(key, String.valueOf(value));
    }
}
