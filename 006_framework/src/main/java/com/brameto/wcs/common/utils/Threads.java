/*
 * Lets an executor finish its queued and running tasks before it is forced to stop. With two timed
 * waits, the call can take up to 240 s.
 */
package com.brameto.wcs.common.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Thread helpers.
 */
public class Threads {

    private static final Logger log = LoggerFactory.getLogger(Threads.class);

    private Threads() {
    }

    /**
     * Stops taking tasks, waits up to 120 s for the running ones, then interrupts what is left.
     */
    public static void shutdownAndAwaitTermination(ExecutorService pool) {
        // A null pool or one already shut down is left as is, so a second call returns at once.
        if (pool == null || pool.isShutdown()) {
            return;
        }
        pool.shutdown();
        try {
            if (!pool.awaitTermination(120, TimeUnit.SECONDS)) {
                // After the first 120 s, running tasks are interrupted and a second 120 s wait
                // follows. If tasks ignore the interrupt, only the log line shows it.
                pool.shutdownNow();
                if (!pool.awaitTermination(120, TimeUnit.SECONDS)) {
                    log.info("Pool did not terminate");
                }
            }
        } catch (InterruptedException ie) {
            pool.shutdownNow();
            // The interrupt flag is set again so the caller's thread still sees that it was
            // interrupted.
            Thread.currentThread().interrupt();
        }
    }
}
