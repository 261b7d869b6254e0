/*
 * Same mechanism as the normal tick, but for beans carrying @QuickTickHandler. These are called in
 * turn from one fixed-rate job at framework.quick_tick.interval milliseconds. The two tick tasks
 * share TimerTaskScheduler's pool but keep separate listener dictionaries.
 */
package com.brameto.wcs.framework.timetask;

import com.brameto.wcs.common.utils.spring.SpringUtils;
import com.brameto.wcs.framework.timetask.annotation.QuickTickHandler;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import javax.annotation.PostConstruct;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * Quick time tick task, interval taken from framework.quick_tick.interval.
 */
@Component
public class QuickTimeTickTask implements ITimerTask {

    private static final Logger log = LoggerFactory.getLogger(QuickTimeTickTask.class);

    private final TimerTaskScheduler timerTaskScheduler;

    /**
     * Milliseconds, with no default. If one pass over the listeners takes longer than this, the
     * next tick starts late rather than overlapping.
     */
    @Value("${framework.quick_tick.interval}")
    private long tickInterval;

    private final ConcurrentHashMap<String, TimeTickListener> timeTickListenerDict;

    public QuickTimeTickTask(TimerTaskScheduler timerTaskScheduler) {
        this.timerTaskScheduler = timerTaskScheduler;

        timeTickListenerDict = new ConcurrentHashMap<>();
    }

    /**
     * do init.
     */
    @Override
    @PostConstruct
    public void init(){
        addListeners();
        // addListeners must come first; ticks begin at once and read only the dictionary as filled
        // at that point.
        startTask();
    }

    @Override
    public void startTask() {
        timerTaskScheduler.executeScheduledTask(this::doServerTimeTickProcess, tickInterval, TimeUnit.MILLISECONDS);
    }

    private void addListeners(){
        Map<String, Object> beans = SpringUtils.getBeansWithAnnotation(QuickTickHandler.class);
        if (beans.size() < 1){
            return;
        }

        beans.forEach((key, value) -> {
            if (value instanceof TimeTickListener){
                TimeTickListener timeTickListener = (TimeTickListener) value;
                // Keyed by listener name, so a duplicate name keeps only the bean met last.
                timeTickListenerDict.put(timeTickListener.getName(), timeTickListener);
            }
        });
    }

    private void doServerTimeTickProcess(){

        try{
            for (TimeTickListener listener : timeTickListenerDict.values()){
                // All listeners share one thread per tick, so a slow listener delays every
                // listener after it.
                listener.onTimeTick();
            }

        }catch (Exception ex){
            // Only the message is logged. The exception is kept from leaving the task, so later
            // ticks are not cancelled.
            log.error("[QuickTimeTickTask] Catch an exception : " + ex.getMessage());
        }
    }
}
