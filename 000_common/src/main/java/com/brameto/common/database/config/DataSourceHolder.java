package com.brameto.common.database.config;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The data source key of the current thread; none means the default source.
 */
public class DataSourceHolder {

    private static final ThreadLocal<String> CURRENT = new ThreadLocal<>();

    private static final Set<String> KEYS = new CopyOnWriteArraySet<>();

    private static final ThreadLocal<Integer> DEPTH = ThreadLocal.withInitial(() -> 0);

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

    /**
     * Marks the start of an advised call; such calls nest on one thread.
     */
    public static void enter() {
        DEPTH.set(DEPTH.get() + 1);
    }

    /**
     * Marks the end of an advised call. The key is removed when the outermost one ends, so an inner
     * call does not take it from the rest of its caller.
     */
    public static void leave() {
        DEPTH.set(DEPTH.get() - 1);
        if (DEPTH.get() == 0) {
            removeDataSource();
        }
    }

    public static boolean containsDataSource(String key) {
        return KEYS.contains(key);
    }

    static void addDataSource(String key) {
        KEYS.add(key);
    }
}
