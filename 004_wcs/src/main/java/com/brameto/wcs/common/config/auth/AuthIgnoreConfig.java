/*
 * Builds, once at startup, the list of URLs exempt from authentication: first the paths from the
 * role.ignore-path property, then those AuthUtils derives from the registered request mappings.
 * Other code reads the result through getIgnoreUrls.
 */
package com.brameto.wcs.common.config.auth;

import com.brameto.common.auth.util.AuthUtils;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Configuration;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.servlet.mvc.method.annotation.RequestMappingHandlerMapping;

/**
 * 配置免认证的接口
 */
@Configuration
public class AuthIgnoreConfig implements InitializingBean {

    private static final Logger log = LoggerFactory.getLogger(AuthIgnoreConfig.class);

    /**
     * Bound from role.ignore-path; with no default given, startup fails if the property is absent.
     */
    @Value("${role.ignore-path}")
    private List<String> ignorePathList;

    @Autowired
    private WebApplicationContext applicationContext;

    //不拦截的地址
    private List<String> ignoreUrls = new ArrayList<>();

    /**
     * Runs once after injection; both sources are appended, so a path found in both appears twice.
     */
    @Override
    public void afterPropertiesSet() {
        log.info("===============AuthIgnoreConfig==============");

        //添加免认证列表
        ignoreUrls.addAll(ignorePathList);

        RequestMappingHandlerMapping requestMappingHandlerMapping = applicationContext.getBean(RequestMappingHandlerMapping.class);
        List<String> urls = AuthUtils.getAuthIgnoreUrls(requestMappingHandlerMapping);
        ignoreUrls.addAll(urls);
    }

    /**
     * Returns the live list, not a copy, so a change made by one caller is seen by every other
     * reader.
     */
    public List<String> getIgnoreUrls() {
        return ignoreUrls;
    }

    public void setIgnoreUrls(final List<String> ignoreUrls) {
        this.ignoreUrls = ignoreUrls;
    }
}
