/*
 * Builds one routing DataSource. Each named entry under spring.datasource.sources becomes a target
 * under its name and is registered with DataSourceHolder, while spring.datasource itself becomes
 * the default. Whenever a connection is requested, the routing source asks DataSourceHolder for
 * the current thread's key, so the key has to be set on that thread before the query runs.
 */
package com.brameto.common.database.config;

import java.util.HashMap;
import java.util.Map;

import javax.sql.DataSource;

import org.springframework.boot.autoconfigure.jdbc.DataSourceProperties;
import org.springframework.boot.context.properties.bind.Bindable;
import org.springframework.boot.context.properties.bind.Binder;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.env.Environment;
import org.springframework.jdbc.datasource.lookup.AbstractRoutingDataSource;

/**
 * The program's DataSource: the default source from spring.datasource.*, and one more per entry
 * of spring.datasource.sources.&lt;name&gt;.*; each query goes to the source DataSourceHolder names.
 */
@Configuration
public class DataSourceConfig {

    @Bean
    public DataSource dataSource(Environment environment) {
        Binder binder = Binder.get(environment);
        Map<Object, Object> sources = new HashMap<>();
        // orElse lets a missing sources block mean no extra targets, which leaves only the
        // default.
        binder.bind("spring.datasource.sources", Bindable.mapOf(String.class, DataSourceProperties.class))
                .orElse(new HashMap<>())
                .forEach((name, properties) -> {
                    sources.put(name, properties.initializeDataSourceBuilder().build());
                    // Registering the name lets containsDataSource tell a configured key from an
                    // unknown one.
                    DataSourceHolder.addDataSource(name);
                });
        AbstractRoutingDataSource routing = new AbstractRoutingDataSource() {
            @Override
            protected Object determineCurrentLookupKey() {
                // A null key, or under the default lenient fallback a key with no target, uses the
                // default source.
                return DataSourceHolder.getDataSource();
            }
        };
        // get() throws when spring.datasource cannot be bound, so startup fails without a default
        // source.
        routing.setDefaultTargetDataSource(binder.bind("spring.datasource", DataSourceProperties.class)
                .get().initializeDataSourceBuilder().build());
        routing.setTargetDataSources(sources);
        return routing;
    }
}
