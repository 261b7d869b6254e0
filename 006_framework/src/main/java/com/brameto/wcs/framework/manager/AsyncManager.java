/*
 * Singleton that runs TimerTasks once, after 10 ms, on the Spring pool "scheduledExecutorService".
 * The pool is fetched when the class loads, so AsyncManager must not be touched before that bean
 * exists.
 */
package com.brameto.wcs.framework.manager;

import com.brameto.wcs.common.utils.Threads;
import com.brameto.wcs.common.utils.spring.SpringUtils;

import java.util.TimerTask;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 异步任务管理器
 */
public class AsyncManager
{

    /**
     * 操作延迟10毫秒
     */
    private final int OPERATE_DELAY_TIME = 10;

    /**
     * 单例模式
     */
    private static AsyncManager me = new AsyncManager();

    /**
     * 异步TimerTask队列
     */
    private ScheduledExecutorService executor = SpringUtils.getBean("scheduledExecutorService");

    private AsyncManager()
    {
    }

    public static AsyncManager me()
    {
        return me;
    }

    /**
     * 执行任务
     * 
     * @param task 任务
     */
    public void execute(TimerTask task)
    {
        // One run only; the TimerTask is used as a plain Runnable.
        executor.schedule(task, OPERATE_DELAY_TIME, TimeUnit.MILLISECONDS);
    }

    /**
     * 停止任务线程池
     */
    public void shutdown()
    {
        // Stops the shared pool, which also stops any Spring scheduled work running on it.
        Threads.shutdownAndAwaitTermination(executor);
    }
}
