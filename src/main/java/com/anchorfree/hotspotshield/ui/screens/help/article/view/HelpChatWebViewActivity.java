/*
 * Opens the support chat page in a WebView with JavaScript enabled, taking its URL from the
 * launching intent's data, and keeps every link inside that view. Pages that ask for a file get
 * the system chooser through FileChooserChromeClient. It holds the WebView's callback until
 * onActivityResult delivers the chosen files, or until the chooser fails to start.
 */
package com.anchorfree.hotspotshield.ui.screens.help.article.view;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.anchorfree.hotspotshield.common.log.Log2;

import hssb.android.free.app.R;

public class HelpChatWebViewActivity extends AppCompatActivity {

    @BindView(R.id.web_view)
    WebView webView;

    private ValueCallback<Uri[]> filePathCallback;
    private Unbinder unbinder;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // Without a data URL there is nothing to load, so the activity closes before inflating its
        // layout, and unbinder stays null.
        if (intent == null || intent.getDataString() == null) {
            finish();
            return;
        }

        setContentView(R.layout.activity_help_chat_web_view);
        unbinder = ButterKnife.bind(this);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAllowFileAccess(true);

        webView.setWebChromeClient(new FileChooserChromeClient());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loads every navigation in this same WebView and returns true, so no link is
                // handed to another app.
                view.loadUrl(url);
                return true;
            }
        });
        String url = intent.getDataString();

        Log2.debug("HelpChatWebViewActivity", "Loading: " + url);
        webView.loadUrl(url);
    }

    @Override
    protected void onDestroy() {
        // Null when onCreate returned early, because binding only happens after the URL check.
        if (this.unbinder != null) {
            this.unbinder.unbind();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Request code 1 matches the chooser launch below, and parseResult needs API 21.
        if (requestCode == 1
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                && filePathCallback != null) {
            Uri[] result = WebChromeClient.FileChooserParams.parseResult(resultCode, intent);
            filePathCallback.onReceiveValue(result);
            // Cleared so a later result cannot be delivered to a callback that was already
            // answered.
            filePathCallback = null;
        }
    }

    public class FileChooserChromeClient extends WebChromeClient {

        @Override
        @TargetApi(21)
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                         final FileChooserParams fileChooserParams) {

            // Stored before launching so onActivityResult can answer it; only one pending callback
            // is held at a time.
            HelpChatWebViewActivity.this.filePathCallback = filePathCallback;

            Intent intent = null;
            try {
                intent = fileChooserParams.createIntent();
                startActivityForResult(intent, 1);
            } catch (Exception e) {
                // If no chooser can be started, the callback is answered with null at once and
                // cleared, and false is returned.
                HelpChatWebViewActivity.this.filePathCallback.onReceiveValue(null);
                HelpChatWebViewActivity.this.filePathCallback = null;

                return false;
            }
            // True signals that the result will arrive through onActivityResult.
            return true;
        }
    }
}
