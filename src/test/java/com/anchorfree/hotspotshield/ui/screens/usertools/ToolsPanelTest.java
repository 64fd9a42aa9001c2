/*
 * Checks that each user tool listed on the home screen opens its own screen. For every tool the
 * test returns to home, makes the tools panel appear, finds the tool's row in the tools list by
 * its title text and clicks it. It then waits for the main container to hold the expected
 * fragment. check() handles one tool, and widget() finds the clickable part of a row.
 */
package com.anchorfree.hotspotshield.ui.screens.usertools;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.anchorfree.hotspotshield.testsupport.AppTest;
import com.anchorfree.hotspotshield.ui.activity.MainActivity;
import com.anchorfree.hotspotshield.ui.screens.home.view.HomeScreenFragment;
import com.anchorfree.hotspotshield.ui.screens.usertools.view.BatteryConsumptionFragment;
import com.anchorfree.hotspotshield.ui.screens.usertools.view.JunkFilesFragment;
import com.anchorfree.hotspotshield.ui.screens.usertools.view.VpnDataConsumptionFragment;

import org.junit.Test;
import org.robolectric.annotation.Config;

import hssb.android.free.app.R;

import static org.junit.Assert.assertTrue;

/**
 * widget() only sees rows that the RecyclerView has laid out as children, so a tall screen lets
 * all three tools be laid out at once.
 */
@Config(qualifiers = "h1200dp")
public class ToolsPanelTest extends AppTest {

    @Test
    public void eachToolOnHomeOpensItsScreen() {
        MainActivity activity = launchHome();
        check(activity, R.string.user_tool_battery_title, BatteryConsumptionFragment.class);
        check(activity, R.string.user_tool_junk_files_title, JunkFilesFragment.class);
        check(activity, R.string.user_tool_data_consumption_title, VpnDataConsumptionFragment.class);
    }

    private static void check(MainActivity activity, int title, Class<? extends Fragment> screen) {
        // Popping everything, including the first entry, brings the activity back to home after
        // the previous tool's screen; for the first tool there is nothing to pop.
        activity.getSupportFragmentManager().popBackStackImmediate(null, androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE);
        idle();
        // The home screen shows its panels (the tools among them) when it expands.
        ((HomeScreenFragment) activity.getSupportFragmentManager().findFragmentByTag("HomeScreenFragment"))
                .setReEngagementBannerVisible(true);
        assertTrue(waitFor(() -> widget(activity, title) != null));
        widget(activity, title).performClick();
        // The message is the tool's title, so a failure names the tool whose screen did not open.
        assertTrue(activity.getString(title), waitFor(() -> screen.isInstance(
                activity.getSupportFragmentManager().findFragmentById(R.id.main_activity_container))));
    }

    private static View widget(MainActivity activity, int title) {
        View found = activity.findViewById(R.id.tools_list);
        // A null view also fails instanceof, so before the list exists the method gives null and
        // waitFor keeps polling.
        if (!(found instanceof RecyclerView)) {
            return null;
        }
        RecyclerView list = (RecyclerView) found;
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.widget_name_text_view);
            // getText() may give a styled CharSequence, which contentEquals compares character by
            // character where String.equals would not match.
            if (name != null && activity.getString(title).contentEquals(name.getText())) {
                return list.getChildAt(i).findViewById(R.id.widget_clickable_area);
            }
        }
        return null;
    }

}
