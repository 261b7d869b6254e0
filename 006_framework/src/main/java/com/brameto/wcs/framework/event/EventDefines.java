package com.brameto.wcs.framework.event;

/**
 * Event names; EventsMonitor matches them against Event.getName() and the EventName field of a
 * published request.
 */
public class EventDefines {

    /**
     * Load packs.
     */
    public static final String EVENT_LOAD_PACKS = "LoadPacks";

    /**
     * Load packs was finished.
     */
    public static final String EVENT_LOAD_FINISH = "LoadFinish";

}
