/*
 * Shows an ad by handing the work to an AdMobHelper built in the constructor. onCreate first lets
 * the base class fill adSession, then copies its fields one by one into the helper's own session.
 * It then asks the helper to load the ad for the session's event and ad unit id, or finishes with
 * code 30003 when there is no config. onDestroy releases the helper after the base teardown.
 */
package com.anchorfree.ui.ads;

import android.os.Bundle;

import unnamed.AdMobHelper;
import unnamed.AdSession;

/**
 * This activity shows an AdMob ad. You should have an ad configuration to start this activity.
 */
public class AdMobActivity extends AdsBaseActivity {

    public static final String TAG = AdMobActivity.class.getSimpleName();

    private AdMobHelper adHelper;

    public AdMobActivity() {
        super();

        // initialize helper
        adHelper = new AdMobHelper(true, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // copy the session into the helper
        AdSession helperSession = adHelper.adSession;
        // The helper keeps its own session object, so each field is copied across after
        // super.onCreate has loaded adSession.
        helperSession.config = adSession.config;
        helperSession.reason = adSession.reason;
        helperSession.reasonDetail = adSession.reasonDetail;
        helperSession.origin = adSession.origin;
        helperSession.result = adSession.result;
        helperSession.errorCode = adSession.errorCode;
        helperSession.connect = adSession.connect;
        helperSession.event = adSession.event;
        helperSession.fallback = adSession.fallback;
        helperSession.aaid = adSession.aaid;

        if (adSession.config != null) {
            adHelper.loadAd(getApplicationContext(), adSession.event, adSession.config.adUnitId, false);
        } else {
            finishWithError(21, 30003);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        adHelper.release();
    }

    /**
     * Does nothing but hide the loading views; no event is sent from here.
     */
    @Override
    public final void sendAdEvent() {

        // hide views
        hideLoadingViews();
    }
}
