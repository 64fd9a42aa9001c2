/*
 * Tracks whether the page now loading failed and reports the outcome once it finishes.
 * onPageStarted clears the error state, and the error callbacks record the latest code and
 * description. onPageFinished then tells the listener success or error, depending on whether a
 * code was recorded in between.
 */
package com.anchorfree.hotspotshield.ui.screens.webview.view;

import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import com.anchorfree.hotspotshield.common.Preconditions;
import com.anchorfree.hotspotshield.common.log.Log2;

public class HssWebViewClient extends WebViewClient {

    private final HssWebViewListener listener;
    private @Nullable String errorDescription;
    private int errorCode;

    public HssWebViewClient(HssWebViewListener listener) {
        this.listener = listener;
    }

    // Integer.MIN_VALUE marks "no error received"
    private void resetError() {
        errorCode = Integer.MIN_VALUE;
        errorDescription = null;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        Log2.verbose("HssWebViewClient", url);
        // Resetting here keeps an error from a previous page from being reported for this one.
        resetError();
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        Log2.verbose("HssWebViewClient", url + " ec = " + errorCode + " em = " + errorDescription);
        super.onPageFinished(view, url);

        // Any value other than the sentinel, whichever callback stored it, is reported as an
        // error.
        if (errorCode == Integer.MIN_VALUE) {
            listener.onLoadSuccess();
        } else {
            // Every path that sets errorCode sets a non-null description too.
            Preconditions.checkNotNull(errorDescription);
            listener.onLoadError(errorCode, errorDescription);
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        Log2.verbose("HssWebViewClient", errorCode + " :: " + description);
        super.onReceivedError(view, errorCode, description, failingUrl);

        // This older callback records every error it receives, with no main-frame check.
        this.errorCode = errorCode;
        this.errorDescription = description;
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        Log2.verbose("HssWebViewClient", "M :: " + error.getErrorCode() + " :: " + error.getDescription());
        // Failures of sub-resources such as images or scripts are ignored, so they cannot turn a
        // loaded page into an error screen.
        if (request.isForMainFrame()) {
            errorCode = error.getErrorCode();
            errorDescription = error.getDescription()
                    .toString();
        }
        super.onReceivedError(view, request, error);
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        Log2.verbose("HssWebViewClient", errorResponse.getStatusCode() + " :: " + errorResponse.getReasonPhrase());
        super.onReceivedHttpError(view, request, errorResponse);
        if (request.isForMainFrame()) {
            errorCode = errorResponse.getStatusCode();
            String reasonPhrase = errorResponse.getReasonPhrase();
            // With no reason phrase, the status code itself becomes the description; for example,
            // 404 gives "404".
            errorDescription = reasonPhrase != null ? reasonPhrase : String.valueOf(errorCode);
        }
    }
}
