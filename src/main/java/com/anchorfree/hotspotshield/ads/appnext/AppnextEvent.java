/*
 * Extends the Appnext AdMob interstitial adapter so that a shown ad's placement gets recorded. The
 * placement passed to a request is kept in a field. When the ad is shown and has loaded, it is
 * handed to AdTracker before the superclass shows it. requestInterstitialAd must therefore run
 * before showInterstitial, or the tracked placement is null.
 */
package com.anchorfree.hotspotshield.ads.appnext;

import android.content.Context;
import android.os.Bundle;

import com.anchorfree.hotspotshield.ads.AdTracker;
import com.appnext.sdk.adapters.admob.ads.AppnextAdMobCustomEventInterstitial;
import com.google.android.gms.ads.mediation.MediationAdRequest;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitialListener;

public class AppnextEvent extends AppnextAdMobCustomEventInterstitial {
    private static final String TAG = "ads::AppnextEvent";
    private String placementId = null;

    @Override
    public void requestInterstitialAd(Context context,
                                      CustomEventInterstitialListener listener,
                                      String placementId,
                                      MediationAdRequest request,
                                      Bundle bundle) {
        this.placementId = placementId;
        super.requestInterstitialAd(context, listener, placementId, request, bundle);
    }

    @Override
    public void showInterstitial() {
        //show event after tracking
        if (mAd.isAdLoaded()) {
            AdTracker.setAdAdapterInfo(TAG, placementId);
        }
        super.showInterstitial();
    }
}
