/*
 * Relays each ad lifecycle callback from a Google Mobile Ads ad to the mediation listener given at
 * construction, logging every call and also logging the error code on failure. Both publisher
 * adapters attach one of these as their ad listener, so load, open, click, close and leave-app
 * events reach the mediation layer unchanged.
 */
package com.anchorfree.hotspotshield.ads.dfp;

import com.anchorfree.hotspotshield.common.log.Log2;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitialListener;

public class PublisherEventForwarder extends AdListener {
    private static final String TAG = "ads::PublisherEventForwarder";
    private final CustomEventInterstitialListener listener;

    public PublisherEventForwarder(CustomEventInterstitialListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAdLoaded() {
        Log2.ignore(TAG);
        listener.onAdLoaded();
    }

    @Override
    public void onAdFailedToLoad(int error) {
        Log2.verbose(TAG, "error = " + error);
        listener.onAdFailedToLoad(error);
    }

    @Override
    public void onAdOpened() {
        Log2.ignore(TAG);
        listener.onAdOpened();
    }

    @Override
    public void onAdClicked() {
        Log2.ignore(TAG);
        listener.onAdClicked();
    }

    @Override
    public void onAdClosed() {
        Log2.ignore(TAG);
        listener.onAdClosed();
    }

    @Override
    public void onAdLeftApplication() {
        Log2.ignore(TAG);
        listener.onAdLeftApplication();
    }
}
