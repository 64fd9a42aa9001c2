/*
 * Connects from home as a free user on a walled device and checks the time-wall panel. The timer
 * must show a two-digit minutes:seconds value and the caption must be the free-data string. The
 * value must then change, which shows the countdown is running.
 */
package com.anchorfree.hotspotshield.ui.screens.home;

import android.widget.TextView;

import com.anchorfree.hotspotshield.testsupport.AppTest;
import com.anchorfree.hotspotshield.ui.activity.MainActivity;
import com.anchorfree.hotspotshield.ui.screens.connection.ConnectionTest;
import com.anchorfree.hotspotshield.vpn.VpnControllerTest;

import org.junit.Test;
import org.robolectric.annotation.Config;

import hssb.android.free.app.R;

import static org.junit.Assert.assertTrue;

/** Home on a device in the time wall's walled group, for a free user. */
@Config(application = VpnControllerTest.WalledDeviceApp.class)
public class TimeWallPanelTest extends AppTest {

    @Test
    public void connectedFreeUserSeesTheFreeTimeCountdown() {
        MainActivity activity = ConnectionTest.connectFromHome();
        TextView timer = activity.findViewById(R.id.time_wall_timer);
        // Waits until the timer is visible and its text is shaped like 05:00; a blank or
        // differently formatted value keeps the wait going.
        assertTrue(waitFor(() -> shown(timer) && timer.getText().toString().matches("\\d\\d:\\d\\d")));
        TextView text = activity.findViewById(R.id.time_wall_text);
        assertTrue(activity.getText(R.string.time_wall_left_of_free_data).toString().contentEquals(text.getText()));
        // Captured once so the last wait can show that a tick happened; any new text passes,
        // whatever its format.
        String first = timer.getText().toString();
        assertTrue(waitFor(() -> !first.contentEquals(timer.getText())));
    }
}
