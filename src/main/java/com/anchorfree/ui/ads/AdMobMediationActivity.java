/*
 * Runs a rewarded video ad, often behind a confirmation dialog. onCreate may first send a start
 * request on a worker thread, after which reportAdClosed initialises MobileAds, picks between a
 * dialog and a direct show, and starts loading the video. The dialog's result, the load callbacks
 * and the showWhenLoaded and pendingErrorCode fields decide together when the video is shown or
 * the session ends with an error. onRewarded marks success, the close callback turns the session
 * result into finishWithCode or finishWithError, and onDestroy tears the ad down and, for provider
 * 30 after success, opens a success dialog.
 */
package com.anchorfree.ui.ads;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.View;

import com.anchorfree.ui.RewardRequestActivity;
import com.anchorfree.ui.dialog.BCWSuccessDialog;
import com.anchorfree.ui.dialog.BWLimitDialog;
import com.anchorfree.ui.dialog.CWRestrictedDialog;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import hssb.android.free.app.R;

import unnamed.AdStartRequest;
import unnamed.AppUtils;

public class AdMobMediationActivity extends AdsBaseActivity {

    public static final String TAG = AdMobMediationActivity.class.getSimpleName();

    /**
     * A layout resource id reused as the request code for all three dialogs; onActivityResult
     * matches on it.
     */
    private final static int PERMISSION_REQUEST_REWARD_AD_FRAGMENT = R.layout.view_dialog_reward_request;

    // flags indicates reward permission
    private boolean rewardGranted;

    // re-use the ad wheels ...
    private RewardedVideoAd rewardedVideoAd;

    // boolean show ad
    private boolean showWhenLoaded = false;

    /**
     * Holds a load failure that arrived while a dialog was still open; null means none, and
     * onActivityResult reads it when the user confirms.
     */
    private Integer pendingErrorCode = null;

    // set in onDestroy; read only on the UI thread
    private boolean destroyed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        closeTrigger = CloseTrigger.ON_DESTROY;

        Intent intent = getIntent();
        AppUtils.dumpIntent(intent);

        // Only configs with a start request wait for it; the request runs off the UI thread and
        // the ad setup is posted back to the UI thread afterwards.
        if (adSession.config != null && adSession.config.startRequest != null) {

            final Bundle intentExtras = intent != null ? intent.getExtras() : null;
            final String token = intentExtras != null ? intentExtras.getString("token") : null;
            final String googleAdId = intentExtras != null ? intentExtras.getString("google_ad_id") : null;
            final boolean connected = intentExtras != null ? intentExtras.getBoolean("connected") : false;

            Thread sendReq = new Thread(new Runnable() {
                @Override
                public void run() {
                    AdStartRequest.send(AdMobMediationActivity.this,
                            adSession.event,
                            adSession.config,
                            token, googleAdId, connected);

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The destroyed check keeps a request that finishes after onDestroy
                            // from loading an ad into a torn-down activity; the flag is only read
                            // and written on the UI thread.
                            if (!destroyed) {
                                reportAdClosed();
                            }
                        }
                    });
                }
            }, TAG + ":stareq");

            sendReq.start();
        } else {
            reportAdClosed();
        }

        rewardGranted = false;
    }

    /**
     * Sets up and loads the rewarded ad, reading adSession.config and extras directly, so it must
     * run after the base onCreate has filled them.
     */
    void reportAdClosed() {
        // Init MobileAds instance.
        MobileAds.initialize(getApplicationContext());
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);

        // Provider 30 picks by the type extra: 111 opens BWLimitDialog, 112 opens
        // CWRestrictedDialog with the "string" extra, any other non-negative value (the default 0
        // included) opens RewardRequestActivity, and a negative value skips the dialog so the
        // video shows as soon as it loads. Each dialog starts 30 ms later through the handler.
        if (30 == adSession.config.provider) {
            final int type = extras.getInt("type", 0);

            if (111 == type) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        startActivityForResult(new Intent(getApplicationContext(), BWLimitDialog.class),
                                PERMISSION_REQUEST_REWARD_AD_FRAGMENT);
                    }
                }, 30);

            } else if (112 == type) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        startActivityForResult(new Intent(getApplicationContext(), CWRestrictedDialog.class).putExtra("string", extras.getString("string")),
                                PERMISSION_REQUEST_REWARD_AD_FRAGMENT);

                    }
                }, 30);
            } else if (type >= 0) {

                handler.postDelayed(new Runnable() {

                    @Override
                    public void run() {

                        // show agreement
                        startActivityForResult(new Intent(getApplicationContext(), RewardRequestActivity.class),
                                PERMISSION_REQUEST_REWARD_AD_FRAGMENT);
                        // hide loading
                        hideLoadingViews();
                    }
                }, 30);
            } else {
                // show what is loaded
                showWhenLoaded = true;
            }
        } else {
            // show what is loaded
            showWhenLoaded = true;
        }

        AdRequest.Builder builder = new AdRequest.Builder();
        Location location = adSession.config.getLocation();

        if (location != null) {
            builder.setLocation(location);
        }

        // The video loads while the dialog is open, so by the time the user answers it may be
        // ready, still loading or already failed.
        rewardedVideoAd.loadAd(adSession.config.adUnitId, builder.build());

        rewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                hideLoadingViews();

                closeTrigger = CloseTrigger.ON_DESTROY;

                // While a dialog is pending, showWhenLoaded is still false and the show waits for
                // onActivityResult.
                if (showWhenLoaded) {
                    rewardedVideoAd.show();
                }
            }

            @Override
            public void onRewardedVideoAdOpened() {
            }

            @Override
            public void onRewardedVideoStarted() {
                // hide loading
                progressBar.setVisibility(View.GONE);
                waitText.setVisibility(View.GONE);

                // set error code (!)
                adSession.result = 2;
                // Once playback starts the session defaults to result 2 with 30021, so a close
                // without a reward ends as an error unless onRewarded resets both to 0.
                adSession.errorCode = 30021;
            }

            @Override
            public void onRewardedVideoAdClosed() {
                // With a reward already granted the result is read at once; otherwise it is read
                // 500 ms later, so a reward recorded within that window still ends the session
                // through finishWithCode.
                if (rewardGranted) {
                    if (adSession.result == 0) {
                        finishWithCode(adSession.config.provider, 0);
                    } else {
                        finishWithError(adSession.config.provider, adSession.errorCode);
                    }

                } else {
                    // get back
                    mainHandler.postDelayed(new Runnable() {
                        public void run() {
                            if (adSession.result == 0) {
                                finishWithCode(adSession.config.provider, 0);
                            } else {
                                finishWithError(adSession.config.provider, adSession.errorCode);
                            }
                        }
                    }, 500);
                }
            }

            @Override
            public void onRewarded(RewardItem rewardItem) {
                // A null reward item leaves the not-rewarded defaults in place.
                if (rewardItem != null) {
                    rewardGranted = true;

                    adSession.result = 0;
                    adSession.errorCode = 0;
                }
            }

            @Override
            public void onRewardedVideoAdLeftApplication() {
            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int errorCode) {
                // If the video was meant to show directly, a failure ends the session now, with a
                // toast when the provider id is 30; while a dialog is open the code is only stored
                // for onActivityResult.
                if (showWhenLoaded) {
                    finishWithFailure(adSession.config.provider, adSession.event, errorCode, false);

                    if (getProviderId() == 30) {
                        AppUtils.showToast(AdMobMediationActivity.this, getString(R.string.ui_video_not_available), true);
                    }
                } else {
                    // just store error code
                    pendingErrorCode = errorCode;
                }
            }
        });
    }

    @Override
    protected final boolean isViewHidingEnabled() {
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case PERMISSION_REQUEST_REWARD_AD_FRAGMENT:
                // On confirmation, a stored failure ends the session with a toast for provider id
                // 30. A loaded video is shown, and otherwise scheduleTimeout runs and
                // showWhenLoaded lets onRewardedVideoAdLoaded show it later. Any other result,
                // such as the user backing out, ends the session with 30021.
                if (RESULT_OK == resultCode) {
                    // check error
                    if (pendingErrorCode != null) {
                        // close activity
                        finishWithError(getProviderId(), pendingErrorCode);

                        if (getProviderId() == 30) {
                            AppUtils.showToast(this, getString(R.string.ui_video_not_available), true);
                        }
                    } else {
                        // activate show
                        if (rewardedVideoAd != null && rewardedVideoAd.isLoaded()) {

                            closeTrigger = CloseTrigger.ON_DESTROY;

                            rewardedVideoAd.show();

                        } else {
                            scheduleTimeout();
                        }

                        showWhenLoaded = true;
                    }

                } else {
                    // no confirmation
                    finishWithError(getProviderId(), 30021);
                }

                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (rewardedVideoAd != null) {
            // The rewarded ad is resumed and paused along with the activity; the pause runs before
            // super.onPause.
            rewardedVideoAd.resume(this);
        }
    }

    @Override
    protected void onPause() {


        if (rewardedVideoAd != null) {
            rewardedVideoAd.pause(this);
        }

        super.onPause();


    }

    @Override
    protected void onDestroy() {
        // Set first so that a start-request callback still queued on the UI thread skips
        // reportAdClosed.
        destroyed = true;

        if (rewardedVideoAd != null) {
            // The listener is removed before destroy so no callbacks reach the destroyed activity.
            rewardedVideoAd.setRewardedVideoAdListener(null);
            rewardedVideoAd.destroy(this);
        }

        rewardedVideoAd = null;

        // For provider id 30, a success (result 0 and error code 0) opens BCWSuccessDialog in a
        // new task. The type extra maps 111 to type 2 with "bw", 112 to type 3 with "cw", and
        // anything else to type 1 with "rew"; for example the default 0 gives type 1 and "rew".
        if (getProviderId() == 30) {
            if (adSession.result == 0 &&
                    adSession.errorCode == 0) {

                // show the success dialog
                Intent notificationIntent = new Intent(getApplicationContext(), BCWSuccessDialog.class);
                notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                Bundle bundle = new Bundle();
                bundle.putString("source", TAG);

                bundle.putInt("ad_provider", adSession.config.provider);
                bundle.putInt("beeeeeeeeer", 30);
                bundle.putString("reason", adSession.reason);
                bundle.putString("reason_detail", adSession.reasonDetail);
                bundle.putString("origin", adSession.config != null ? String.valueOf(adSession.config.provider) : "0");
                bundle.putBoolean("connect", adSession.connect);

                switch (extras.getInt("type")) {
                    case 111:
                        bundle.putString("action_detail", "bw");
                        bundle.putInt("type", 2);
                        break;
                    case 112:
                        bundle.putString("action_detail", "cw");
                        bundle.putInt("type", 3);
                        break;
                    default:
                        bundle.putInt("type", 1);
                        bundle.putString("action_detail", "rew");
                        break;

                }


                notificationIntent.putExtras(bundle);
                startActivity(notificationIntent);
            }
        }



        super.onDestroy();
    }

    @Override
    protected final void onHomeKeyPressed() {
        super.onHomeKeyPressed();

        // special code
        adSession.result = 2;
        // Set after the super call, so the session is left with result 2 and the not-rewarded code
        // 30021.
        adSession.errorCode = 30021;
    }

    @Override
    protected final void onRecentAppsPressed() {
        super.onRecentAppsPressed();

        // special code
        adSession.result = 2;
        // The same not-rewarded values as for the home key.
        adSession.errorCode = 30021;
    }
}
