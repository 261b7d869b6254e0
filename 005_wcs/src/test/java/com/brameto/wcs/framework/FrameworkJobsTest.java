package com.brameto.wcs.framework;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.brameto.wcs.LineContextTest;
import com.brameto.wcs.framework.event.EventDefines;
import com.brameto.wcs.framework.event.EventsMonitor;
import com.brameto.wcs.framework.manager.AsyncManager;

import java.util.TimerTask;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * The framework's events and async manager in the started program.
 */
class FrameworkJobsTest extends LineContextTest {

    @Autowired
    private EventsMonitor eventsMonitor;

    @Test
    void aListenerGetsThePublishedEventAndAnAsyncTaskRuns() throws Exception {
        AtomicReference<JSONObject> received = new AtomicReference<>();
        assertTrue(eventsMonitor.registerEvent(EventDefines.EVENT_LOAD_PACKS, event -> received.set(event.getEventParams())));
        assertFalse(eventsMonitor.registerEvent("NoSuchEvent", event -> { }));
        JSONObject request = new JSONObject();
        request.put("EventName", EventDefines.EVENT_LOAD_PACKS);
        request.put("Pack", "P1");
        eventsMonitor.publishEvent(request);
        assertTrue(eventually(() -> received.get() != null));
        assertEquals("P1", received.get().getString("Pack"));

        CountDownLatch ran = new CountDownLatch(1);
        AsyncManager.me().execute(new TimerTask() {
            @Override
            public void run() {
                ran.countDown();
            }
        });
        assertTrue(ran.await(5, TimeUnit.SECONDS));
    }
}
