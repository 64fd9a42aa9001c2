/*
 * Custom AdMob interstitial event using a Facebook InterstitialAd, with the same request, show and
 * destroy flow as FacebookCpmEvent under its own tracking tag. A request creates the ad for the
 * placement, wires a FacebookEventForwarder to the AdMob listener, and loads. showInterstitial
 * reports the tag and placement to AdTracker before showing. Show and destroy depend on a prior
 * request.
 */
package com.anchorfree.hotspotshield.ads.facebook;

import android.content.Context;
import android.os.Bundle;

import com.anchorfree.hotspotshield.ads.AdTracker;
import com.anchorfree.hotspotshield.common.log.Log2;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.mediation.MediationAdRequest;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitial;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitialListener;

public class FacebookFillEvent implements CustomEventInterstitial {
    private static final String TAG = "ads::FacebookFillEvent";

    private InterstitialAd interstitialAd = null;


    @Override
    public void requestInterstitialAd(Context context,
                                      final CustomEventInterstitialListener listener,
                                      String placementId, MediationAdRequest mediationAdRequest,
                                      Bundle bundle) {

        this.interstitialAd = new InterstitialAd(context, placementId);

        // Setting the listener before loadAd ensures that a load which finishes at once still
        // reaches AdMob.
        this.interstitialAd.setAdListener(new FacebookEventForwarder(listener));

        this.interstitialAd.loadAd();
    }


    @Override
    public void showInterstitial() {
        Log2.trace(TAG);
        // Without a prior request there is no ad, and the call only logs.
        if (interstitialAd != null) {
            //show event after tracking
            AdTracker.setAdAdapterInfo(TAG, interstitialAd.getPlacementId());

            interstitialAd.show();
        }
    }


    @Override
    public void onDestroy() {

        // Destroy is skipped unless the ad reports itself loaded.
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.destroy();
        }
    }


    @Override
    public void onPause() {
        // There's nothing to do here.
    }


    @Override
    public void onResume() {
        // There's nothing to do here.
    }
}
