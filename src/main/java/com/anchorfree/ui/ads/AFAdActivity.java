package com.anchorfree.ui.ads;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.anchorfree.ui.AFServiceActivity;

import hssb.android.free.app.R;

import unnamed.AdErrors;
import unnamed.AdSession;
import unnamed.AppUtils;
import unnamed.StringGenerator;
import unnamed.Tracker;

/**
 * Base screen for one ad display. It loads an AdSession from saved state or intent extras, arms a
 * 5 second loading timeout and reports the outcome to the bound service. Subclasses supply the
 * provider id and decide how finishWithError ends the screen.
 */
public abstract class AFAdActivity extends AFServiceActivity {

    /*
    unique string id
     */
    protected String instanceId;

    /*
    current state
     */
    protected int state;

    /*
     content views
    */

    // the view container where ads are displayed
    protected ViewGroup adContent;

    protected ProgressBar progressBar;
    protected TextView waitText;

    /**
     * className is read while fields initialize, so the session is tagged with whatever value it
     * holds at that point.
     */
    protected AdSession adSession = new AdSession(className);

    protected long showStartTime = 0;

    /*
    handler for delayed tasks
    */
    protected Handler handler = new Handler();

    /*
    loading timeout
     */
    protected final Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            // Fires only if no service message arrives within 5000 ms of onCreate; handleMessage
            // cancels it.
            finishWithError(getProvider(), 30009);
        }
    };

    /*
     * scheduled report timeout
     */
    protected final Runnable reportRunnable = new Runnable() {
        // Posted by scheduleReport(true) and cancelled by scheduleReport(false). If it runs, the
        // ad SDK stayed silent for 20 seconds, so the screen logs a timeout and closes with code
        // 30013.
        @Override
        public void run() {
            // report error
            Bundle data = new Bundle();
            data.putString("action_category", "ad");
            data.putString("reason", className);
            // cause of the problem: shown or loaded or clicked or etc
            data.putString("reason_detail", "sdk_timeout");
            // details text
            data.putString("error", AdErrors.describe(30013));
            // details error code
            data.putInt("error_code", 30013);

            // adSession is built when the field initializes, so these null checks only matter if a
            // subclass clears it.
            data.putString("aaid", adSession != null ? adSession.aaid : "");
            data.putString("notes", adSession != null && adSession.config != null ? adSession.config.adUnitId : "unknown");

            analytics.report(className, "android_report", className + "_ctimeout", null, 0, data);

            // close
            finishWithError(1, 30013);
        }
    };

    /**
     * Creates analytics config for this screen.
     *
     * @return TrackerOptions configuration
     */
    @Override
    public final Tracker.TrackerOptions createAnalyticsConfig() {
        Tracker.TrackerOptions.TrackerOptionsBuilder trackerOptsBuilder = new Tracker.TrackerOptions.TrackerOptionsBuilder(getScreenName());

        trackerOptsBuilder.trackScreen = true;

        trackerOptsBuilder.trackCrashes = true;

        trackerOptsBuilder.trackTransport = true;

        trackerOptsBuilder.trackPurchases = true;

        return trackerOptsBuilder.build();
    }

    /**
     * Handles activity onCreate. You should call super implementation if you need base functionality.
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // generate key for us -- for logging only
        instanceId = StringGenerator.random(5, "abcdefghijklmnopqrstuvwxyz");

        // Set before the session loads, so it is written even when the request later fails with
        // 30003.
        prefs.putBoolean("adscr", true);

        // we have previous instance data
        if (savedInstanceState != null && savedInstanceState.getBoolean("has_saved_instance", false)) {
            // The builder is thrown away and log() gets no arguments, so this branch writes
            // nothing with the instance id.
            new StringBuilder("instance id = ").append(instanceId).append(", has saved bundle");
            AppUtils.log();

            // A saved state takes priority over the intent extras, so a recreated screen resumes
            // its stage instead of starting again at 0.
            state = savedInstanceState.getInt("has_curr_state", 0);

            // load previous state
            adSession.load(savedInstanceState);

        } else {
            // we don't have any previous instance -- load from the intent extras
            state = 0;

            // load instance state
            adSession.load(extras);
        }

        // wrong ad request
        if (adSession.config == null) {
            // request failed
            finishWithError(1, 30003);
        }

        // finishWithError does not return early, so the layout and the timeout below are still set
        // up when config is null. Subclasses must cope with a null config after this point.
        setContentView(R.layout.ads);

        // get animations
        if (adSession.event != 16) {
            // Event 16 opens with no enter animation; every other event fades in.
            overridePendingTransition(R.anim.fade_in, R.anim.slide_down);
        } else {
            overridePendingTransition(0, R.anim.slide_down);
        }

        // containerView main container
        adContent = (ViewGroup) findViewById(R.id.ad_content);

        // ad progress
        progressBar = (ProgressBar) findViewById(R.id.ad_progress_bar);

        // ad status screen
        waitText = (TextView) findViewById(R.id.ad_wait_text);

        // schedule loading timeout
        handler.postDelayed(timeoutRunnable, 5000L);
    }

    @Override
    protected final boolean isNetworkRequired() {
        return false;
    }

    @Override
    protected final boolean isHomeKeyListening() {
        return true;
    }

    @Override
    protected final void onHomeKeyPressed() {
        finishWithError(getProvider(), 30022);
    }

    @Override
    protected final void onRecentAppsPressed() {
        finishWithError(getProvider(), 30022);
    }

    public abstract int getProvider();

    @Override
    protected void onSaveInstanceState(Bundle outState) {

        // save sync data
        if (outState == null) {
            // The framework always passes a non-null bundle, so this guard only covers direct
            // callers.
            outState = new Bundle();
        }

        // save current ad session
        Bundle bundle = adSession.savedState;
        if (bundle != null) {
            // The flag is set only when the session has state to save. onCreate and
            // onRestoreInstanceState ignore has_curr_state without it.
            outState.putBoolean("has_saved_instance", true);
            outState.putAll(bundle);
        }

        // save current state
        outState.putInt("has_curr_state", state);

        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {

        // load sync data
        if (savedInstanceState != null && savedInstanceState.getBoolean("has_saved_instance", false)) {
            state = savedInstanceState.getInt("has_curr_state", 0);
            adSession.load(savedInstanceState);
        }

        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Reset on every start; reportAdResult measures show duration from here, and 0 means not
        // shown.
        showStartTime = System.currentTimeMillis();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        handleIntent(intent);
    }

    @Override
    protected final void handleIntent(Intent intent) {

        if (intent != null && intent.getExtras() != null) {

            // update intent, update extras; update request data
            AppUtils.dumpIntent(intent);
            // Keeps getIntent(), the intent field and extras in step so later reads see the same
            // request the session was reloaded from.
            setIntent(intent);
            this.intent = intent;
            this.extras = intent.getExtras();
            adSession.load(extras);

        } else {
            // forward call upstairs
            super.handleIntent(intent);
        }
    }

    @Override
    protected boolean allowsBack() {
        return true;
    }

    /**
     * Handles a message from the service.
     *
     * @param msg message from service
     */
    @Override
    protected final void handleMessage(Message msg) {
        // cancel loading timeout
        handler.removeCallbacks(timeoutRunnable);
    }

    /**
     * Sends event 33 only while bound, and only for connected sessions or events 13 and 25. Send
     * failures are ignored so ad teardown never throws.
     */
    protected final void sendAdEvent() {

        // send ad events

        if (bound && (adSession.connect ||
                adSession.event == 13 ||
                adSession.event == 25)) {
            try {
                sendMessage(33, 0, 0, adSession.toEventBundle());
            } catch (Exception ignoredExc) {
                // ignored
            }
        }
    }

    /**
     * Message 62 carries the session result as arg2, which lets the receiver branch without
     * unpacking the bundle. ad_fallback is the inverse of connect, and reason defaults to "m_ui".
     */
    protected final void reportAdResult() {

        // send ad result

        if (bound) {
            Bundle bundle = new Bundle();
            bundle.putInt("ad_provider", getProvider());
            bundle.putString("source", className);
            bundle.putString("origin", className);
            bundle.putString("aaid", adSession.aaid);
            bundle.putInt("ad_result", adSession.result);
            bundle.putInt("error_code", adSession.errorCode);
            bundle.putString("error", AdErrors.describe(adSession.errorCode));
            bundle.putInt("ad_event", adSession.event);
            bundle.putSerializable("acfg", adSession.config);
            bundle.putBoolean("ad_fallback", !adSession.connect);
            bundle.putString("reason", adSession.reason != null ? adSession.reason : "m_ui");
            // Example: started at 1000 ms and reported at 7500 ms gives 6500. A start time of 0
            // reports 0 instead of the full clock value.
            bundle.putLong("duration_ms_show", showStartTime > 0 ? System.currentTimeMillis() - showStartTime : 0);

            if (AppUtils.isNotEmpty(adSession.fallback)) {
                bundle.putString("has_fallback", adSession.fallback);
            }

            AppUtils.log();

            sendMessage(62, 0, adSession.result, bundle);
        }
    }

    /*
    cancels the report timeout and moves the task to background
     */
    protected final void finishToBackground() {

        // Cancels the pending 20 s report so a screen already leaving does not later report
        // sdk_timeout and call finishWithError again.
        scheduleReport(false);

        // Clearing this makes any later result report a show duration of 0.
        showStartTime = 0;

        try {
            // The screen is moved behind instead of finished, so the instance and its handler stay
            // alive.
            moveTaskToBack(true);
        } catch (Throwable ignored) {
        }
    }


    protected final void scheduleReport(boolean isSchedule) {

        // Always removes first, so calling this repeatedly keeps at most one pending report.
        handler.removeCallbacks(reportRunnable);
        if (isSchedule) {
            handler.postDelayed(reportRunnable, 20000L);
        }
    }

    /**
     * Common call, schedule the logic of success and failure here.
     *
     * @param adProvider
     * @param finishCode
     */
    public abstract void finishWithError(int adProvider, int finishCode);

}
