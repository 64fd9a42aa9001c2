/*
 * Shows a Facebook interstitial that is created and loaded in onCreate and shown as soon as it
 * loads. Dismissal ends the screen with result 0, a click ends it at once with result 3, and an
 * SDK error ends it with the SDK's error code. The ad object is detached and destroyed in
 * onDestroy.
 */
package com.anchorfree.ui.ads;

import android.os.Bundle;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import unnamed.AppUtils;

public class FacebookAdActivity extends AdsBaseActivity implements InterstitialAdListener {

    public static final String TAG = FacebookAdActivity.class.getSimpleName();
    private InterstitialAd interstitialAd = null;

    @Override
    protected void onCreate(Bundle icicle) {
	super.onCreate(icicle);
	if (adSession.provider == null) {
	    finishWithError(14, 30003);
	    return;
	}

	new StringBuilder("p = ").append(adSession.provider.id).append(", id = ").append(adSession.provider.placementId);
	// Falls back to a fixed placeholder id when the provider has no placement id.
	final String id = AppUtils.isNotEmpty(adSession.provider.placementId) ? adSession.provider.placementId : "YOUR_FACEBOOK_PLACEMENT_ID";
	interstitialAd = new InterstitialAd(this,  id);
	interstitialAd.setAdListener(this);
	interstitialAd.loadAd();
    }



    @Override
    protected void onDestroy() {
	// The listener is cleared before destroy so no callback reaches a finishing activity.
	if (interstitialAd != null) {
	    interstitialAd.setAdListener(null);
	    interstitialAd.destroy();
	    interstitialAd = null;
	}
	super.onDestroy();
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
	adSession.resultCode = 0;
	hideLoadingViews();
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
	finishWithCode(getProviderId(), 0);
    }

    @Override
    public void onError(Ad ad, AdError error) {
	new StringBuilder("got: ").append(error.getErrorMessage()).append(" : ").append(error.getErrorCode());
	finishWithError(getProviderId(), error.getErrorCode());
    }

    @Override
    public void onAdLoaded(Ad ad)
    {
	new StringBuilder("enter; ad=").append(ad).append(", inter=").append(interstitialAd);
	if (interstitialAd != null) {
	    // Shows only when the callback is for this activity's own ad and the SDK reports it
	    // loaded.
	    if (interstitialAd == ad && interstitialAd.isAdLoaded()) {
		interstitialAd.show();
	    }
	}
    }

    @Override
    public void onAdClicked(Ad ad)
    {
	// A click ends the screen immediately, before dismissal.
	finishWithCode(getProviderId(), 3);
    }
}
