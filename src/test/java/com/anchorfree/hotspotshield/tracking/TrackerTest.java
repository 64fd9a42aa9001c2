/*
 * Checks that tracked events land in the Mixpanel client's event queue, along two paths. The first
 * goes through the app component's tracker in the same process. The second goes through
 * TrackerRemote, whose bind to TrackerForwardingService is routed by Robolectric's shadow to a
 * service created in the test. Each event gets a unique action name, and sent polls the queue
 * until an event with that action_name shows up, then returns its properties.
 */
package com.anchorfree.hotspotshield.tracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.anchorfree.hotspotshield.HssApp;
import com.anchorfree.hotspotshield.testsupport.AppTest;
import com.anchorfree.hotspotshield.tracking.events.ButtonClickEvent;
import com.mixpanel.android.mpmetrics.MixpanelAPI;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Events reach the analytics client through the app's tracker, and from the VPN process through its forwarder. */
public class TrackerTest extends AppTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void trackedEventReachesTheTrackerWithItsProperties() {
        // nanoTime keeps the action unique, so an event queued by another test can never match.
        String action = "btn_" + System.nanoTime();
        HssApp.from(app).getAppComponent().getTracker().trackEvent(new ButtonClickEvent(action, "home").setSku("elite_1m"));

        JSONObject properties = sent(action);
        assertEquals("home", properties.optString("action_category"));
        assertEquals("elite_1m", properties.optString("sku"));
    }

    @Test
    public void vpnProcessTrackerForwardsToTheMainOne() {
        // The forwarding service of the main process, bound as the VPN process binds it.
        TrackerForwardingService service = Robolectric.buildService(TrackerForwardingService.class).create().get();
        Intent intent = new Intent(app, TrackerForwardingService.class);
        // Makes bindService for this intent connect to the binder of the service built above, so
        // the remote tracker's calls reach it inside the test.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(app, TrackerForwardingService.class), service.onBind(intent));
        Tracker2 remote = new TrackerRemote(); // what AppModule3 gives a process running the VPN service
        remote.init(app);

        String action = "btn_" + System.nanoTime();
        remote.trackEvent(new ButtonClickEvent(action, "tray"));

        assertEquals("tray", sent(action).optString("action_category"));
    }

    /** The properties of the event with this action that reached Mixpanel's client. */
    private JSONObject sent(String action) {
        // The client is fetched under this token; its queue is where the app's events are expected
        // to land.
        MixpanelAPI mixpanel = MixpanelAPI.getInstance(app, "hssb.android.free.app");
        // A one-element array lets the lambda hand back the match, since locals captured by a
        // lambda must be effectively final.
        JSONObject[] found = new JSONObject[1];
        // The condition returns true once a queued event carries this action name, and the match
        // is kept in found.
        assertTrue("event sent", waitFor(() -> {
            for (JSONObject event : mixpanel.getQueuedEvents()) {
                JSONObject properties = event.optJSONObject("properties");
                if (action.equals(properties.optString("action_name"))) {
                    found[0] = properties;
                    return true;
                }
            }
            return false;
        }));
        return found[0];
    }
}
