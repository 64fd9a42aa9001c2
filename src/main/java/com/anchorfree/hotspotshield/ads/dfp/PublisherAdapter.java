/*
 * Custom interstitial event that loads a Google Mobile Ads publisher interstitial when asked and
 * shows it later. requestInterstitialAd builds a new interstitial and routes its callbacks through
 * a PublisherEventForwarder to the mediation listener. It then starts loading with a request that
 * carries the optional location from the extras. showInterstitial works only after a request whose
 * ad has finished loading, so calls must come in request-then-show order. The lifecycle callbacks
 * do nothing.
 */
package com.anchorfree.hotspotshield.ads.dfp;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import com.anchorfree.hotspotshield.ads.AdTracker;
import com.anchorfree.hotspotshield.common.log.Log2;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.google.android.gms.ads.mediation.MediationAdRequest;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitial;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitialListener;

import hssb.android.free.app.R;

public class PublisherAdapter implements CustomEventInterstitial {
    private static final String TAG = "ads::PublisherAdapter";
    /**
     * Null until the first request, and each request replaces it, so only the most recently
     * requested ad can ever be shown.
     */
    private PublisherInterstitialAd interstitialAd = null;

    private PublisherAdRequest getAdRequest(Context context, Location loc) {
        Log2.verbose(TAG, "loc = " + loc);
        PublisherAdRequest.Builder builder = new PublisherAdRequest.Builder();
        if (loc != null) {
            builder.setLocation(loc);
        }
        // The content URL is the store URL prefix from string resources with the app package name
        // appended.
        builder.setContentUrl(context.getString(R.string.play_url) + "hssb.android.free.app");

        return builder.build();
    }

    @Override
    public void requestInterstitialAd(Context context, CustomEventInterstitialListener listener,
            String adUnitID, MediationAdRequest mediationAdRequest, Bundle customEventExtras) {
        interstitialAd = new PublisherInterstitialAd(context);
        interstitialAd.setAdUnitId(adUnitID);
        interstitialAd.setAdListener(new PublisherEventForwarder(listener));
        // Extras may be null, and a missing "location" key also gives null; in both cases the
        // request carries no location.
        interstitialAd.loadAd(getAdRequest(context, customEventExtras != null
                ? (Location) customEventExtras.getParcelable("location") : null));
    }

    @Override
    public void showInterstitial() {
        Log2.ignore(TAG);
        // If nothing was requested or loading has not finished, nothing is shown and the listener
        // is not told.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            AdTracker.setAdAdapterInfo(TAG, interstitialAd.getAdUnitId());
            interstitialAd.show();
        }
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }
}
