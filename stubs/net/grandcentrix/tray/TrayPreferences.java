// Stand-in for the tray library's TrayPreferences (net.grandcentrix.tray), which the registry
// does not serve: a named, versioned preference module kept in the app's SharedPreferences.
package net.grandcentrix.tray;

import android.content.Context;
import android.content.SharedPreferences;

public class TrayPreferences {

    private final SharedPreferences prefs;

    /**
     * The version is ignored; the library runs its upgrade hooks when it changes.
     */
    public TrayPreferences(Context context, String module, int version) {
        prefs = context.getSharedPreferences("tray_" + module, Context.MODE_PRIVATE);
    }

    public String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }
}
