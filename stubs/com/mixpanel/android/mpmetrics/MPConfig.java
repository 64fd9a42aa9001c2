// Stand-in for the Mixpanel SDK's settings (com.mixpanel.android.mpmetrics), which the registry does
// not serve: the events endpoint, its fallbacks, the offline check and the HTTP service, kept as given.
package com.mixpanel.android.mpmetrics;

import android.content.Context;

import com.mixpanel.android.util.OkHttpRemoteService;

import java.util.ArrayList;
import java.util.List;

public class MPConfig {
    private static MPConfig instance;
    private static volatile boolean debugLogging;

    private volatile String eventsEndpoint;
    private volatile List<String> eventsFallbackEndpoints = new ArrayList<>();
    private volatile OfflineMode offlineMode;
    private volatile OkHttpRemoteService remoteService;

    public static void setDebugLogging(boolean enabled) {
        debugLogging = enabled;
    }

    public static synchronized MPConfig getInstance(Context context) {
        if (instance == null) {
            // Unlike the SDK, which reads its settings from the app manifest's metadata, this
            // ignores the context, and every field starts unset.
            instance = new MPConfig();
        }
        return instance;
    }

    public void setEventsEndpoint(String eventsEndpoint) {
        this.eventsEndpoint = eventsEndpoint;
    }

    public String getEventsEndpoint() {
        return eventsEndpoint;
    }

    public void setEventsFallbackEndpoints(List<String> endpoints) {
        this.eventsFallbackEndpoints = new ArrayList<>(endpoints);
    }

    public List<String> getEventsFallbackEndpoints() {
        return eventsFallbackEndpoints;
    }

    public void setOfflineMode(OfflineMode offlineMode) {
        this.offlineMode = offlineMode;
    }

    public boolean isOffline() {
        OfflineMode mode = offlineMode;
        return mode != null && mode.isOffline();
    }

    public void setRemoteService(OkHttpRemoteService remoteService) {
        this.remoteService = remoteService;
    }

    public OkHttpRemoteService getRemoteService() {
        return remoteService;
    }
}
