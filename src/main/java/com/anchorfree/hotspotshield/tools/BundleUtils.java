/*
 * Formats a Bundle as a brace-wrapped key=value list, with values rendered through their string
 * form.
 */
package com.anchorfree.hotspotshield.tools;

import android.os.Bundle;

public class BundleUtils {

    /**
     * Lists each key with its value, e.g. "{referrer=utm_source=x, id=3}".
     */
    public static String bundleToString(Bundle bundle) {
        StringBuilder sb = new StringBuilder("{");
        for (String key : bundle.keySet()) {
            // The length is 1 only while just "{" has been written, so the separator goes before
            // every entry but the first, and an empty bundle gives "{}".
            if (sb.length() > 1) {
                sb.append(", ");
            }
            sb.append(key).append('=').append(bundle.get(key));
        }
        return sb.append('}').toString();
    }
}
