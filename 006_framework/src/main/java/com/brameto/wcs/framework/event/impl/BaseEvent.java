/*
 * Base for events that keeps a duplicate-free listener list and per-thread params. EventsMonitor
 * reads the list through eventListeners() and sets the params before each listener runs.
 */
package com.brameto.wcs.framework.event.impl;

import com.alibaba.fastjson.JSONObject;
import com.brameto.wcs.framework.event.Event;
import com.brameto.wcs.framework.event.EventListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class BaseEvent implements Event {

    /**
     * CopyOnWriteArrayList lets publishEvent iterate a snapshot while other threads register or
     * unregister listeners.
     */
    protected final List<EventListener> listenerList;

    // Per thread, so that the listeners of two quick publishes each read their own params.
    protected final ThreadLocal<JSONObject> eventParamsObj = new ThreadLocal<>();

    @Override
    public void registerListener(EventListener eventListener) {
        if (listenerList.contains(eventListener)){
            return;
        }

        listenerList.add(eventListener);
    }

    @Override
    public void unregisterListener(EventListener eventListener) {
        if (!listenerList.contains(eventListener)){
            return;
        }

        listenerList.remove(eventListener);
    }

    @Override
    public JSONObject getEventParams() {
        // Returns null on any thread that has not called setEventParams.
        return eventParamsObj.get();
    }

    @Override
    public void setEventParams(JSONObject toEventParamsObj) {
        this.eventParamsObj.set(toEventParamsObj);
    }

    @Override
    public EventListener[] eventListeners() {
        // Always returns a fresh array; with no listeners it has length zero.
        return listenerList.toArray(new EventListener[0]);
    }

    public BaseEvent() {
        listenerList = new CopyOnWriteArrayList<>();
    }

}
