/*
 * Exercises the event monitor and the async manager inside the shared started program. A listener
 * registered for a defined event name gets the params of a published JSON request, and an unknown
 * name is refused at registration. Two quick publishes must each reach the listener with their own
 * params. A task handed to AsyncManager must run within 5 s. Each check polls with eventually or
 * waits on a latch, so none depends on whether delivery happens on the publishing thread.
 */
package com.brameto.wcs.framework;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.brameto.wcs.LineContextTest;
import com.brameto.wcs.framework.event.EventDefines;
import com.brameto.wcs.framework.event.EventsMonitor;
import com.brameto.wcs.framework.manager.AsyncManager;

import java.util.List;
import java.util.Set;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;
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
        // registerEvent answers true for an accepted name; received stays null until an event
        // arrives, which eventually then waits for.
        assertTrue(eventsMonitor.registerEvent(EventDefines.EVENT_LOAD_PACKS, event -> received.set(event.getEventParams())));
        // A name outside the defined events makes registerEvent answer false.
        assertFalse(eventsMonitor.registerEvent("NoSuchEvent", event -> { }));
        JSONObject request = new JSONObject();
        // EventName picks the listeners; the listener then finds Pack among the event params.
        request.put("EventName", EventDefines.EVENT_LOAD_PACKS);
        request.put("Pack", "P1");
        eventsMonitor.publishEvent(request);
        assertTrue(eventually(() -> received.get() != null));
        assertEquals("P1", received.get().getString("Pack"));

        // Two quick publishes: each listener call reads the params of its own, even when both
        // calls read after the second publish.
        CountDownLatch published = new CountDownLatch(1);
        Set<String> packs = ConcurrentHashMap.newKeySet();
        eventsMonitor.registerEvent(EventDefines.EVENT_LOAD_FINISH, event -> {
            try {
                // The 5 s cap keeps a missing countDown from blocking the listener for good; on
                // interrupt the flag is restored and the pack is still recorded.
                published.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            // A set keyed by pack: if both calls saw the same params it would hold one entry, and
            // the size-2 check would fail.
            packs.add(event.getEventParams().getString("Pack"));
        });
        for (String pack : List.of("P2", "P3")) {
            JSONObject finish = new JSONObject();
            finish.put("EventName", EventDefines.EVENT_LOAD_FINISH);
            finish.put("Pack", pack);
            eventsMonitor.publishEvent(finish);
        }
        // The latch is released only after both publishes, so every listener read comes after the
        // second one.
        published.countDown();
        // The set's contents become the failure message, for example [P3] if both calls read the
        // newer params.
        assertTrue(eventually(() -> packs.size() == 2), packs.toString());

        CountDownLatch ran = new CountDownLatch(1);
        // TimerTask serves only as a Runnable here; the latch shows run was called.
        AsyncManager.me().execute(new TimerTask() {
            @Override
            public void run() {
                ran.countDown();
            }
        });
        assertTrue(ran.await(5, TimeUnit.SECONDS));
    }
}
