/*
 * Registers a shared Gson that keeps null fields in its JSON output and a DecimalFormat with two
 * fixed decimals, so 0.5 prints as 0.50.
 */
package com.brameto.client.common.config.bean;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.text.DecimalFormat;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class GlobalBeanConfig {

    @Bean
    public Gson gson(){
        return new GsonBuilder().serializeNulls().create();
    }

    @Bean
    public DecimalFormat decimalFormat(){
        return new DecimalFormat("#0.00");
    }
}
