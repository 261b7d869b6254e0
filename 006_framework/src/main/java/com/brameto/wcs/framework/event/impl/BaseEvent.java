package com.brameto.wcs.framework.event.impl;

import com.alibaba.fastjson.JSONObject;
import com.brameto.wcs.framework.event.Event;
import com.brameto.wcs.framework.event.EventListener;

import java.util.LinkedList;
import java.util.List;

/**
 * Keeps listeners in registration order, each at most once by equals.
 */
public abstract class BaseEvent implements Event {

    protected final List<EventListener> listenerList;

    protected JSONObject eventParamsObj;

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
        return eventParamsObj;
    }

    @Override
    public void setEventParams(JSONObject toEventParamsObj) {
        this.eventParamsObj = toEventParamsObj;
    }

    @Override
    public EventListener[] eventListeners() {
        // Returns a copy, so callers can iterate while listeners are added or removed.
        return listenerList.toArray(new EventListener[0]);
    }

    public BaseEvent() {
        listenerList = new LinkedList<>();
    }

}
