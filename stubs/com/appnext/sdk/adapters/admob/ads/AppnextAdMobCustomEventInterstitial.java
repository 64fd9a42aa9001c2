/* Stand-in for the Appnext AdMob adapter (not served): loads no ads; every request fails with "no fill" so the app goes on. */
package com.appnext.sdk.adapters.admob.ads;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.mediation.MediationAdRequest;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitial;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitialListener;

public class AppnextAdMobCustomEventInterstitial implements CustomEventInterstitial {
    /** The ad that a subclass asks whether it is loaded. */
    protected Interstitial mAd = new Interstitial();

    @Override
    public void requestInterstitialAd(Context context, CustomEventInterstitialListener listener,
            String placementId, MediationAdRequest request, Bundle bundle) {
        // placementId, request and bundle are ignored here, and nothing ever loads; the real
        // adapter uses the placement to ask Appnext for an ad.
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL));
    }

    @Override
    public void showInterstitial() {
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

    public static class Interstitial {
        public boolean isAdLoaded() {
            return false;
        }
    }
}
