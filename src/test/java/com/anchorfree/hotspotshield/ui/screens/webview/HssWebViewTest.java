/*
 * Checks the in-app web view's failure handling. The test opens a help desk URL and drives the
 * page's WebViewClient callbacks by hand, since Robolectric's WebView loads nothing, then reads
 * the error, progress and page views. A failed main page shows the retry view, retry hides it and
 * shows progress, and an HTTP error for a subresource leaves the page visible.
 */
package com.anchorfree.hotspotshield.ui.screens.webview;

import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.anchorfree.hotspotshield.testsupport.AppTest;
import com.anchorfree.hotspotshield.ui.activity.MainActivity;

import org.junit.Test;

import java.lang.reflect.Proxy;

import hssb.android.free.app.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HssWebViewTest extends AppTest {

    @Test
    public void aFailedPageOffersRetryThatLoadsItAgain() {
        MainActivity activity = launchHome();
        String url = helpDesk().baseUrl() + "page";
        activity.openUrl(url, "test");
        assertTrue(waitFor(() -> activity.findViewById(R.id.hss_web_view) != null));
        WebView page = activity.findViewById(R.id.hss_web_view);
        WebViewClient client = shadowOf(page).getWebViewClient();
        // The shadow records the URL handed to loadUrl, which proves the screen asked for the
        // page.
        assertEquals(url, shadowOf(page).getLastLoadedUrl());

        client.onPageStarted(page, url, null);
        // A host lookup failure arrives through the four-argument callback, between start and
        // finish as a real load would report it.
        client.onReceivedError(page, WebViewClient.ERROR_HOST_LOOKUP, "no host", url);
        client.onPageFinished(page, url);
        idle();
        View retry = activity.findViewById(R.id.hss_web_view_error);
        assertEquals(View.VISIBLE, retry.getVisibility());

        retry.performClick();
        idle();
        assertEquals(View.GONE, retry.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.hss_web_view_progress).getVisibility());
        client.onPageStarted(page, url, null);
        // A missing image of the page does not fail the page itself.
        WebResourceRequest image = (WebResourceRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{WebResourceRequest.class}, (proxy, method, args) -> false);
        // The proxy built above answers every call with false, so isForMainFrame() reports a
        // subresource and its 404 must not show the error view.
        client.onReceivedHttpError(page, image, new WebResourceResponse("image/png", null, 404, "Not Found", null, null));
        client.onPageFinished(page, url);
        idle();
        assertEquals(View.VISIBLE, page.getVisibility());
    }

}
