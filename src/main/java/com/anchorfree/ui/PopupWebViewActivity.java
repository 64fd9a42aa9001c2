/*
 * Screen that inflates a layout holding a PopupWebView and loads the URL passed in the extras
 * under the key url when it is not empty; it also configures analytics with every tracking option
 * turned on.
 */
package com.anchorfree.ui;

import android.os.Bundle;

import hssb.android.free.app.R;

import unnamed.AppUtils;
import unnamed.Tracker;

public class PopupWebViewActivity extends AFBaseActivity {
    public static final String TAG = PopupWebViewActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.popup_webview_activity);

        final String url = extras.getString("url");

        if (AppUtils.isNotEmpty(url)) {
            PopupWebView popupWebView = (PopupWebView) findViewById(R.id.web_view);
            // Loads through the package-private webView field, as PopupWebView has no loading
            // method of its own.
            popupWebView.webView.loadUrl(url);
        }
    }

    @Override
    public final Tracker.TrackerOptions createAnalyticsConfig() {
        // Builder is keyed by TAG, the simple class name, so this screen's analytics are reported
        // under that name.
        Tracker.TrackerOptions.TrackerOptionsBuilder builder = new Tracker.TrackerOptions.TrackerOptionsBuilder(TAG);
        builder.sendEvents = true;
        builder.trackScreens = true;
        builder.trackExceptions = true;
        builder.trackTiming = true;
        return builder.build();
    }
}
