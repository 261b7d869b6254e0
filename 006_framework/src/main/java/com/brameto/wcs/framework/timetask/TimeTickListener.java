package com.brameto.wcs.framework.timetask;

/**
 * Time tick Listener
 */
public interface TimeTickListener {

    /**
     * get Listener name.
     * @return name
     */
    String getName();

    /**
     * time tick.
     */
    void onTimeTick();
}
