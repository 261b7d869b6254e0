/*
 * Collects at startup the permission entries that AuthUtils derives from the request mappings,
 * keeps them in permissionEntities and passes them to SysPermissionsService.updatePermission to be
 * stored. The database-initialization dependency makes this bean wait for schema and data scripts.
 * MenuConfig is ordered after it so that the permission rows exist when menus map codes to ids.
 */
package com.brameto.wcs.common.config.auth;

import cn.hutool.core.collection.CollUtil;

import com.google.common.collect.Lists;
import com.brameto.common.auth.util.AuthUtils;
import com.brameto.common.auth.vo.PermissionEntityVO;
import com.brameto.wcs.sys.service.SysPermissionsService;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.sql.init.dependency.DependsOnDatabaseInitialization;
import org.springframework.context.annotation.Configuration;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.servlet.mvc.method.annotation.RequestMappingHandlerMapping;

/**
 * 读取所有的权限数据
 */
@Configuration
@DependsOnDatabaseInitialization
public class PermissionConfig implements InitializingBean {
    private static final Logger log = LoggerFactory.getLogger(PermissionConfig.class);

    @Autowired
    private WebApplicationContext applicationContext;

    @Autowired
    private SysPermissionsService permissionService;

    private List<PermissionEntityVO> permissionEntities = Lists.newArrayList();

    @Override
    public void afterPropertiesSet() {
        log.info("===============PermissionConfig==============");
        RequestMappingHandlerMapping requestMappingHandlerMapping = applicationContext.getBean(RequestMappingHandlerMapping.class);
        // The list is replaced rather than appended to; if AuthUtils returns null or an empty
        // list, the service is not called and stored permissions stay as they were.
        permissionEntities = AuthUtils.getAuthUrls(requestMappingHandlerMapping);

        if (CollUtil.isNotEmpty(permissionEntities)) {
            permissionService.updatePermission(permissionEntities);
        }
    }

    /**
     * Returns the list itself, not a copy.
     */
    public List<PermissionEntityVO> getPermissionEntities() {
        return permissionEntities;
    }

    public void setPermissionEntities(final List<PermissionEntityVO> permissionEntities) {
        this.permissionEntities = permissionEntities;
    }
}
