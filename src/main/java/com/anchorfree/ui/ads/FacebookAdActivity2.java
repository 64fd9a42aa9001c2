/*
 * Facebook interstitial screen that keeps one ad object across restarts and tracks its progress in
 * the inherited state field. Each onStart either creates and loads a fresh ad, or reuses the
 * current one by showing it if already loaded or reloading it otherwise. Once the ad displays or
 * fails, the outcome is reported, the ad is released and the screen moves to the background. The
 * state values set here are 1 when a load starts, 2 when loaded, 3 when a reused ad is shown, 4
 * after display, dismissal or click, and 5 on error.
 */
package com.anchorfree.ui.ads;

import android.os.Bundle;

import com.anchorfree.ex.CrashCollector;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import unnamed.AppUtils;

public class FacebookAdActivity2 extends AFAdActivity implements InterstitialAdListener {

    private InterstitialAd interstitialAd = null;

    @Override
    protected void onStart() {
	    super.onStart();

        if (adSession.provider != null) {
            new StringBuilder("p = ").append(adSession.provider.id).append(", id = ").append(adSession.provider.placementId);
            final String id = AppUtils.isNotEmpty(adSession.provider.placementId) ? adSession.provider.placementId : "YOUR_FACEBOOK_PLACEMENT_ID";
            // A new ad is built when none exists or the previous one was shown, finished or
            // failed; states 1 and 2 keep the current object.
            if (interstitialAd == null || state == 3 || state == 4 || state == 5) {
                state = 1;
                interstitialAd = new InterstitialAd(this,  id);
                interstitialAd.setAdListener(this);
                interstitialAd.loadAd();
                scheduleReport(true);
            } else {
                interstitialAd.setAdListener(this);
                // A reused ad that is already loaded is logged as "_loaded" and shown at once
                // without another load.
                if (interstitialAd.isAdLoaded()) {
	                final Bundle bl = new Bundle();
	                bl.putString("action_category", "ad");
	                bl.putString("reason", className);
	                bl.putString("reason_detail", "reuse");
	                bl.putString("error", "");
	                bl.putInt("error_code", 0);
	                bl.putString("notes", id);
	                bl.putString("aaid", adSession != null ? adSession.aaid : "");
                    analytics.trackReport(className, "android_report", className + "_loaded", null, 0, bl);
                    if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                        state = 3;
                        interstitialAd.show();
                    }
                } else {
	                // Not loaded yet: reportRunnable is posted for 20 seconds and cancelled in
	                // onInterstitialDisplayed if the ad appears first.
	                handler.postDelayed(reportRunnable, 20000);
	                final Bundle bl = new Bundle();
	                bl.putString("action_category", "ad");
	                bl.putString("reason", className);
	                bl.putString("reason_detail", "reuse-wait");
	                bl.putString("error", "");
	                bl.putInt("error_code", 0);
	                bl.putString("notes", id);
	                bl.putString("aaid", adSession != null ? adSession.aaid : "");
	                analytics.trackReport(className, "android_report", className + "_empty", null, 0, bl);
                    try {
                        interstitialAd.loadAd();
	                    scheduleReport(true);
                    } catch (Exception e) {
	                    CrashCollector.logException(e);
	                    finishWithError(1, 30006);
                    }
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (interstitialAd != null) {
            interstitialAd.setAdListener(null);
	        interstitialAd.destroy();
        }
	    // Cleared even when no ad existed, so a later onStart always starts from null.
	    interstitialAd = null;
	    super.onDestroy();
    }

	private void releaseAd() {
		if (interstitialAd != null) {
			interstitialAd.setAdListener(null);
			interstitialAd.destroy();
		}
		interstitialAd = null;
	}


	@Override
    public final int getProvider()
    {
	return 27;
    }

    @Override
    public final void finishWithError(final int providerId, final int errorCode) {
        // State is set first, so later callbacks and the next onStart see the ad as failed and
        // build a new one.
        state = 5;
        if (interstitialAd != null) {
            // The first argument is stored as the result code; onError passes 1, giving result 1
            // with the SDK's error code.
            adSession.resultCode = providerId;
            adSession.errorCode = errorCode;
	        reportAdResult();
            sendAdEvent();
            if (state != 1 && state != 2) {
                releaseAd();
            }
        }
        finishToBackground();
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
	handler.removeCallbacks(reportRunnable);
        // Display is the success path: result and error are both 0, the outcome is reported, the
        // ad is released and the activity goes to the background.
        state = 4;
        if (interstitialAd != null) {
            adSession.resultCode = 0;
            adSession.errorCode = 0;
	        reportAdResult();
	        sendAdEvent();
            releaseAd();
        }
        finishToBackground();
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // Only updates state, which makes the next onStart create a fresh ad.
        state = 4;
    }

    @Override
    public void onError(Ad ad, AdError error) {
        finishWithError(1, error.getErrorCode());
    }

    @Override
    public void onAdLoaded(Ad ad)
    {
        state = 2;
	scheduleReport(false);
        // Shows as soon as loading completes; the report scheduled with true at load start is
        // rescheduled with false here.
        interstitialAd.show();
    }

    @Override
    public void onAdClicked(Ad ad)
    {
	// A click only updates state; no result is recorded.
	state = 4;
    }
}
