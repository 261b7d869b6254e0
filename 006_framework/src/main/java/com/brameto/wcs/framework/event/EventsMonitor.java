/*
 * Keeps a dictionary from event name to each Spring bean that carries @EventInstance and
 * implements Event, filled once after construction. Listeners are added to and removed from those
 * events by name. publishEvent looks up the event, stores the request as that thread's params, and
 * hands each listener to a six-thread pool, carrying the params along. The class is also a
 * normal-tick listener, but its tick does nothing.
 */
package com.brameto.wcs.framework.event;

import com.alibaba.fastjson.JSONObject;
import com.brameto.common.thread.CommonExecutorFactory;
import com.brameto.common.thread.CounterThreadFactory;
import com.brameto.wcs.common.utils.spring.SpringUtils;
import com.brameto.wcs.framework.business.annotation.EventInstance;
import com.brameto.wcs.framework.timetask.TimeTickListener;
import com.brameto.wcs.framework.timetask.annotation.NormalTickHandler;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;

import javax.annotation.PostConstruct;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * Server event monitor,
 * which is be responsible for monitor all event and add/remove eventListener.
 */
@Component
@NormalTickHandler
public class EventsMonitor implements TimeTickListener {

    private static final Logger log = LoggerFactory.getLogger(EventsMonitor.class);

    // 线程池大小 - 6
    private static final int ROBOT_POOL_SIZE = 6;

    // 线程池名称
    private static final String ROBOT_POOL_NAME = "Robot-Event-Task";

    // 事件词典
    protected final ConcurrentHashMap<String, Event> eventDict;

    //事件线程池
    private Executor eventPoolExecutor;

    // post construct.
    @PostConstruct
    public void init(){
        // Events must be collected and the pool built before the first publishEvent, because
        // publishing reads eventDict and submits to eventPoolExecutor.
        initEvents();

        initExecutor();
    }

    /**
     * Dispatch event to every eventListener.
     * @param requestObj
     */
    public void publishEvent(JSONObject requestObj){
        String eventName = requestObj.getString("EventName");
        Event event = eventDict.get(eventName);
        // An EventName with no matching event drops the request without notice.
        if (event == null){
            return;
        }

        // The params are set on the event for this thread and handed on to each listener's
        // thread, where event.getEventParams() reads them.
        event.setEventParams(requestObj);

        // The array is a copy, so listeners registered while this loop runs are first notified on
        // the next publish.
        EventListener[] listeners = event.eventListeners();
        for (EventListener listener : listeners){
            // Each listener becomes its own pool task, so listeners of one publish may run in
            // parallel and in any order.
            doDispatchEvent(listener, event);
        }
    }

    /**
     * Register a eventListener.
     * @param eventName
     * @param registerListener
     * @return
     */
    public boolean registerEvent(String eventName, EventListener registerListener){
        Event event = eventDict.get(eventName);
        if (event ==null){
            // Returns false only for an unknown event name. It returns true even when the listener
            // was already present and the event kept a single entry.
            return false;
        }

        event.registerListener(registerListener);
        return true;
    }

    /**
     * Unregister a eventListener.
     * @param eventName
     * @param unregisterListener
     * @return
     */
    public boolean unregisterEvent(String eventName, EventListener unregisterListener){
        Event event = eventDict.get(eventName);
        if (event ==null){
            return false;
        }

        event.unregisterListener(unregisterListener);
        return true;
    }

    private void initExecutor() {
        // Six worker threads, given an unbounded LinkedBlockingQueue as the work queue.
        eventPoolExecutor =
                CommonExecutorFactory.newFixedThreadPool(ROBOT_POOL_SIZE,
                        new CounterThreadFactory(ROBOT_POOL_NAME),
                        new LinkedBlockingQueue<>());
    }

    private void initEvents() {
        Map<String, Object> beans = SpringUtils.getBeansWithAnnotation(EventInstance.class);
        int beanCount = beans.size();
        // With no @EventInstance beans the dictionary stays empty and every publish is ignored.
        if (beanCount < 1) {
            return;
        }

        log.info("[EventInstance] Bean Count : [" + beanCount + "]");
        beans.forEach((key, value) -> {
            if (value instanceof Event) {
                Event event = (Event) value;
                // Keyed by getName(), so two events with the same name leave only the one put last
                // in the bean map's iteration order.
                eventDict.put(event.getName(), event);
            }
        });
    }

    // dispatch a eventListener to event.
    private void doDispatchEvent(EventListener listener, Event event){
        // Read on the publishing thread, because the params are thread-local and a pool thread
        // would otherwise see nothing or an earlier publish's value.
        JSONObject params = event.getEventParams();
        runRobotAsyncTask(() -> {
            // Re-set on the worker thread so that listener.onEvent sees this publish's params
            // through getEventParams().
            event.setEventParams(params);
            listener.onEvent(event);
        });
    }

    private void runRobotAsyncTask(Runnable task) {
        try {
            if (task != null) {
                eventPoolExecutor.execute(task);
            }
        } catch (Exception e) {
            // A submit failure is only logged, with its message, and the remaining listeners are
            // still dispatched.
            log.error("Robot Monitor Run Robot Async Task Error : " + e.getMessage());
        }
    }

    public EventsMonitor(){
        eventDict = new ConcurrentHashMap<>();
    }

    @Override
    public String getName() {
        // The key under which NormalTimeTickTask stores this listener in its tick dictionary.
        return "SimbaEventMonitor";
    }

    @Override
    public void onTimeTick() {
        //do nothing.
    }
}
