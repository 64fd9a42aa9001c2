// Stand-in for the Mixpanel SDK's client (com.mixpanel.android.mpmetrics), which the registry does
// not serve: tracked events get the registered super properties and wait in a queue; flush, unless
// the config is offline, moves them to the list of flushed events. Nothing is sent.
package com.mixpanel.android.mpmetrics;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MixpanelAPI {
    private static final Map<String, MixpanelAPI> instances = new HashMap<>();

    private final MPConfig config;
    private final Map<String, Object> superProperties = new HashMap<>();
    private final List<JSONObject> queued = new ArrayList<>();
    private final List<JSONObject> flushed = new ArrayList<>();

    private MixpanelAPI(MPConfig config) {
        this.config = config;
    }

    public static synchronized MixpanelAPI getInstance(Context context, String token) {
        MixpanelAPI api = instances.get(token);
        if (api == null) {
            api = new MixpanelAPI(MPConfig.getInstance(context));
            instances.put(token, api);
        }
        return api;
    }

    public synchronized void registerSuperPropertiesMap(Map<String, Object> properties) {
        superProperties.putAll(properties);
    }

    public synchronized void track(String eventName, JSONObject properties) {
        try {
            // The SDK also adds its own properties, such as time and distinct_id; here an event
            // carries only the super properties and the given ones, and the given ones win on a
            // clash.
            JSONObject merged = new JSONObject(superProperties);
            if (properties != null) {
                for (Iterator<String> keys = properties.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    merged.put(key, properties.get(key));
                }
            }
            queued.add(new JSONObject().put("event", eventName).put("properties", merged));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public synchronized void flush() {
        if (!config.isOffline()) {
            flushed.addAll(queued);
            queued.clear();
        }
    }

    public synchronized List<JSONObject> getQueuedEvents() {
        return new ArrayList<>(queued);
    }

    public synchronized List<JSONObject> getFlushedEvents() {
        return new ArrayList<>(flushed);
    }
}
