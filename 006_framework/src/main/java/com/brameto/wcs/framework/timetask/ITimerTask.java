/*
 * Contract for a tick task: prepare it, then start its schedule.
 */
package com.brameto.wcs.framework.timetask;

public interface ITimerTask {

    /**
     * Init
     */
    void init();

    /**
     * Start task
     */
    void startTask();
}
