package com.brameto.common.thread;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Builds the thread pools the services share.
 */
public class CommonExecutorFactory {

    private CommonExecutorFactory() {
    }

    /**
     * A pool of exactly poolSize threads; tasks beyond them wait in the given queue.
     */
    public static ExecutorService newFixedThreadPool(int poolSize, ThreadFactory threadFactory,
                                                     BlockingQueue<Runnable> workQueue) {
        return new ThreadPoolExecutor(poolSize, poolSize, 0L, TimeUnit.MILLISECONDS, workQueue, threadFactory);
    }
}
