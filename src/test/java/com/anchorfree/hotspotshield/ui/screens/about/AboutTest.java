/*
 * Opens About from home and checks the version text, then opens the terms and policy pages in the
 * in-app web view and the facebook and twitter rows as outside activities. row finds a list row by
 * its title among the RecyclerView's laid-out children. loadedUrl reads the web view's last loaded
 * URL, but only once the web view fragment fills the main container. Both helpers return null
 * until their view is ready, so waitFor can poll them.
 */
package com.anchorfree.hotspotshield.ui.screens.about;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.anchorfree.hotspotshield.HssApp;
import com.anchorfree.hotspotshield.testsupport.AppTest;
import com.anchorfree.hotspotshield.ui.activity.MainActivity;
import com.anchorfree.hotspotshield.ui.screens.webview.view.HssWebViewFragment;

import org.junit.Test;

import hssb.android.free.app.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AboutTest extends AppTest {

    @Test
    public void showsTheVersionAndOpensTermsPrivacyAndSocialPages() {
        MainActivity activity = launchHome();
        // The URLs are read from preferences before About opens, to serve as the expected pages.
        String terms = HssApp.from(activity).getAppComponent().getAppPreferences().getTosUrl();
        String policy = HssApp.from(activity).getAppComponent().getAppPreferences().getPolicyUrl();
        activity.showAbout("test");
        assertTrue(waitFor(() -> row(activity, R.string.screen_about_twitter) != null));
        assertTrue(((TextView) activity.findViewById(R.id.version_text_view)).getText().toString().contains("7.0.0"));

        row(activity, R.string.screen_about_terms).performClick();
        assertTrue(waitFor(() -> loadedUrl(activity) != null));
        // clearQuery drops any query string the screen adds, so only the base URL has to equal the
        // stored terms URL.
        assertEquals(terms, Uri.parse(loadedUrl(activity)).buildUpon().clearQuery().build().toString());

        // Back returns to About, and the rows are searched for again before each tap.
        activity.onBackPressed();
        assertTrue(waitFor(() -> row(activity, R.string.screen_about_policy) != null));
        row(activity, R.string.screen_about_policy).performClick();
        assertTrue(waitFor(() -> loadedUrl(activity) != null
                && loadedUrl(activity).startsWith(policy)));

        activity.onBackPressed();
        assertTrue(waitFor(() -> row(activity, R.string.screen_about_facebook) != null));
        row(activity, R.string.screen_about_facebook).performClick();
        // The social rows leave the app: each starts an activity instead of loading the web view.
        Intent facebook = shadowOf(activity).getNextStartedActivity();
        assertNotNull(facebook);
        row(activity, R.string.screen_about_twitter).performClick();
        Intent twitter = shadowOf(activity).getNextStartedActivity();
        assertNotNull(twitter);
        assertTrue(twitter.getDataString(), twitter.getDataString().contains("twitter"));
    }

    private static String loadedUrl(MainActivity activity) {
        // Returns null unless the web view fragment holds the main container, so a web view from
        // before is never read.
        if (!(activity.getSupportFragmentManager().findFragmentById(R.id.main_activity_container) instanceof HssWebViewFragment)) {
            return null;
        }
        WebView page = activity.findViewById(R.id.hss_web_view);
        return page == null ? null : shadowOf(page).getLastLoadedUrl();
    }

    private static View row(MainActivity activity, int title) {
        View found = activity.findViewById(R.id.about_list);
        if (!(found instanceof RecyclerView)) {
            return null;
        }
        RecyclerView list = (RecyclerView) found;
        // Only children that are currently laid out are searched; a row scrolled off screen is not
        // found.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.row_item_text);
            // contentEquals compares the title string with the view's CharSequence without
            // converting it first.
            if (text != null && activity.getString(title).contentEquals(text.getText())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

}
