/*
 * Keeps cookies from Set-Cookie header values in a private SharedPreferences file, one entry per
 * cookie name, and rebuilds a single Cookie header string from every stored entry. Attributes
 * after the first semicolon are dropped, so path, domain and expiry are never stored.
 */
package com.anchorfree.hotspotshield.repository;

import android.content.Context;
import android.content.SharedPreferences;

import com.anchorfree.hotspotshield.common.StringUtils;
import com.anchorfree.hotspotshield.common.log.Log2;

import java.util.List;
import java.util.Locale;
import java.util.Map;

public class CookieJar {
    private final SharedPreferences prefs;

    public CookieJar(Context context) {
        prefs = context.getSharedPreferences("CookieJar", Context.MODE_PRIVATE);
    }

    /**
     * Joins entries as "name=value; name=value" in the order the preferences map yields them.
     * Entries whose value is empty are skipped, so {a=1, b=""} gives "a=1".
     */
    public String getCookies() {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            String value = String.valueOf(entry.getValue());
            if (!StringUtils.isEmpty(value)) {
                if (sb.length() > 0) {
                    sb.append("; ");
                }
                sb.append(entry.getKey());
                sb.append("=");
                sb.append(value);
            }
        }
        String s = sb.toString();
        Log2.debug("CookieJar", "cookie header length = " + s.length());
        return s;
    }

    public void setCookies(List<String> cookies) {
        Log2.verbose("CookieJar", "set-cookie headers = " + cookies.size());
        for (String cookie : cookies) {
            // Only the part before the first semicolon is kept: "sid=abc; Path=/" becomes
            // "sid=abc".
            String[] cookiesValues = cookie.split(";", 2);
            parseCookies(new String[]{cookiesValues[0]});
        }
    }

    private void parseCookies(String[] cookiesValues) {
        for (String cookie : cookiesValues) {
            // A limit of 2 lets values contain '=' themselves. A part without '=' is ignored. A
            // value of "deleted", in any letter case, removes the cookie instead of storing it.
            String[] separateCookie = cookie.split("=", 2);
            if (separateCookie.length > 1) {
                if (separateCookie[1].toLowerCase(Locale.ENGLISH).equals("deleted")) {
                    removeCookie(separateCookie[0].trim());
                } else {
                    putCookie(separateCookie[0].trim(), separateCookie[1].trim());
                }
            }
        }
    }

    private void putCookie(String key, String value) {
        // apply() writes asynchronously, but a later getCookies in the same process already sees
        // the new value.
        prefs.edit().putString(key, value).apply();
    }

    private void removeCookie(String key) {
        prefs.edit().remove(key).apply();
    }
}
