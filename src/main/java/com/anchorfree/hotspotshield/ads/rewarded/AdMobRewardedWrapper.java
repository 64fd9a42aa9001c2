/*
 * Adapts the callback-based rewarded video ad of the Google Mobile Ads SDK into RxJava
 * Completables and Singles. The constructor registers the wrapper as the SDK's listener. Each SDK
 * callback then fans out to the one-shot listeners that pending Completables have added to the
 * three lists. A caller loads with loadAd, shows with showAd, then waits with waitForRewardResult,
 * which reads the rewardResult flag that onRewarded sets during playback. isAdShowing is set on
 * open and cleared on close, and keeps isAdLoaded false while an ad is on screen.
 */
package com.anchorfree.hotspotshield.ads.rewarded;

import android.content.Context;

import com.anchorfree.eliteapi.data.AdAction;
import com.anchorfree.hotspotshield.ads.AdConstants;
import com.anchorfree.hotspotshield.ads.AdRequestHolder;
import com.anchorfree.hotspotshield.ads.AdTracker;
import com.anchorfree.hotspotshield.ads.wrapper.AdLoadException;
import com.anchorfree.hotspotshield.ads.wrapper.AdMobCloseListener;
import com.anchorfree.hotspotshield.ads.wrapper.AdMobLoadListener;
import com.anchorfree.hotspotshield.ads.wrapper.AdMobOpenListener;
import com.anchorfree.hotspotshield.common.AppSchedulers;
import com.anchorfree.hotspotshield.common.log.Log2;
import com.anchorfree.hotspotshield.tracking.Tracker2;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.Single;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AdMobRewardedWrapper implements RewardedVideoAdListener {
    private static final String TAG = "ads::AdMobRewardedWrapper";

    /**
     * Copy-on-write lists give each callback loop a snapshot to iterate. An emitter's cancellable
     * can therefore remove its listener during that same dispatch without disturbing the loop.
     */
    private final List<AdMobLoadListener> loadListenerSet = new CopyOnWriteArrayList<>();
    private final List<AdMobOpenListener> openListenerSet = new CopyOnWriteArrayList<>();
    private final List<AdMobCloseListener> closeListenerSet = new CopyOnWriteArrayList<>();
    private final AppSchedulers schedulers;
    private final String placementId;
    private final RewardedVideoAd rewardedVideoAd;
    final AdTracker adTracker;

    /**
     * Set in onRewardedVideoAdOpened and cleared only in onRewardedVideoAdClosed.
     */
    private boolean isAdShowing = false;

    /**
     * Cleared by each showAd and set by onRewarded, so a close that comes without a reward leaves
     * it false.
     */
    private boolean rewardResult = false;


    AdMobRewardedWrapper(Context context, AdAction adAction, Tracker2 tracker,
                         AppSchedulers schedulers) {
        this.schedulers = schedulers;

        // The advertiser id is looked up from the placement id and passed to AdTracker along with
        // the action's placement type.
        int advId = AdConstants.Advertisers.getAdIdForPlacement(adAction.getPlacementId());

        adTracker = new AdTracker(tracker, adAction.getPlacementId(), adAction,
                "rewarded_video", advId, adAction.getPlacementType());
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(context);
        // Registering this object means every SDK callback for this ad instance lands in the
        // overriding methods below.
        rewardedVideoAd.setRewardedVideoAdListener(this);
        placementId = adAction.getPlacementId();
    }

    /**
     * Completes when the SDK reports a load and errors with AdLoadException carrying the SDK error
     * code on failure. The load is tracked with -1 as the code on success. The work starts only on
     * subscription, on the main scheduler.
     */
    public Completable loadAd(AdRequestHolder requestHolder) {
        Log2.verbose(TAG, requestHolder.toString());
        return Completable.create((CompletableEmitter emitter) -> {
            AdRequest adRequest = requestHolder.getAdRequest();
            AdMobLoadListener listener = new AdMobLoadListener() {
                @Override
                public void onAdLoaded() {
                    adTracker.trackAdLoaded(-1,
                            adRequest.getLocation(),
                            requestHolder.getLocationSource());
                    emitter.onComplete();
                }

                @Override
                public void onAdFailed(int errorCode) {
                    adTracker.trackAdLoaded(errorCode,
                            adRequest.getLocation(),
                            requestHolder.getLocationSource());
                    emitter.onError(new AdLoadException(errorCode));
                }
            };

            // Once the emitter completes, errors or is disposed, the cancellable removes this
            // listener, so later load callbacks skip a finished emitter.
            emitter.setCancellable(() -> this.loadListenerSet.remove(listener));
            this.loadListenerSet.add(listener);
            adTracker.trackAdRequested();
            // Every pending load listener receives the next result, so two overlapping loadAd
            // subscriptions both finish on one SDK callback.
            this.rewardedVideoAd.loadAd(placementId, adRequest);
        }).subscribeOn(schedulers.getMainScheduler());
    }

    public Completable showAd(String adSource) {
        Log2.verbose(TAG, adSource);
        return Completable.create((CompletableEmitter emitter) -> {
            // Completes when the SDK reports the ad opened, not when it finishes playing.
            AdMobOpenListener listener = () -> {
                adTracker.trackAdViewed();
                emitter.onComplete();
            };

            emitter.setCancellable(() -> this.openListenerSet.remove(listener));
            this.openListenerSet.add(listener);
            this.rewardedVideoAd.show();
            // Cleared on each show so that a reward from an earlier ad does not leak into this
            // ad's result.
            this.rewardResult = false;
            adTracker.trackAdViewRequested(adSource);

            Log2.debug(TAG, "show called");
        }).subscribeOn(schedulers.getMainScheduler());
    }

    /**
     * Waits for a close or leave-application callback, then emits rewardResult.
     * Single.fromCallable reads the flag after the close, not when the chain is built. Example:
     * onRewarded then close yields true; closing before onRewarded yields false.
     */
    public Single<Boolean> waitForRewardResult() {
        Log2.ignore(TAG);
        return Completable.create((CompletableEmitter emitter) -> {
            AdMobCloseListener listener = emitter::onComplete;
            this.closeListenerSet.add(listener);
            emitter.setCancellable(() -> this.closeListenerSet.remove(listener));
        }).andThen(Single.fromCallable(() -> rewardResult)).subscribeOn(schedulers.getMainScheduler());
    }

    public boolean isAdLoaded() {
        Log2.debug(TAG, "loaded ? " + this.rewardedVideoAd.isLoaded());
        // Both conditions are needed: the SDK must hold a loaded ad, and it must not be currently
        // on screen.
        return this.rewardedVideoAd.isLoaded() && !isAdShowing;
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        Log2.ignore(TAG);
        for (AdMobLoadListener l : loadListenerSet) {
            l.onAdLoaded();
        }
    }


    @Override
    public void onRewardedVideoAdOpened() {
        Log2.ignore(TAG);
        isAdShowing = true;
        for (AdMobOpenListener l : openListenerSet) {
            l.onAdOpened();
        }
    }

    @Override
    public void onRewardedVideoStarted() {
        Log2.ignore(TAG);
    }

    @Override
    public void onRewardedVideoAdClosed() {
        Log2.ignore(TAG);
        isAdShowing = false;
        for (AdMobCloseListener l : closeListenerSet) {
            l.onAdClosed();
        }
    }

    @Override
    public void onRewarded(RewardItem item) {
        int amount = item.getAmount();
        Log2.verbose(TAG, "type = " + item.getType() + ", amount = " + amount);
        rewardResult = true;
    }

    /**
     * Leaving the app is treated like a close, so waitForRewardResult emits the flag as it stands.
     * isAdShowing is left unchanged here.
     */
    @Override
    public void onRewardedVideoAdLeftApplication() {
        Log2.ignore(TAG);
        for (AdMobCloseListener l : closeListenerSet) {
            l.onAdClosed();
        }
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int ec) {
        Log2.verbose(TAG, "ec = " + ec);
        for (AdMobLoadListener l : loadListenerSet) {
            l.onAdFailed(ec);
        }
    }

    @Override
    public void onRewardedVideoCompleted() {
    }
}
