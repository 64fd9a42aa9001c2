/*
 * Wraps one PublisherInterstitialAd for a single placement and turns its AdListener callbacks into
 * RxJava Completables for load, show and close. Each Completable adds a listener to one of three
 * copy-on-write sets when subscribed and removes it when disposed. The overridden SDK callbacks
 * pass each event to every listener registered at that moment. A shared CompositeDisposable holds
 * the 3 second show timeout and the one-hour expiry of a loaded ad, and it is cleared on open,
 * close, leave-app and reset. A subscriber sees only events fired while it is subscribed, so
 * closeAd must be subscribed before the ad closes.
 */
package com.anchorfree.hotspotshield.ads.wrapper;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Lifecycle;

import com.anchorfree.eliteapi.data.AdAction;
import com.anchorfree.hotspotshield.ads.AdConstants;
import com.anchorfree.hotspotshield.ads.AdTracker;
import com.anchorfree.hotspotshield.ads.PublisherAdRequestHolder;
import com.anchorfree.hotspotshield.common.AppSchedulers;
import com.anchorfree.hotspotshield.common.log.Log2;
import com.anchorfree.hotspotshield.tracking.Tracker2;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;

import hssb.android.free.app.R;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class AdMobInterstitialWrapper extends AdListener {

    public static final String AD_CONNECT = "Connect";
    public static final String AD_CONNECTED = "Connected";
    public static final String AD_DISCONNECT = "Disconnect";
    public static final String AD_FOREGROUND = "Foreground";
    private static final String TAG = "ads::AdMobInterstitialWrapper";
    /**
     * Copy-on-write sets let a listener remove itself on dispose while an SDK callback is
     * iterating over the set.
     */
    private final Set<AdMobLoadListener> loadListenerSet = new CopyOnWriteArraySet<>();
    private final Set<AdMobOpenListener> openListenerSet = new CopyOnWriteArraySet<>();
    private final Set<AdMobCloseListener> closeListenerSet = new CopyOnWriteArraySet<>();
    /**
     * Clearing this cancels any pending show timeout or expiry timer.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    private final String tag;
    private final String placementId;
    private final Context context;
    private final AppSchedulers schedulers;
    final AdTracker adTracker;
    private final Lifecycle lifecycle;
    /**
     * Not final because resetInterstitial replaces it, so always read the field rather than
     * keeping the instance.
     */
    private PublisherInterstitialAd interstitialAd;

    @Inject
    public AdMobInterstitialWrapper(AdAction adAction,
                                    Context context,
                                    Tracker2 tracker,
                                    Lifecycle lifecycle,
                                    AppSchedulers schedulers) {
        // The placement type is appended directly to TAG, with no separator.
        this.tag = TAG + adAction.getPlacementType();
        Log2.verbose(tag, adAction.toString());

        this.placementId = adAction.getPlacementId();
        this.context = context;
        this.schedulers = schedulers;
        int adId = AdConstants.Advertisers.getAdIdForPlacement(adAction.getPlacementId());
        this.adTracker = new AdTracker(tracker, placementId, adAction, "ad_interstitial", adId, adAction.getPlacementType());
        this.lifecycle = lifecycle;

        // The wrapper itself is the SDK listener, so every callback reaches the overrides below.
        interstitialAd = new PublisherInterstitialAd(context);
        interstitialAd.setAdListener(this);
        interstitialAd.setAdUnitId(placementId);
    }

    /**
     * Disconnect has its own message, Connect, Connected and any unknown name share the connect
     * message, and Foreground shows no toast.
     */
    public void showToast(String adName) {
        int message;
        switch (adName) {
            case AD_DISCONNECT:
                message = R.string.toast_ad_disconnect_notification;
                break;
            case AD_CONNECT:
                message = R.string.toast_ad_connect_notification;
                break;
            case AD_FOREGROUND:
                return;

            case AD_CONNECTED:
            default:
                message = R.string.toast_ad_connect_notification;
                break;
        }

        int gravity = Gravity.CENTER;
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        // Restyling is best effort: if the toast has no view or message TextView, the exception is
        // swallowed and the plain toast is still shown.
        try {
            TextView textView = toast.getView().findViewById(android.R.id.message);
            textView.setGravity(gravity);
            textView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_launcher, 0, 0, 0);
        } catch (Throwable ignored) {
        }
        toast.show();
    }

    /**
     * Completes when the SDK reports the ad opened. Errors if checkState is true and the lifecycle
     * is below RESUMED, or if no open arrives within 3 seconds. Nothing runs until subscription.
     */
    public Completable showAd(String adName, boolean checkState) {
        return Completable.create(emitter -> {
            Lifecycle.State state = lifecycle.getCurrentState();
            if (checkState && !state.isAtLeast(Lifecycle.State.RESUMED)) {
                Exception exception = new IllegalStateException("Skip ad show in background mode. State: " + state);
                Log2.debug(TAG, exception.getMessage());
                emitter.onError(exception);
                return;
            }

            // Registered before show() so an open that is reported right away is not missed.
            AdMobOpenListener listener = emitter::onComplete;
            CompositeDisposable showDisposables = new CompositeDisposable(
                    Disposables.fromAction(() -> openListenerSet.remove(listener)));
            emitter.setDisposable(showDisposables);
            openListenerSet.add(listener);
            interstitialAd.show();
            adTracker.trackAdViewRequested(adName);
            Log2.debug(tag, "show called");

            // Fails the show if the SDK has not opened the ad within 3 seconds
            Disposable timeout = Observable.timer(3, TimeUnit.SECONDS, schedulers.getMainScheduler())
                    .subscribe(l -> {
                        resetInterstitial();
                        Exception exception = new IllegalStateException("SDK did not show ad");
                        Log2.warning(TAG, exception.getMessage(), exception);
                        emitter.onError(exception);
                    });
            // Kept in both sets: SDK callbacks and resets cancel it through the shared set, and
            // showDisposables cancels it when this subscription completes or is disposed.
            compositeDisposable.add(timeout);
            showDisposables.add(timeout);
        });
    }

    /**
     * Completes on the next close or leave-application callback and never errors.
     */
    public Completable closeAd() {
        return Completable.create(emitter -> {
            AdMobCloseListener listener = emitter::onComplete;
            emitter.setDisposable(Disposables.fromAction(() -> closeListenerSet.remove(listener)));
            closeListenerSet.add(listener);
        });
    }

    /**
     * Completes on onAdLoaded or fails with AdLoadException holding the SDK code. Concurrent
     * subscribers all finish on the first result.
     */
    public Completable loadAd(PublisherAdRequestHolder holder) {
        return Completable.create(emitter -> {
            PublisherAdRequest adRequest = holder.getAdRequest();
            AdMobLoadListener listener = new AdMobLoadListener() {
                @Override
                public void onAdLoaded() {
                    // Success is tracked with -1 in the error-code argument, while the failure
                    // path passes the SDK code.
                    adTracker.trackAdLoaded(-1, adRequest.getLocation(), holder.getLocationSource());
                    emitter.onComplete();
                }

                @Override
                public void onAdFailed(int errorCode) {
                    adTracker.trackAdLoaded(errorCode, adRequest.getLocation(), holder.getLocationSource());
                    emitter.onError(new AdLoadException(errorCode));
                }
            };
            // The listener is removed when the subscription is disposed or terminates.
            emitter.setDisposable(Disposables.fromAction(() -> loadListenerSet.remove(listener)));
            loadListenerSet.add(listener);
            interstitialAd.loadAd(adRequest);
            adTracker.trackAdRequested();
            Log2.debug(tag, "load called");
        });
    }

    /**
     * Queries the current interstitial, which resetInterstitial may have replaced.
     */
    public boolean isAdLoaded() {
        Log2.debug(tag, "loaded ? " + interstitialAd.isLoaded());
        return interstitialAd.isLoaded();
    }

    public boolean isAdLoading() {
        Log2.debug(tag, "loading ? " + interstitialAd.isLoading());
        return interstitialAd.isLoading();
    }

    /**
     * Discards the current interstitial, loaded or not, and cancels all timers. The new instance
     * needs another loadAd. Called by the show timeout and the one-hour expiry.
     */
    private void resetInterstitial() {
        Log2.ignore(tag);
        compositeDisposable.clear();
        interstitialAd = new PublisherInterstitialAd(context);
        interstitialAd.setAdListener(this);
        interstitialAd.setAdUnitId(placementId);
    }

    @Override
    public void onAdLoaded() {
        for (AdMobLoadListener listener : loadListenerSet) {
            listener.onAdLoaded();
        }

        // A loaded ad is dropped and recreated after an hour
        compositeDisposable.add(Observable.timer(1, TimeUnit.HOURS, schedulers.getMainScheduler())
                .subscribe(l -> resetInterstitial()));
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        for (AdMobLoadListener listener : loadListenerSet) {
            listener.onAdFailed(errorCode);
        }
    }

    @Override
    public void onAdOpened() {
        compositeDisposable.clear();
        adTracker.trackAdViewed();
        for (AdMobOpenListener listener : openListenerSet) {
            listener.onAdOpened();
        }
    }

    @Override
    public void onAdClosed() {
        compositeDisposable.clear();
        for (AdMobCloseListener listener : closeListenerSet) {
            listener.onAdClosed();
        }
    }

    @Override
    public void onAdLeftApplication() {
        compositeDisposable.clear();
        for (AdMobCloseListener listener : closeListenerSet) {
            listener.onAdClosed();
        }
    }

    public long getAverageLoadTimeMs() {
        return adTracker.getAverageLoadTimeMs();
    }
}
