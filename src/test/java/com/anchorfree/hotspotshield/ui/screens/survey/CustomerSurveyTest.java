/*
 * Opens the customer survey on a page under the help-desk URL. The web view must load that URL at
 * once but stay hidden. It must then appear once the CTA is pressed and the page reports it has
 * finished loading.
 */
package com.anchorfree.hotspotshield.ui.screens.survey;

import android.view.View;
import android.webkit.WebView;

import com.anchorfree.hotspotshield.testsupport.AppTest;
import com.anchorfree.hotspotshield.ui.activity.MainActivity;

import org.junit.Test;

import hssb.android.free.app.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CustomerSurveyTest extends AppTest {

    @Test
    public void beginningTheSurveyShowsItsPageOnceLoaded() {
        MainActivity activity = launchHome();
        String url = helpDesk().baseUrl() + "survey";
        activity.showCustomerSurvey(url, "test");
        assertTrue(waitFor(() -> activity.findViewById(R.id.cta_button) != null));
        WebView page = activity.findViewById(R.id.web_view);
        assertEquals(url, shadowOf(page).getLastLoadedUrl());
        // Loading has begun, but the page is not shown yet.
        assertTrue(page.getVisibility() != View.VISIBLE);

        activity.findViewById(R.id.cta_button).performClick();
        // Robolectric's WebView loads no pages, so the test calls the client's start and finish
        // callbacks itself, in the order a real load would.
        shadowOf(page).getWebViewClient().onPageStarted(page, url, null);
        shadowOf(page).getWebViewClient().onPageFinished(page, url);
        assertTrue(waitFor(() -> page.getVisibility() == View.VISIBLE));
        // The views under the web view are removed from the layout once the page shows.
        assertEquals(View.GONE, activity.findViewById(R.id.views_under_web_view).getVisibility());
    }


}
