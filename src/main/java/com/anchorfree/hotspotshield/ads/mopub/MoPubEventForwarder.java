/*
 * Relays each MoPub interstitial callback to the matching Google custom-event listener call,
 * logging the ad, and on failure also the error code, before forwarding. It holds only the Google
 * listener given at construction.
 */
package com.anchorfree.hotspotshield.ads.mopub;

import com.anchorfree.hotspotshield.common.log.Log2;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitialListener;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;

public class MoPubEventForwarder implements MoPubInterstitial.InterstitialAdListener {
    private static final String TAG = "ads::MoPubEventForwarder";
    private final CustomEventInterstitialListener interstitialListener;

    /**
     * Package-private, so only classes in this package can create a forwarder.
     */
    MoPubEventForwarder(final CustomEventInterstitialListener interstitialListener) {
        this.interstitialListener = interstitialListener;
    }

    @Override
    public void onInterstitialLoaded(MoPubInterstitial interstitial) {
        Log2.debug(TAG, "ad = " + interstitial);
        interstitialListener.onAdLoaded();
    }

    @Override
    public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
        Log2.debug(TAG, "ad = " + interstitial + ", ec = " + errorCode);
        // The numeric code handed to Google is the MoPub error's enum ordinal, its position in the
        // MoPubErrorCode declaration.
        interstitialListener.onAdFailedToLoad(errorCode.ordinal());
    }

    @Override
    public void onInterstitialShown(MoPubInterstitial interstitial) {
        Log2.debug(TAG, "ad = " + interstitial);
        interstitialListener.onAdOpened();
    }

    @Override
    public void onInterstitialClicked(MoPubInterstitial interstitial) {
        Log2.debug(TAG, "ad = " + interstitial);
        interstitialListener.onAdClicked();
    }

    @Override
    public void onInterstitialDismissed(MoPubInterstitial interstitial) {
        Log2.debug(TAG, "ad = " + interstitial);
        interstitialListener.onAdClosed();
    }
}
