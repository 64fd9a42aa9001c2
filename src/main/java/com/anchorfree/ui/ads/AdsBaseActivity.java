/*
 * Base screen for full-screen ad activities. It loads an AdSession from the launch extras, shows a
 * loading layout and starts two handler timers. Subclasses then drive an ad SDK and settle the
 * session through the finish helpers. Every outcome is written into adSession.resultCode and
 * errorCode before finish(). One close report built from the session goes to the service from
 * onStop or onDestroy, depending on closeTrigger.
 */
package com.anchorfree.ui.ads;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.anchorfree.ex.CrashCollector;
import com.anchorfree.ui.AFServiceActivity;

import hssb.android.free.app.R;

import unnamed.AdResultListener;
import unnamed.AdSession;
import unnamed.AppUtils;
import unnamed.Tracker.TrackerOptions;
import unnamed.Tracker.TrackerOptions.TrackerOptionsBuilder;

public abstract class AdsBaseActivity extends AFServiceActivity implements View.OnClickListener, AdResultListener, Thread.UncaughtExceptionHandler {

    /**
     * Declared above adSession because field initializers run in order; placed below it, the
     * AdSession constructor would receive null.
     */
    public String activityName = getClass().getSimpleName();
    protected ViewGroup adContainer;
    protected ProgressBar progressBar;
    protected TextView waitText;
    private static String sPrefKey = null;
    protected long showStartTime;
    /**
     * Picks the lifecycle callback that sends the close report. onCreate sets ON_STOP. ON_MY_OWN
     * matches neither check in this class, so with it no report is sent from here.
     */
    protected CloseTrigger closeTrigger;
    protected Handler handler = new Handler();
    /**
     * onStop can run more than once per instance, so reportAdClosed uses this flag to send at most
     * one report.
     */
    private boolean closeReported = false;
    protected AdSession adSession = new AdSession(activityName);

    public void onTimeout(){
	finishWithError(getProviderId(), 30013);
    }



    /**
     * Posted with getTimeoutMs(); hideLoadingViews removes it, so it fires only if the ad never
     * reached the shown state in time.
     */
    final Runnable timeoutRunnable = new Runnable() {
	@Override
	public final void run() {
	    onTimeout();
	}
    };

    /**
     * Posted for 10 seconds in onCreate and removed by the first service message; if no message
     * arrives, finishes with 30009 and the provider id, or 0 without a provider.
     */
    final Runnable errorRunnable = new Runnable() {
	@Override
	public final void run() {
	    int providerId = 0;
	    if(adSession.provider != null){
		providerId = adSession.provider.id;
	    }

	    finishWithError(providerId, 30009);
	}
    };

    public enum CloseTrigger {
	ON_STOP,
	ON_DESTROY,
	ON_MY_OWN
    }


    @Override
    protected final boolean requiresService() {
	return true;
    }

    @Override
    protected final boolean isAdScreen() {
	return true;
    }

    @Override
    protected final boolean allowsRotation() {
	return false;
    }

    @Override
    public final TrackerOptions createAnalyticsConfig(){
	TrackerOptionsBuilder builder = new TrackerOptionsBuilder(getScreenName());
	builder.reportCreate = true;
	builder.reportStart = true;
	builder.reportStop = true;
	builder.reportDestroy = true;
	return builder.build();
    }

    @Override
    public void onAdShown() {
	hideLoadingViews();
    }

    protected void onCreate(Bundle icicle) {
	super.onCreate(icicle);

	// Default; subclasses that open other activities switch to ON_DESTROY so being covered does
	// not report the close early.
	closeTrigger = CloseTrigger.ON_STOP;
	prefs.putBoolean("adscr", true);

	adSession.load(extras);

	// Finishes before any layout is set; a subclass onCreate still runs after this return.
	if(adSession.provider == null){
	    onAdError(0, adSession.adType, 30003, false);
	    return;
	}

	// Ad types 13 and 14, or the preference, force the ad screen to be visible even if the
	// provider asked for no display.
	if (adSession.adType == 13 || adSession.adType == 14 || AppUtils.isPrefSet(sPrefKey)){
	    adSession.provider.noDisplay = false;
	}

	// Must come before setContentView for the theme to apply.
	if(adSession.provider.noDisplay){
	    setTheme(android.R.style.Theme_NoDisplay);
	}

		setContentView(R.layout.ads);
		// Type 16 opens without the fade-in animation.
		if (adSession.adType != 16) overridePendingTransition(R.anim.fade_in, R.anim.slide_down);
		else overridePendingTransition(0, R.anim.slide_down);

	adContainer = (ViewGroup) findViewById(R.id.ad_content);
	progressBar = (ProgressBar) findViewById(R.id.ad_progress_bar);
	waitText = (TextView) findViewById(R.id.ad_wait_text);
	scheduleTimeout();
	handler.postDelayed(errorRunnable, 10000);

	// Start of the back-press grace period and of the duration in the close report.
	showStartTime = System.currentTimeMillis();
    }

    public final int getProviderId(){
	return (adSession != null && adSession.provider != null) ? adSession.provider.id : 0;
    }

    public final void finishWithError(int providerId, int errorCode) {
	onAdError(providerId, adSession != null ? adSession.adType : 0, errorCode, false);
    }

    /**
     * Ignores providerId, type and showSkip; any error ends with result code 1 and the given error
     * code.
     */
    @Override
    public final void onAdError(int providerId, int type, int errorCode,
	                                             boolean showSkip) {
	adSession.resultCode = 1;
	adSession.errorCode = errorCode;
	finish();
    }

    public final void finishWithCode(int providerId, int code){
	onAdResult(providerId, adSession != null ? adSession.adType : 0, code);
    }

    @Override
    public final void onAdResult(int providerId, int type, int code) {
	adSession.resultCode = code;
	adSession.errorCode = 0;
	finish();
    }

    @Override
    public final void setResultCode(int code) {
	adSession.resultCode = code;
	if(code != 1){
	    adSession.errorCode = 0;
	}
    }

    @Override
    public void onClick(View v)
    {
    }

    @Override
    public void onBackPressed() {
	// Whole seconds since onCreate. At 5999 ms delta is 5 and back is ignored; from 6000 ms it is
	// 6 and back is honoured.
	long delta = (System.currentTimeMillis() - showStartTime) / 1000;
	if (delta > 5) {
	    analytics.trackEvent(activityName, "back_pressed", null, 1, null);
	    // A session still at 0 keeps 0; any other result becomes 2.
	    if (adSession.resultCode != 0) adSession.resultCode = 2;
	    super.onBackPressed();
	}
    }


    @Override
    protected void onNewIntent(Intent intent) {
	AppUtils.dumpIntent(intent);
	super.onNewIntent(intent);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable e)
    {
	CrashCollector.logException(e);
	finishWithError(adSession.provider != null ? adSession.provider.id : 0, 30012);
    }

    protected final void trackAdClick(){
	// A click overrides the result, so the close report carries 3 unless a later step changes it.
	adSession.resultCode = 3;
	if(analytics != null){
	    Bundle bl = new Bundle();
	    bl.putString("action_category", "ad");
	    bl.putString("action_detail", activityName);
	    analytics.trackEvent(activityName, "btn_ad", null, 1, bl);
	}
    }

    @Override
    protected void onStop() {
	if (closeTrigger == CloseTrigger.ON_STOP) {
	    reportAdClosed();
	}

	super.onStop();
    }

    /**
     * Builds the report from the session, adds the show duration and sends message 62 with the
     * current result code.
     */
    private void reportAdClosed() {
	if (closeReported) {
	    return;
	}
	closeReported = true;
	final Bundle bl = adSession.buildReport();
	// showStartTime is still 0 if onCreate returned early, and the duration is then reported as 0
	// rather than the full epoch time.
	bl.putLong("duration_ms_show", showStartTime > 0 ? System.currentTimeMillis() - showStartTime : 0);
	AppUtils.markAdClosed();
	sendToService(62, 0, adSession.resultCode, bl);
    }

    @Override
    protected void onDestroy()
    {
	if (closeTrigger == CloseTrigger.ON_DESTROY) {
	    reportAdClosed();
	}

	// A pending connect request is reported as message 33 on every destroy, whatever the close
	// trigger.
	if (adSession.connectRequested) {
	    sendToService(33, 0, 0, adSession.buildConnectReport());
	}

	/** * Remove all delayed & queued actions * */
	handler.removeCallbacksAndMessages(null);

	super.onDestroy();
    }

    protected final void scheduleTimeout(){
	handler.postDelayed(timeoutRunnable, getTimeoutMs());
    }

    protected boolean isViewHidingEnabled(){
	return true;
    }

    protected final void hideLoadingViews(){
	if(isViewHidingEnabled()){
	    progressBar.setVisibility(View.GONE);
	    waitText.setVisibility(View.GONE);
	}
	// Runs even when view hiding is disabled, so the timeout is always cancelled once the ad
	// shows.
	handler.removeCallbacks(timeoutRunnable);
    }

    @Override
    protected final void onServiceMessage(Message message) {
	handler.removeCallbacks(errorRunnable);
    }

    protected long getTimeoutMs() {
	return 20000;
    }
}
