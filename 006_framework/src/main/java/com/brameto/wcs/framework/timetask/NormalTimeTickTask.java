/*
 * Runs the normal tick. At startup it collects every bean carrying @NormalTickHandler that
 * implements TimeTickListener, keyed by listener name. It then schedules one fixed-rate job on
 * TimerTaskScheduler's pool that calls each listener's onTimeTick in turn, every
 * framework.normal_tick.interval milliseconds.
 */
package com.brameto.wcs.framework.timetask;

import com.brameto.wcs.common.utils.spring.SpringUtils;
import com.brameto.wcs.framework.timetask.annotation.NormalTickHandler;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import javax.annotation.PostConstruct;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

@Component
public class NormalTimeTickTask implements ITimerTask {
    private static final Logger log = LoggerFactory.getLogger(NormalTimeTickTask.class);

    private final TimerTaskScheduler timerTaskScheduler;

    /**
     * Required property with no default. It is read as milliseconds by startTask.
     */
    @Value("${framework.normal_tick.interval}")
    private long tickInterval;

    private final ConcurrentHashMap<String, TimeTickListener> timeTickListenerDict;

    public NormalTimeTickTask(TimerTaskScheduler timerTaskScheduler) {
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
        // Listeners are gathered before the schedule starts, because the first tick runs with zero
        // initial delay.
        startTask();
    }

    @Override
    public void startTask() {
        // TimerTaskScheduler is injected already initialized; if its pool failed to build, this
        // logs and no tick ever runs.
        timerTaskScheduler.executeScheduledTask(this::doServerTimeTickProcess, tickInterval, TimeUnit.MILLISECONDS);
    }

    private void addListeners(){
        Map<String, Object> beans = SpringUtils.getBeansWithAnnotation(NormalTickHandler.class);
        if (beans.size() < 1){
            return;
        }

        beans.forEach((key, value) -> {
            if (value instanceof TimeTickListener){
                TimeTickListener timeTickListener = (TimeTickListener) value;
                // A later listener with the same getName() replaces the earlier one.
                timeTickListenerDict.put(timeTickListener.getName(), timeTickListener);
            }
        });
    }

    private void doServerTimeTickProcess(){

        try{
            for (TimeTickListener listener : timeTickListenerDict.values()){
                // One listener that throws ends this tick for the listeners after it. They run
                // again on the next tick.
                listener.onTimeTick();
            }

        }catch (Exception ex){
            // Catching here keeps the fixed-rate job alive, since a task that throws out of
            // scheduleAtFixedRate is never run again.
            log.error("[NormalTimeTickTask] Catch an exception : " + ex.getMessage());
        }
    }
}
