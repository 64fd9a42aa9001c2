// Stand-in for the Adjust attribution SDK's entry point (com.adjust.sdk), which the registry does
// not serve: no attribution server exists here, so it only records what it is given. It is enabled
// once onCreate has a config; the attribution stays unknown (null) until a test sets one.
package com.adjust.sdk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Adjust {

    private static AdjustConfig config;
    private static AdjustAttribution attribution;
    private static boolean resumed;
    private static final Map<String, String> sessionCallbackParameters = new HashMap<>();
    private static final List<AdjustEvent> trackedEvents = Collections.synchronizedList(new ArrayList<>());

    private Adjust() {
    }

    /**
     * Only keeps the config; the Adjust SDK also starts its session tracking here.
     */
    public static synchronized void onCreate(AdjustConfig adjustConfig) {
        config = adjustConfig;
    }

    public static synchronized boolean isEnabled() {
        return config != null;
    }

    public static void onResume() {
        resumed = true;
    }

    public static void onPause() {
        resumed = false;
    }

    public static synchronized void addSessionCallbackParameter(String key, String value) {
        sessionCallbackParameters.put(key, value);
    }

    /**
     * Only appends to a list for tests to read; the Adjust SDK sends the event to its servers.
     */
    public static void trackEvent(AdjustEvent event) {
        trackedEvents.add(event);
    }

    public static synchronized AdjustAttribution getAttribution() {
        return attribution;
    }

    /** Records an attribution and tells the configured listener, as the SDK does when one arrives. */
    public static void setAttribution(AdjustAttribution newAttribution) {
        AdjustConfig current;
        synchronized (Adjust.class) {
            attribution = newAttribution;
            current = config;
        }
        if (current != null && current.attributionListener != null) {
            current.attributionListener.onAttributionChanged(newAttribution);
        }
    }

    public static List<AdjustEvent> getTrackedEvents() {
        return new ArrayList<>(trackedEvents);
    }

    public static synchronized Map<String, String> getSessionCallbackParameters() {
        return new HashMap<>(sessionCallbackParameters);
    }
}
