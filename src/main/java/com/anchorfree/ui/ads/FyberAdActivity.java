/*
 * Runs Fyber interstitials and rewarded videos. It may first send a server request on a background
 * thread, then start the SDK session and request an ad, with the choice made by the provider id.
 * For provider 25, a reward dialog may be shown first. Ads, errors and dialog results that arrive
 * while the dialog is open are held in pendingIntent or pendingError until the dialog returns.
 * Every SDK activity is launched with startActivityForResult, and onActivityResult turns its
 * outcome into a session result or error.
 */
package com.anchorfree.ui.ads;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.anchorfree.ui.dialog.BCWSuccessDialog;
import com.anchorfree.ui.dialog.BWLimitDialog;
import com.anchorfree.ui.dialog.CWRestrictedDialog;
import com.anchorfree.ui.RewardRequestActivity;

import hssb.android.free.app.R;

import unnamed.AdFormat;
import unnamed.AdRequestCallback;
import unnamed.AdSdkSession;
import unnamed.AdStatus;
import unnamed.AppUtils;
import unnamed.InterstitialRequester;
import unnamed.RequestError;
import unnamed.RewardedVideoRequester;
import unnamed.ServerRequest;

public class FyberAdActivity extends AdsBaseActivity implements AdRequestCallback {

    public static final String TAG = FyberAdActivity.class.getSimpleName();
    /**
     * A rewarded video that became available before the user confirmed the reward dialog; started
     * once the dialog returns OK.
     */
    private Intent pendingIntent = null;
    /**
     * True once no dialog is pending, either because type was negative or because the dialog
     * returned OK; until then provider 25 defers videos and errors.
     */
    private boolean sdkReady = false;
    private RequestError pendingError = null;

    AdSdkSession sdkClient;

    @Override
    protected void onCreate(Bundle icicle) {
	super.onCreate(icicle);
	AppUtils.dumpIntent(intent);

	if (adSession.provider != null && adSession.provider.requestConfig != null) {
	    final Bundle bundle = extras;
	    final String token = bundle != null ? bundle.getString("token") : null;
	    final String googleAdId = bundle != null ? bundle.getString("google_ad_id") : null;
	    final boolean connected = bundle != null ? bundle.getBoolean("connected") : false;

	    // The server request runs off the UI thread; the ad request is posted back to the UI
	    // thread only after it returns.
	    new Thread(new Runnable() {
		@Override
		public final void run() {
		    ServerRequest.send(FyberAdActivity.this, adSession.adType, adSession.provider, token, googleAdId, connected);
		    runOnUiThread(new Runnable(){
			@Override
			public final void run() {
			    startAdRequest();
			}
		    });
		}
	    }, TAG + ":stareq").start();
	} else {
	    startAdRequest();
	}
    }

    final void startAdRequest() {
	sdkClient = new AdSdkSession();
	Bundle intentExtras = getIntent().getExtras();
	if (intentExtras != null && intentExtras.containsKey("pub0")) {
	    String pub0 = intentExtras.getString("pub0");
	    if (pub0 != null) {
		// The pub0 extra, when present and non-null, is passed as a custom SDK parameter before
		// the session starts.
		sdkClient.setCustomParameter(false, pub0);
	    }
	}
	sdkClient.start(this);

	boolean fail = false;
	switch (adSession.provider.id) {
		case 22:
		    try {
			new InterstitialRequester(this).request(this);
		    } catch (Throwable th) {
			fail = true;
		    }
		    break;
		case 25:
		    // A missing type reads as 0. For example, no extra shows the generic reward dialog,
		    // 111 and 112 show the other two dialogs, and -1 skips all dialogs and marks the SDK
		    // ready.
		    final int type = extras.getInt("type", 0);
		    if (111 == type) {
			serviceHandler.postDelayed(new Runnable() {
			    @Override
			    public final void run() {
				// The layout id is only used as the request code that onActivityResult matches for
				// every reward dialog.
				startActivityForResult(new Intent(getApplicationContext(), BWLimitDialog.class), R.layout.view_dialog_reward_request);
			    }
			}, 30);
			hideLoadingViews();
		    } else if (112 == type) {
			serviceHandler.postDelayed(new Runnable() {
			    @Override
			    public final void run() {
				startActivityForResult(new Intent(getApplicationContext(), CWRestrictedDialog.class).putExtra("string", extras.getString("string")), R.layout.view_dialog_reward_request);
			    }
			}, 30);
			hideLoadingViews();
		    } else if (type >= 0) {
			serviceHandler.postDelayed(new Runnable() {
			    @Override
			    public final void run() {
				startActivityForResult(new Intent(FyberAdActivity.this, RewardRequestActivity.class), R.layout.view_dialog_reward_request);
			    }
			}, 30);
			hideLoadingViews();
		    } else {
			// all ok, open video
			sdkReady = true;
		    }
		    // falls through: the rewarded video is requested as well
		case 23:
		    // Close reporting is moved to onDestroy because the SDK's video activity stops this
		    // one while it plays.
		    closeTrigger = CloseTrigger.ON_DESTROY;
		    try {
			new RewardedVideoRequester(this).request(this);
		    } catch (Throwable th) {
			fail = true;
		    }
		    break;
		default:
		    fail = true;
	    }

	if (fail) {
	    // Reached for an unknown provider id or when a requester throws.
	    finishWithError(getProviderId(), 30008);
	}
    }

    @Override
    protected final void onHomeKeyPressed() {
	finishWithError(getProviderId(), 30022);
    }

    @Override
    protected final void onRecentAppsPressed() {
	finishWithError(getProviderId(), 30022);
    }

    @Override
    protected void onStop()
    {
	super.onStop();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	super.onActivityResult(requestCode, resultCode, data);

	String reason = null;
	switch (requestCode) {
	    case 22:
		if (resultCode == Activity.RESULT_OK) {
		    AdStatus r = (AdStatus) data.getSerializableExtra("AD_STATUS");
		    // Any status except ReasonError counts as success with result 0; the error branch and
		    // a non-OK result both end in 30006.
		    if (!r.equals(AdStatus.ReasonError)) {
			finishWithCode(getProviderId(), 0);
			break;
		    } else {
			String message = data.getStringExtra("ERROR_MESSAGE");
		    }
		}

		finishWithError(getProviderId(), 30006);
		break;
	    case 23:
	    case 25:
		// The outcome of a rewarded video comes from its engagement status; only CLOSE_FINISHED
		// counts as completed.
		reason = data != null ? data.getStringExtra("ENGAGEMENT_STATUS") : null;
		if (resultCode == Activity.RESULT_OK) {
		    if ("CLOSE_FINISHED".equals(reason)) {
			if (23 == requestCode)
			{
			    finishWithCode(getProviderId(), 0);
			} else
			{
			    final int type = extras.getInt("type");
			    Intent i = new Intent(getApplicationContext(), BCWSuccessDialog.class);
			    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			    final Bundle b = new Bundle();
			    b.putString("source", TAG);
			    b.putInt("ad_provider", adSession.provider.id);
			    b.putInt("beeeeeeeeer", requestCode);
			    b.putString("reason", adSession.reason);
			    b.putString("reason_detail", adSession.reasonDetail);
			    b.putString("origin", adSession.provider != null ? String.valueOf(adSession.provider.id) : "0");
			    b.putBoolean("connect", adSession.connectRequested);
			    // The dialog type is derived from the launch type: 111 gives 2 with "bw", 112
			    // gives 3 with "cw", and anything else gives 1 with "rew".
			    switch (type) {
				case 111:
				    b.putString("action_detail", "bw");
				    b.putInt("type", 2);
				    break;
				case 112:
				    b.putString("action_detail", "cw");
				    b.putInt("type", 3);
				    break;
				default:
				    b.putInt("type", 1);
				    b.putString("action_detail", "rew");
				    break;
			    }
			    i.putExtras(b);
			    startActivity(i);
			    // Cleared so onDestroy does not also send the connect report (message 33).
			    adSession.connectRequested = false;
			    finishWithCode(getProviderId(), 0);
			}
		    } else if ("CLOSE_ABORTED".equals(reason)) {
			// The user left the video early; the result is 2 rather than an error.
			finishWithCode(getProviderId(), 2);
		    } else {
			if (requestCode == 25) {
			    AppUtils.showToast(this, getString(R.string.ui_video_not_available), true);
			}
			finishWithError(getProviderId(), 30006);
		    }
		} else {
		    finishWithError(getProviderId(), 30006);
		}
		break;
	    case R.layout.view_dialog_reward_request:
		if (Activity.RESULT_OK == resultCode) {
		    // After the dialog is confirmed, a held error wins, then a held video; if neither has
		    // arrived, the timeout restarts and the next available video starts directly.
		    if (pendingError != null) {
			finishWithError(getProviderId(), pendingError.ordinal());
			if (getProviderId() == 25) {
			    AppUtils.showToast(this, getString(R.string.ui_video_not_available), true);
			}
		    } else if (pendingIntent != null) {
			startActivityForResult(pendingIntent, 25);
		    } else {
			scheduleTimeout();
			sdkReady = true;
		    }
		} else {
		    // Declining the dialog ends with provider 25 and error 30021.
		    finishWithError(25, 30021);
		}
		break;
	}
    }

    // Called to open a fyber ad. The ad could be an interstitial ad or a
    // rewarded
    // video.
    @Override
    public final void onAdAvailable(Intent intent) {
	closeTrigger = CloseTrigger.ON_DESTROY;
	AppUtils.dumpIntent(intent);
	if (intent == null) {
	    // The format's ordinal is used as the error code here and in the default case.
	    finishWithError(getProviderId(), AdFormat.UNKNOWN.ordinal());
	} else {
	    AdFormat format = AdFormat.fromIntent(intent);
	    switch (format) {
		case INTERSTITIAL:
		    startActivityForResult(intent, 22);
		    hideLoadingViews();
		    break;
		case REWARDED_VIDEO:
		    // Provider 23 plays at once; provider 25 waits for the dialog unless sdkReady is
		    // already set.
		    if (23 == adSession.provider.id) {
			startActivityForResult(intent, 23);
		    } else {
			if (sdkReady) {
			    startActivityForResult(intent, 25);
			} else {
			    pendingIntent = intent;
			}
		    }
		    hideLoadingViews();
		    break;
		default:
		    finishWithError(getProviderId(), format.ordinal());
		    finish();
		    break;
	    }
	}
    }

    @Override
    public final void onAdNotAvailable(AdFormat format)
    {
	finishWithError(getProviderId(), 30006);
    }

    @Override
    public final void onRequestError(RequestError error)
    {
	// For provider 25, an error that comes while the dialog is still open is held and handled when
	// the dialog returns OK.
	if (sdkReady || adSession.provider.id != 25) {
	    finishWithError(getProviderId(), error.ordinal());
	    if (getProviderId() == 25) {
		AppUtils.showToast(this, getString(R.string.ui_video_not_available), true);
	    }
	} else {
	    pendingError = error;
	}
    }

    @Override
    protected void onDestroy() {
	// The SDK session is released before the base class sends its close and connect reports.
	if (sdkClient != null) {
	    sdkClient.release();
	    sdkClient = null;
	}
	super.onDestroy();
    }
}
