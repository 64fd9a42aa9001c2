/*
 * Shows an http or https page from a VIEW intent in a WebView and reports the visit to Google App
 * Indexing; any other launch finishes at once. The page title comes from the last path segment and
 * the description from the path. Both feed the view action that onStart starts and onStop ends
 * around the GoogleApiClient connection. Every service reply shows or hides the connect button
 * from the connection state in app info, and the button opens ViewHome with a connect request.
 */
package com.anchorfree.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.appindexing.Thing;
import com.google.android.gms.common.api.GoogleApiClient;

import hssb.android.free.app.R;

import java.util.Locale;

import unnamed.ConnectionState;
import unnamed.WebHeaders;

public class AppIndexActivity extends AFServiceActivity implements OnClickListener {
    private Uri dataUri;
    public static final String TAG = AppIndexActivity.class.getSimpleName();

    /**
     * Null unless the launch was a web VIEW intent, so onStart and onStop skip indexing otherwise.
     */
    private GoogleApiClient client;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_app_index_activity);

        WebView w = (WebView) findViewById(R.id.view_app_index_webview);

        String action = launchIntent.getAction();
        dataUri = launchIntent.getData();
        if ((Intent.ACTION_VIEW.equals(action)) && isWebUri(dataUri)) {
            client = new GoogleApiClient.Builder(getApplicationContext()).addApi(AppIndex.API).build();
            // For example, a last segment "free-vpn-tips" becomes the title "Free Vpn Tips".
            title = toTitleCase(dataUri.getLastPathSegment());

            path = dataUri.getPath();
            w.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Null or non-web URLs return true, so the WebView does not load them; web
                    // URLs are loaded explicitly through loadUrl.
                    if (url == null || !isWebUri(Uri.parse(url))) {
                        return true;
                    }
                    view.loadUrl(url);
                    return false; // then it is not handled by default action
                }
            });
            w.getSettings().setJavaScriptEnabled(true);
            // WebHeaders.headers go only with this first load; links followed in
            // shouldOverrideUrlLoading load without them.
            w.loadUrl(dataUri.toString(), WebHeaders.headers);
            return;
        }
        // Binding to the service already began in super.onCreate and is undone by onDestroy after
        // this finish.
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back always opens ViewHome instead of returning to whatever launched this page.
        startActivity(new Intent(getApplicationContext(), ViewHome.class));
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.app_index_connect_btn:
                analytics.trackEvent(TAG, "btn_app_idx_connect", null, 0, null);
                // Hands the connect request to ViewHome with reason "m_ui_other", the page Uri as
                // reason_detail, this class as origin, "app_index_page" as source and connect set
                // to true.
                startActivity(new Intent(getApplicationContext(), ViewHome.class).setAction("hssb.android.free.app.DO_CONNECT")
                        .putExtra("reason", "m_ui_other")
                        .putExtra("reason_detail", dataUri).putExtra("origin", TAG).putExtra("source", "app_index_page")
                        .putExtra("connect", true));
                finish();
                break;
        }
    }

    private static boolean isWebUri(Uri uri) {
        if (uri == null || uri.getScheme() == null) {
            return false;
        }
        // Lowercasing with Locale.US makes "HTTPS" match on every device locale.
        String scheme = uri.getScheme().toLowerCase(Locale.US);
        return "http".equals(scheme) || "https".equals(scheme);
    }

    private static String toTitleCase(String str) {

        if (str == null) {
            return "";
        }
        // Empty pieces from doubled or leading hyphens are skipped, and each word keeps its
        // remaining letters, so "a--b" gives "A B".
        String[] arr = str.split("-");
        StringBuilder sb = new StringBuilder();

        for (String s : arr) {
            if (s.isEmpty()) {
                continue;
            }
            sb.append(s.substring(0, 1).toUpperCase(Locale.getDefault())).append(s.substring(1)).append(" ");
        }
        // The trim removes the space appended after the last word.
        return sb.toString().trim();

    }

    /**
     * Set only on the web branch of onCreate and read by getIndexAction.
     */
    private String title;
    private String path;

    /**
     * Builds the App Indexing view action for the shown page.
     */
    private Action getIndexAction() {
        // Built fresh on each call from the same fields, so the start and end calls describe the
        // same page.
        Thing object = new Thing.Builder().setName(title).setDescription(path).setUrl(dataUri).build();
        return new Action.Builder(Action.TYPE_VIEW).setObject(object).setActionStatus(Action.STATUS_TYPE_COMPLETED)
                .build();

    }

    @Override
    public void onStart() {
        super.onStart();
        if (client != null) {
            client.connect();
            AppIndex.AppIndexApi.start(client, getIndexAction());
        }
    }

    @Override
    public void onStop() {
        if (client != null) {
            // The action ends before the client disconnects, and both happen before the base
            // onStop.
            AppIndex.AppIndexApi.end(client, getIndexAction());
            client.disconnect();
        }
        super.onStop();
    }

    @Override
    public final boolean needsService() {
        return true;
    }

    @Override
    public final void handleServiceMessage(Message msg) {
        if (appInfo != null) {
            // A missing "48" key reads as 0; the button hides while the state is CONNECTED and
            // shows otherwise.
            boolean connected = ConnectionState.fromCode(appInfo.getInt("48")) == ConnectionState.CONNECTED;
            findViewById(R.id.app_index_connect_btn).setVisibility(connected ? View.GONE : View.VISIBLE);
        }
    }
}
