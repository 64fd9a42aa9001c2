/*
 * Serves MoPub interstitials through Google Mobile Ads custom-event mediation.
 * requestInterstitialAd takes the ad unit from the server parameter, creates a MoPubInterstitial,
 * attaches a MoPubEventForwarder that relays MoPub callbacks to the Google listener, and starts
 * loading. showInterstitial then shows that ad and onDestroy releases it.
 */
package com.anchorfree.hotspotshield.ads.mopub;

import android.content.Context;
import android.os.Bundle;

import com.anchorfree.hotspotshield.ads.AdTracker;
import com.anchorfree.hotspotshield.common.StringUtils;
import com.anchorfree.hotspotshield.common.log.Log2;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.mediation.MediationAdRequest;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitial;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitialListener;
import com.mopub.mobileads.MoPubInterstitial;

public class MoPubEvent implements CustomEventInterstitial {
    private static final String TAG = "ads::MoPubEvent";
    private MoPubInterstitial interstitialAd = null;
    /**
     * Ad unit of the last accepted request, passed to AdTracker when the ad is shown.
     */
    private String adUnitId = null;

    @Override
    public void requestInterstitialAd(Context context, CustomEventInterstitialListener customEventInterstitialListener, String adUnit, MediationAdRequest mediationAdRequest, Bundle bundle) {
        Log2.debug(TAG, "adUnit = " + adUnit);
        // An empty ad unit fails the request as invalid, and no new interstitial is created or
        // loaded.
        if (StringUtils.isEmpty(adUnit)) {
            customEventInterstitialListener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
            return;
        }
        interstitialAd = new MoPubInterstitial(context, adUnit);
        interstitialAd.setInterstitialAdListener(new MoPubEventForwarder(customEventInterstitialListener));

        interstitialAd.load();

        this.adUnitId = adUnit;
    }

    @Override
    public void showInterstitial() {
        Log2.trace(TAG);
        // Shows without checking readiness, guarding only against no ad having been created.
        if (interstitialAd != null) {
            AdTracker.setAdAdapterInfo(TAG, adUnitId);
            interstitialAd.show();
        }
    }

    @Override
    public void onDestroy() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
    }


    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }
}
