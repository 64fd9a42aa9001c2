/*
 * Turns a WebView page load into one loaded-or-failed callback on an ad listener. Each page start
 * clears the state, error callbacks mark the load as failed, and the first finish after a start
 * reports the outcome to the listener.
 */
package com.anchorfree.hotspotshield.ads.direct.webview;

import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.anchorfree.hotspotshield.common.log.Log2;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitialListener;

public class InterstitialWebViewClient extends WebViewClient {

  private static final String TAG = "ads::InterstitialWebViewClient";

  private final CustomEventInterstitialListener listener;
  /**
   * Keeps the listener from getting a second result when onPageFinished fires more than once for
   * the same load.
   */
  private boolean finishCalled = false;
  private boolean error = false;
  private long startTs = 0;

  public InterstitialWebViewClient(CustomEventInterstitialListener listener) {
    this.listener = listener;
  }

  @Override
  public void onPageStarted(WebView view, String url, Bitmap favicon) {
    super.onPageStarted(view, url, favicon);
    Log2.verbose(TAG, url);
    // Clearing the flags here means an error or finish from an earlier load never affects the
    // result of this one.
    startTs = System.currentTimeMillis();
    error = false;
    finishCalled = false;
  }

  @Override
  public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
    super.onReceivedError(view, errorCode, description, failingUrl);
    Log2.verbose(TAG, failingUrl + " failed with  " + errorCode + " :: " + description);
    // This overload carries no request, so any error it reports marks the load as failed.
    error = true;
  }

  @Override
  public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError webResourceError) {
    super.onReceivedError(view, request, webResourceError);
    Log2.verbose(TAG, request.getUrl() + " failed with  " + webResourceError.getErrorCode() + " :: " + webResourceError
        .getDescription());
    // OR-assignment lets only main-frame errors set the flag, and a later callback can never clear
    // it once set.
    error |= request.isForMainFrame();
  }

  /**
   * An HTTP error status of the page itself counts as a failure as well.
   */
  @Override
  public void onReceivedHttpError(WebView view, WebResourceRequest request,
                                  WebResourceResponse errorResponse) {
    super.onReceivedHttpError(view, request, errorResponse);
    Log2.verbose(TAG, request.getUrl() + " failed with " +
        " " + errorResponse.getStatusCode() + " :: " + errorResponse.getReasonPhrase());

    error |= request.isForMainFrame();
  }

  @Override

  public void onPageFinished(WebView view, String url) {
    super.onPageFinished(view, url);
    if (finishCalled) {
      return;
    }
    finishCalled = true;
    Log2.verbose(TAG, url + " finished in " + (System.currentTimeMillis() - startTs) + "ms");
    if (!error) {
      Log2.debug(TAG, "loaded");
      listener.onAdLoaded();
    } else {
      Log2.warning(TAG, "failed; internal error");
      // The same code 0 is sent whatever kind of error occurred.
      listener.onAdFailedToLoad(0);
    }
  }
}
