package com.brameto.wcs.framework.event;

import com.alibaba.fastjson.JSONObject;

/**
 * Server event. Holds its listeners and, per thread, the params of the publish being handled.
 */
public interface Event {

    /**
     * register a eventListener.
     * if same eventListener was exist , don't add it.
     * @param eventListener
     */
    void registerListener(EventListener eventListener);

    /**
     * unregister a eventListener.
     * @param eventListener
     */
    void unregisterListener(EventListener eventListener);

    /**
     * get the event params.
     * @return eventParams
     */
    JSONObject getEventParams();

    /**
     * set the event params.
     * @param toEventParamsObj
     */
    void setEventParams(JSONObject toEventParamsObj);

    /**
     * get all registered eventListeners.
     */
    EventListener[] eventListeners();

    /**
     * 返回事件名称.
     */
    String getName();
}
