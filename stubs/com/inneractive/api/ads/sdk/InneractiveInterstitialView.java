/* Stand-in for the Inneractive SDK (not served): loads no ads; every load fails with NO_FILL so the app goes on. */
package com.inneractive.api.ads.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InneractiveInterstitialView {
    public interface InneractiveInterstitialAdListener {
        void inneractiveInterstitialLoaded(InneractiveInterstitialView view);

        void inneractiveInterstitialFailed(InneractiveInterstitialView view, InneractiveErrorCode errorCode);

        void inneractiveInterstitialShown(InneractiveInterstitialView view);

        void inneractiveInterstitialClicked(InneractiveInterstitialView view);

        void inneractiveInterstitialDismissed(InneractiveInterstitialView view);

        void inneractiveInterstitialVideoCompleted(InneractiveInterstitialView view);

        void inneractiveAdWillOpenExternalApp(InneractiveAdView view);

        void inneractiveInternalBrowserDismissed(InneractiveAdView view);
    }

    private InneractiveInterstitialAdListener listener;

    public InneractiveInterstitialView(Context context, String appId) {
    }

    public void setMediationName(InneractiveMediationName name) {
    }

    public void setInterstitialAdListener(InneractiveInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void setUserParams(InneractiveUserConfig config) {
    }

    public void setKeywords(String keywords) {
    }

    public void loadAd() {
        // Posted rather than called directly, so the failure reaches the listener after loadAd
        // returns.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.inneractiveInterstitialFailed(this, InneractiveErrorCode.NO_FILL);
            }
        });
    }

    /**
     * Always false here, since no load ever succeeds.
     */
    public boolean isReady() {
        return false;
    }

    /** Nothing is loaded, so nothing is shown. */
    public void showAd() {
    }

    public void destroy() {
        listener = null;
    }
}
