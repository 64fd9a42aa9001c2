// Stand-in for the Crashlytics core kit (com.crashlytics.android.core), which the registry does not
// serve: the custom keys that a crash report would carry, kept in memory.
package com.crashlytics.android.core;

import java.util.HashMap;
import java.util.Map;

public final class CrashlyticsCore {
    private static final CrashlyticsCore INSTANCE = new CrashlyticsCore();

    private final Map<String, Object> keys = new HashMap<>();

    public static CrashlyticsCore getInstance() {
        return INSTANCE;
    }

    public synchronized void setInt(String key, int value) {
        keys.put(key, value);
    }

    public synchronized void setString(String key, String value) {
        keys.put(key, value);
    }

    /**
     * Not in the real kit: a copy of the keys set, for tests to read.
     */
    public synchronized Map<String, Object> getKeys() {
        return new HashMap<>(keys);
    }
}
