package com.brameto.common.database.config;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The data source key of the current thread; none means the default source.
 */
public class DataSourceHolder {

    private static final ThreadLocal<String> CURRENT = new ThreadLocal<>();

    private static final Set<String> KEYS = new CopyOnWriteArraySet<>();

    private DataSourceHolder() {
    }

    public static void setDataSource(String key) {
        CURRENT.set(key);
    }

    public static String getDataSource() {
        return CURRENT.get();
    }

    public static void removeDataSource() {
        CURRENT.remove();
    }

    public static boolean containsDataSource(String key) {
        return KEYS.contains(key);
    }

    static void addDataSource(String key) {
        KEYS.add(key);
    }
}
