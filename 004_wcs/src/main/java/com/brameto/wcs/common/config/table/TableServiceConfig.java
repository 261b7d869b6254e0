/*
 * Collects at startup every bean annotated with TableService into a map keyed by bean name, and
 * getService looks one up by that name.
 */
package com.brameto.wcs.common.config.table;

import com.brameto.common.table.annotation.TableService;
import com.brameto.common.table.service.ITableService;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.springframework.context.annotation.Configuration;

@Configuration
public class TableServiceConfig implements InitializingBean {
    private static final Logger log = LoggerFactory.getLogger(TableServiceConfig.class);


    @Autowired
    private ApplicationContext applicationContext;

    private final Map<String, ITableService> services = new HashMap<>();

    /**
     * Returns null for a name with no annotated bean.
     */
    public ITableService getService(String key) {
        return services.get(key);
    }

    @Override
    public void afterPropertiesSet() {
        // 从上下文中获取Bean
        Map<String, Object> beans = applicationContext.getBeansWithAnnotation(TableService.class);

        if (beans.size() < 1) {
            return;
        }
        // Each annotated bean must implement ITableService, or the cast fails and startup stops
        // with a ClassCastException.
        beans.forEach((key, value) -> services.put(key, (ITableService) value));
    }

}
