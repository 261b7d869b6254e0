package com.brameto.wcs.framework.timetask;

import com.brameto.common.thread.CounterThreadFactory;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.annotation.PostConstruct;
import javax.annotation.PreDestroy;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * Task execute monitor.
 */
@Component
public class TimerTaskScheduler {

    private static final Logger log = LoggerFactory.getLogger(TimerTaskScheduler.class);

    // 任务调度线程池名称
    private static final String SCHEDULE_EXECUTOR_NAME = "Simba-Schedule-Task";
    // 异步任务调度线程池名称
    private static final String DELAY_EXECUTOR_NAME = "Simba-Delay-Task";

    /**
     * Pool sizes come from configuration. A negative size makes newScheduledThreadPool throw, and
     * init then logs it and leaves the executors null.
     */
    @Value("${framework.tick_params.tick_pool_size}")
    private int tickPoolSize;
    @Value("${framework.tick_params.delay_pool_size}")
    private int delayPoolSize;

    private ScheduledExecutorService taskExecutor;
    private ScheduledExecutorService delayExecutor;

    /**
     * Protected, so that the class proxy DataSourceAllAspect puts around com.brameto.wcs beans can
     * subclass it.
     */
    protected TimerTaskScheduler() {
    }

    /**
     * Post Construct.
     */
    @PostConstruct
    public void init() {
        try {
            this.taskExecutor =
                    Executors.newScheduledThreadPool(tickPoolSize, new CounterThreadFactory(SCHEDULE_EXECUTOR_NAME));
            this.delayExecutor =
                    Executors.newScheduledThreadPool(delayPoolSize, new CounterThreadFactory(DELAY_EXECUTOR_NAME));
        } catch (Exception ex) {
            log.error("[TaskExecuteMonitor] : catch an exception : " + ex.getMessage());
        }
    }

    /**
     * Stops both pools with the context.
     */
    @PreDestroy
    public void destroy() {
        taskExecutor.shutdownNow();
        delayExecutor.shutdownNow();
    }

    /**
     * execute a periodic task.
     *
     * @param runnable which task.
     * @param time     interval.
     * @param timeUnit unit of the interval.
     */
    public void executeScheduledTask(Runnable runnable, long time, TimeUnit timeUnit) {
        try {
            // If init failed, periodic tasks are only logged and never run.
            if (taskExecutor == null) {
                log.error("[TaskExecuteMonitor] taskExecutor is null");
                return;
            }

            // The first run is immediate, then runs start every period; with 100 ms they start at
            // 0, 100, 200 ms. A zero or negative period throws, and the error is logged.
            taskExecutor.scheduleAtFixedRate(runnable,
                    0,
                    time,
                    timeUnit);

        } catch (Exception ex) {
            log.error("[TaskExecuteMonitor] : catch an exception : " + ex.getMessage());
        }
    }

    /**
     * Execute a delay task once.
     *
     * @param delayTask runnable.
     * @param delayTime delay time.
     * @param unit      unit of the delay time.
     */
    public void executeDelayTask(Runnable delayTask, int delayTime, TimeUnit unit) {
        // There is no null check here: if init left delayExecutor null, this throws
        // NullPointerException to the caller.
        delayExecutor.schedule(delayTask, delayTime, unit);
    }
}
