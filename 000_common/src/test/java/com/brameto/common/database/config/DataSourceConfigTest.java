package com.brameto.common.database.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import javax.sql.DataSource;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.env.MockEnvironment;

/**
 * Uses the databases wcs and wcs2 that .ci/services creates.
 */
class DataSourceConfigTest {

    @AfterEach
    void clear() {
        DataSourceHolder.removeDataSource();
    }

    @Test
    void dataSourceKeyFollowsDataSourceHolder() throws Exception {
        MockEnvironment environment = new MockEnvironment()
                .withProperty("spring.datasource.url", "jdbc:mariadb://127.0.0.1:3306/wcs")
                .withProperty("spring.datasource.username", "wcs")
                .withProperty("spring.datasource.password", "wcs")
                .withProperty("spring.datasource.sources.second.url", "jdbc:mariadb://127.0.0.1:3306/wcs2")
                .withProperty("spring.datasource.sources.second.username", "wcs")
                .withProperty("spring.datasource.sources.second.password", "wcs");
        DataSource dataSource = new DataSourceConfig().dataSource(environment);
        ((InitializingBean) dataSource).afterPropertiesSet();
        JdbcTemplate jdbc = new JdbcTemplate(dataSource);

        assertEquals("wcs", jdbc.queryForObject("SELECT DATABASE()", String.class));
        DataSourceHolder.setDataSource("second");
        assertEquals("wcs2", jdbc.queryForObject("SELECT DATABASE()", String.class));
        DataSourceHolder.removeDataSource();
        assertEquals("wcs", jdbc.queryForObject("SELECT DATABASE()", String.class));
        assertFalse(DataSourceHolder.containsDataSource("unknown"));
    }
}
