/*
 * A Spring bean marked with EventInstance that supplies only its name, EVENT_LOAD_PACKS.
 * Everything else comes from BaseEvent.
 */
package com.brameto.wcs.framework.event.impl;

import com.brameto.wcs.framework.business.annotation.EventInstance;
import com.brameto.wcs.framework.event.EventDefines;

import org.springframework.stereotype.Component;

@Component
@EventInstance
public class LoadPacksEvent extends BaseEvent {

    @Override
    public String getName() {
        return EventDefines.EVENT_LOAD_PACKS;
    }
}
