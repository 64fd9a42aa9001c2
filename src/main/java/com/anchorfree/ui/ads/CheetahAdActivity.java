/*
 * Shows a Cheetah interstitial: onCreate creates and loads it, the load callback shows it, and
 * display, click, dismiss and failure callbacks update the session through the base class. Any
 * exception during setup ends the screen with error 30003.
 */
package com.anchorfree.ui.ads;

import android.os.Bundle;

import com.cmcm.adsdk.interstitial.InterstitialAdCallBack;
import com.cmcm.adsdk.interstitial.InterstitialAdManager;

public class CheetahAdActivity extends AdsBaseActivity implements InterstitialAdCallBack {

    public static final String TAG = CheetahAdActivity.class.getSimpleName();
    private InterstitialAdManager interstitialManager;

    @Override
    protected void onCreate(Bundle icicle) {
	super.onCreate(icicle);

	new StringBuilder("a = ").append(adSession.provider);
	try {
	    interstitialManager = new InterstitialAdManager(getApplicationContext(), adSession.provider.placementId);
	    interstitialManager.setInterstitialCallBack(this);
	    interstitialManager.loadAd();
	} catch (Throwable e) {
	    e.getMessage();
	    // The provider id 24 is fixed here, not read from the session.
	    onAdError(24, adSession.adType, 30003, false);
	}
    }

    @Override
    public void onAdLoaded() {
	if (interstitialManager != null) {
	    interstitialManager.showAd();
	}
    }

    @Override
    public void onAdDismissed() {
	// Finishes without changing the result, so the close report carries 0 from display or 3 from a
	// click.
	finish();
    }

    @Override
    public void onAdDisplayed() {
	adSession.resultCode = 0;
	hideLoadingViews();
    }

    @Override
    public void onAdClicked() {
	trackAdClick();
    }

    @Override
    public void onAdLoadFailed(int errorCode)
    {
	// The SDK's own error code is stored as the session error code.
	finishWithError(getProviderId(), errorCode);
    }
}
