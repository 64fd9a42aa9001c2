/*
 * Clicks every switch row in settings and checks that each one turns its own AppPreferences key
 * from false to true. keys maps each row's visible title to its key. A row whose title is not in
 * the map gets a null key and fails. Every switch row is counted, and the count must equal the
 * number of mapped keys.
 */
package com.anchorfree.hotspotshield.ui.screens.generalsettings;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.anchorfree.hotspotshield.HssApp;
import com.anchorfree.hotspotshield.repository.AppPreferences;
import com.anchorfree.hotspotshield.testsupport.AppTest;
import com.anchorfree.hotspotshield.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.LinkedHashMap;
import java.util.Map;

import hssb.android.free.app.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The tall screen qualifier gives the list room to create all rows at once; the loop walks only
 * the children the RecyclerView has laid out.
 */
@Config(qualifiers = "h1200dp")
public class GeneralSettingsTest extends AppTest {

    @Test
    public void eachSwitchIsReadBackUnderItsKeyByTheAutoSwitcher() {
        MainActivity activity = launchHome();
        // VpnAutoSwitcher reads these keys from the app's AppPreferences.
        AppPreferences preferences = HssApp.from(activity).getAppComponent().getAppPreferences();
        // Lookups go by the title text in the current locale, so a title string that changes
        // breaks the match rather than the switch.
        Map<String, String> keys = new LinkedHashMap<>();
        keys.put(activity.getString(R.string.screen_settings_title_start_on_boot), "start_on_boot");
        keys.put(activity.getString(R.string.screen_settings_title_turn_off_while_sleep), "turn_off_while_sleep");
        keys.put(activity.getString(R.string.screen_settings_title_unsecured_wifi), "turn_on_if_unsecured_wifi");
        keys.put(activity.getString(R.string.screen_settings_title_secured_wifi), "turn_on_if_secured_wifi");
        keys.put(activity.getString(R.string.screen_settings_title_mobile_networks), "turn_on_if_MOBILE_NETWORK");

        activity.showDefaultScreen("test");
        // This waits for at least five children, the number of switch rows, before iterating.
        assertTrue(waitFor(() -> activity.findViewById(R.id.settings_list) != null
                && ((RecyclerView) activity.findViewById(R.id.settings_list)).getChildCount() >= 5));
        RecyclerView list = activity.findViewById(R.id.settings_list);
        int switched = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            View toggle = row.findViewById(R.id.settings_switcher);
            // Rows without a switch are skipped and not counted.
            if (toggle == null) {
                continue;
            }
            String key = keys.get(((TextView) row.findViewById(R.id.settings_title)).getText().toString());
            // Each key must start false, so a key that defaults to true or was already set fails
            // here, with the key as the message.
            assertFalse(key, preferences.getBoolean(key, false));
            toggle.performClick();
            idle();
            assertTrue(key, preferences.getBoolean(key, false));
            switched++;
        }
        assertEquals(keys.size(), switched);
    }

}
