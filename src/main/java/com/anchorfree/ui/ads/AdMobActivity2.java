/*
 * Shows a Google interstitial ad and reports the outcome through the base class. onStart either
 * builds and loads a new InterstitialAd, or reuses one left from an earlier start that has not
 * been shown, opened or failed. The shared listener and the methods below move the state field
 * through 1 (load started), 2 (loaded), 3 (show called), 4 (opened) and 5 (failed or finished).
 * Opening counts as success and goes through finishAfterShown, while load failures, missing ads
 * and timeouts go through finishWithError. Both report the result, send the ad event and move the
 * task to the background instead of finishing the activity.
 */
package com.anchorfree.ui.ads;

import android.content.res.Configuration;
import android.location.Location;
import android.os.Bundle;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import unnamed.AdConfig;

public class AdMobActivity2 extends AFAdActivity {

    /**
     * Null until the first onStart and again after releaseAd; a null value makes the next onStart
     * build and load a fresh ad.
     */
    InterstitialAd interstitialAd;

    /**
     * The same listener is attached to every InterstitialAd this activity creates or reuses, so
     * its callbacks drive state and finishing.
     */
    AdListener adListener = new AdListener() {

        @Override
        public final void onAdClosed() {
            super.onAdClosed();
        }

        @Override
        public final void onAdFailedToLoad(int errorCode) {

            // call super
            super.onAdFailedToLoad(errorCode);

            // translate error code
            errorCode = getAdMobAddHandback(errorCode);

            // report error
            Bundle data = new Bundle();
            data.putString("action_category", "ad");
            data.putString("reason", className);
            // cause of the problem: shown or loaded or clicked or etc
            data.putString("reason_detail", "load");
            // details text
            data.putString("error", "sdk error");
            // details error code
            data.putInt("error_code", errorCode);
            data.putString("aaid", adSession != null ? adSession.aaid : "");
            data.putString("notes", adSession != null && adSession.config != null ? adSession.config.adUnitId : "unknown");


            analytics.report(className, "android_report", className + "_failed", null, 0, data);

            state = 5;

            // close, report and back
            finishWithError(1, errorCode);
        }

        @Override
        public final void onAdLeftApplication() {
            super.onAdLeftApplication();
        }

        @Override
        public final void onAdOpened() {

            // Opening is treated as a completed show: finishAfterShown reports result 0 at once
            // rather than waiting for the close.
            state = 4;

            finishAfterShown();

            super.onAdOpened();
        }

        @Override
        public final void onAdLoaded() {
            // cancel loading report
            scheduleReport(false);

            state = 2;

            super.onAdLoaded();

            // cancel loading report
            scheduleReport(false);

            //
            // schedule show
            //

            if (resumed) {
                // When the activity is resumed the ad is shown straight away; a nonzero code from
                // showIfLoaded (30020, not loaded after all) ends the session with that code.
                int code = showIfLoaded();
                if (code != 0) {
                    // error
                    finishWithError(1, code);
                }
            } else {
                // report error
                Bundle data = new Bundle();
                // When not resumed, the loaded ad is kept with state 2 and only an interrupt is
                // reported; the next onStart sees state 2 and a loaded ad and shows it through the
                // reuse path.
                data.putString("action_category", "ad");
                data.putString("reason", "AdMob2");
                // cause of the problem: shown or loaded or clicked or etc
                data.putString("reason_detail", "invisible");
                // details text
                data.putString("error", "");
                // details error code
                data.putInt("error_code", 0);

                data.putString("aaid", adSession != null ? adSession.aaid : "");
                data.putString("notes", adSession != null && adSession.config != null ? adSession.config.adUnitId : "unknown");

                analytics.report(className, "android_report", className + "_interrupt", null, 0, data);
            }

        }
    };

    @Override
    public final int getProvider() {
        // Provider id that the base class passes to finishWithError from its loading timeout and
        // its home and recent-apps handlers.
        return 26;
    }

    @Override
    public void onBackPressed() {

        // Back is honoured only after more than five whole seconds: integer division turns 5999 ms
        // into 5, which is ignored, and 6000 ms into 6. When showStartTime is 0 after
        // finishToBackground, the difference is the whole clock value, so back is accepted. An
        // ignored press does nothing, since super is not called.
        long passed = System.currentTimeMillis() - showStartTime;
        // show for at least 5 sec
        if (passed / 1000 > 5) {

            // track back pressed
            analytics.track(className, "back_pressed", null, 1, null);

            // Result 2 marks a close by the back key.
            adSession.result = 2;

            if (interstitialAd != null) {

                // closed at front
                if (state != 4) {
                    // An event is sent only when the ad never reached the opened state; in that
                    // state finishAfterShown has already sent one.
                    sendAdEvent();
                }
            }

            try {
                // The task goes to the background instead of the activity finishing, so this
                // instance and its state stay for a later onStart.
                moveTaskToBack(true);
            } catch (Throwable ignored) {
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onStart() {

        super.onStart();

        // Reuse path, for state 1 or 2: the ad gets the listener back and is shown if loaded,
        // waited on with the 20-second report timeout if still loading, or given up with 30006
        // otherwise.
        if (interstitialAd != null &&
                state != 4 &&
                state != 3 &&
                state != 5) {

            interstitialAd.setAdListener(adListener);

            if (interstitialAd.isLoaded()) {

                // track loaded event
                Bundle data = new Bundle();
                data.putString("action_category", "ad");
                data.putString("reason", className);
                // cause of the problem: shown or loaded or clicked or etc
                data.putString("reason_detail", "reuse");
                // details text
                data.putString("error", "");
                // details error code
                data.putInt("error_code", 0);

                data.putString("notes", adSession != null && adSession.config != null ? adSession.config.adUnitId : "unknown");

                analytics.report(className, "android_report", className + "_loaded", null, 0, data);

                // isLoaded was checked just above, so the return code is not examined here.
                showIfLoaded();

            } else if (interstitialAd.isLoading()) {

                String trackerId = "";

                // track
                Bundle reportData = new Bundle();
                reportData.putString("action_category", "ad");
                reportData.putString("reason", className);
                // cause of the problem: shown or loaded or clicked or etc
                reportData.putString("reason_detail", "reuse-wait");
                // details text
                reportData.putString("error", "");
                // details error code
                reportData.putInt("error_code", 0);
                reportData.putString("notes", adSession != null && adSession.config != null ? adSession.config.adUnitId : "unknown");

                trackerId = interstitialAd.isLoading() ? className + "_loading" : className + "_empty";

                analytics.report(className, "android_report", trackerId, null, 0, reportData);

                // schedule timeout
                scheduleReport(true);

            } else {
                // missing code
                finishWithError(1, 30006);
                // interlock timer
                scheduleReport(false);
            }
        } else {

            // Fresh path, taken on the first start, after releaseAd, or once state is 3, 4 or 5.
            interstitialAd = new InterstitialAd(getApplicationContext());

            // The ad unit id is set only when the session has a config, as with cfg below.
            if (adSession != null && adSession.config != null) {
                interstitialAd.setAdUnitId(adSession.config.adUnitId);
            }
            interstitialAd.setAdListener(adListener);

            // Build ad request
            final AdRequest.Builder requestBuilder = new AdRequest.Builder();

            boolean locChanged = false;

            AdConfig cfg = adSession != null ? adSession.config : null;

            // set location
            if (cfg != null && cfg.latitude != null && cfg.longitude != null) {
                Location location = new Location(className);
                try {
                    // The config holds coordinates as strings; if either one fails to parse, for
                    // example "abc", the exception is swallowed and locChanged stays false, so the
                    // request goes out without a location.
                    location.setLatitude(Double.valueOf(cfg.latitude));
                    location.setLongitude(Double.valueOf(cfg.longitude));
                    locChanged = true;
                } catch (Throwable ignored) {
                }

                if (locChanged) {
                    requestBuilder.setLocation(location);
                }
            }

            // State 1 is set before loading so that a later onStart takes the reuse path for this
            // ad.
            state = 1;

            // schedule timeout and report loader
            try {
                // Once loadAd returns, the 20-second report timeout is armed; it finishes with
                // 30013 unless onAdLoaded or finishToBackground cancels it first. A load call that
                // throws ends the session with 30012.
                interstitialAd.loadAd(requestBuilder.build());
                // interlock timer
                scheduleReport(true);

            } catch (Throwable thr) {
                finishWithError(1, 30012);
            }
        }

    }

    @Override
    protected final boolean allowsBack() {
        return true;
    }

    private void releaseAd() {
        if (interstitialAd != null) {

            // Detaching the listener stops callbacks from the dropped ad reaching this activity.
            interstitialAd.setAdListener(null);
        }

        interstitialAd = null;
    }

    // normal close event after the show
    public final void finishAfterShown() {
        // Reporting only happens while an ad exists, so a call after releaseAd just moves the task
        // back.
        if (interstitialAd != null) {
            // set success
            adSession.result = 0;
            adSession.errorCode = 0;

            reportAdResult();
            sendAdEvent();
            releaseAd();
        }

        // move
        finishToBackground();
    }

    @Override
    public final void finishWithError(int adProvider, int finishCode) {
        // set state
        state = 5;

        if (interstitialAd != null) {
            // The first argument is stored as the result; for example finishWithError(1, 30006)
            // leaves result 1 and error code 30006 for reportAdResult and the ad event.
            adSession.result = adProvider;
            adSession.errorCode = finishCode;

            reportAdResult();
            sendAdEvent();

            // release unless the ad is still loading or loaded
            if (state != 1 && state != 2) {
                releaseAd();
            }
        }

        // report failure and move to background
        finishToBackground();
    }

    /**
     * Returns 0 after setting state 3 and calling show, or 30020 when there is no ad or it is not
     * loaded yet; the caller decides whether that code ends the session.
     */
    public final int showIfLoaded() {

        if (interstitialAd != null && interstitialAd.isLoaded()) {
            state = 3;

            // interstitial shown
            interstitialAd.show();

            // no errors
            return 0;
        } else {
            return 30020;
        }
    }

    private int getAdMobAddHandback(int error) {
        switch (error) {
            case AdRequest.ERROR_CODE_INTERNAL_ERROR:
                return 30002;
            default:
                return error;
        }
    }

}
