/*
 * Fallback values for the remote config keys, used as the experiments until a fetch succeeds; the
 * wrapped map is read-only, so put calls throw.
 */
package com.anchorfree.hotspotshield.repository;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public interface RemoteConfigDefaults {
    Map<String, Object> DEFAULTS = Collections.unmodifiableMap(new HashMap<String, Object>() {{
        put("a", "default");
        put("valid", false);
        put("a275_event_blacklist", "{}");
        put("a275_action_name_blacklist", "{}");
        put("bd_key", "");
        put("ex-premium-offer", "");
        put("survey-url", "");
        put("s2c", false);
    }});
}
