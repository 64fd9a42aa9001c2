/*
 * Relays each Facebook interstitial callback to a single AdMob custom event listener, logging it
 * first. Display maps to opened, dismiss to closed, and load to loaded. A click maps to both
 * clicked and left-application, and an error maps to a failed-to-load code. Impressions are only
 * logged.
 */
package com.anchorfree.hotspotshield.ads.facebook;

import com.anchorfree.hotspotshield.common.log.Log2;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitialListener;

/**
 * Forwards Facebook interstitial events to the AdMob custom event listener.
 */
class FacebookEventForwarder implements InterstitialAdListener {
    private static final String TAG = "ads::FacebookEventForwarder";

    /**
     * Fixed at construction. Every callback except impressions calls this listener, so it must not
     * be null.
     */
    private final CustomEventInterstitialListener interstitialListener;

    FacebookEventForwarder(CustomEventInterstitialListener listener) {
        this.interstitialListener = listener;
    }


    @Override
    public void onInterstitialDisplayed(Ad ad) {
        Log2.debug(TAG, "displayed: " + ad);
        interstitialListener.onAdOpened();
    }


    @Override
    public void onInterstitialDismissed(Ad ad) {
        Log2.debug(TAG, "dismissed: " + ad);
        interstitialListener.onAdClosed();
    }


    @Override
    public void onError(Ad ad, AdError adError) {
        Log2.debug(TAG, "failed: " + ad + ", error code: " + adError.getErrorCode() + ", error:"
                + adError.getErrorMessage());
        // Map Facebook error codes to AdMob error codes
        switch (adError.getErrorCode()) {
            case 1000:
                interstitialListener.onAdFailedToLoad(2);
                break;
            case 1001:
                interstitialListener.onAdFailedToLoad(3);
                break;
            case 2001:
                interstitialListener.onAdFailedToLoad(0);
                break;
            default:
                interstitialListener.onAdFailedToLoad(1);
                break;
        }
    }


    @Override
    public void onAdLoaded(Ad ad) {
        Log2.debug(TAG, "loaded: " + ad);
        interstitialListener.onAdLoaded();
    }


    @Override
    public void onAdClicked(Ad ad) {
        Log2.debug(TAG, "clicked: " + ad);
        // One click becomes two AdMob events, the click first and then the app being left.
        interstitialListener.onAdClicked();
        interstitialListener.onAdLeftApplication();
    }


    @Override
    public void onLoggingImpression(Ad ad) {
        Log2.debug(TAG, "impression: " + ad);
    }
}
