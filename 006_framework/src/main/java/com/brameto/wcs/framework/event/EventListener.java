package com.brameto.wcs.framework.event;

/**
 * Event listener.
 */
public interface EventListener {

    /**
     *  on event.
     * @param event
     */
    void onEvent(Event event);
}
