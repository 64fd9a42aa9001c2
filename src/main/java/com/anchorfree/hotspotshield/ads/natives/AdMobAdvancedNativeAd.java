/*
 * Loads AdMob unified native ads for one placement and exposes them as an RxJava Observable of
 * NativeAdWrapper, reporting request, load and view events through one AdTracker. Subscribing to
 * loadAd builds an AdLoader and then follows the VPN state. Each state value gets a request from
 * the factory, switches to the main scheduler, stores the holder and starts a load of adsCount
 * ads. Loader callbacks emit each ad, paired with this object as its show listener. They complete
 * the stream once the loader has nothing in flight. Disposing the subscriber disposes the
 * VPN-state subscription.
 */
package com.anchorfree.hotspotshield.ads.natives;

import android.content.Context;

import com.anchorfree.eliteapi.data.AdAction;
import com.anchorfree.hotspotshield.ads.AdConstants;
import com.anchorfree.hotspotshield.ads.AdRequestFactory;
import com.anchorfree.hotspotshield.ads.AdRequestHolder;
import com.anchorfree.hotspotshield.ads.AdTracker;
import com.anchorfree.hotspotshield.common.AppSchedulers;
import com.anchorfree.hotspotshield.common.log.Log2;
import com.anchorfree.hotspotshield.tracking.Tracker2;
import com.anchorfree.hotspotshield.vpn.VpnController;
import com.anchorfree.kraken.vpn.VpnState;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import java.util.concurrent.atomic.AtomicReference;

import javax.inject.Inject;

public class AdMobAdvancedNativeAd implements NativeAdShowListener {

    private static final String TAG = "ads::dMobAdvancedNativeAd";
    private final Context context;
    /**
     * Built once in the constructor and shared by every loadAd subscription, the loader callbacks
     * and onAdShown.
     */
    final AdTracker adTracker;
    private final AppSchedulers schedulers;
    private final AdAction adAction;
    private final AdRequestFactory adRequestFactory;
    private final VpnController vpnController;

    /**
     * Written on the main thread when a request is built and read by the loader callbacks. Until
     * then the callbacks report a null location and location source 0.
     */
    AdRequestHolder requestHolder;

    @Inject
    public AdMobAdvancedNativeAd(Context context,
                                 Tracker2 tracker,
                                 AdRequestFactory adRequestFactory,
                                 VpnController vpnController,
                                 AdAction adAction,
                                 AppSchedulers schedulers) {
        Log2.ignore(TAG);
        this.context = context;
        this.vpnController = vpnController;
        this.schedulers = schedulers;
        this.adRequestFactory = adRequestFactory;
        this.adAction = adAction;

        int trackerId = AdConstants.Advertisers.getAdIdForPlacement(adAction.getPlacementId());

        // The format label "native" and the advertiser id looked up from the placement id are
        // fixed for the life of this instance.
        adTracker = new AdTracker(tracker, adAction.getPlacementId(), adAction, "native", trackerId, adAction.getPlacementType());
    }

    /**
     * Runs each time a bound ad view attaches to the window, so re-attaching the same row reports
     * again; the view request is recorded before the view.
     */
    @Override
    public void onAdShown(String actionName) {
        adTracker.trackAdViewRequested(actionName);
        adTracker.trackAdViewed();
    }

    public Observable<NativeAdWrapper> loadAd(final int adsCount) {
        Log2.ignore(TAG);
        // Inside the anonymous listeners below, this refers to the listener, so the outer instance
        // is captured here to become each wrapper's show listener.
        final AdMobAdvancedNativeAd ad = this;

        return Observable.create((ObservableOnSubscribe<NativeAdWrapper>) emitter -> {

            // Holds the completion check, which is set only after the loader exists; it is reset
            // to null after completion, so later callbacks find nothing and do nothing.
            final AtomicReference<Runnable> completionRunnable = new AtomicReference<>();

            final AdLoader adLoader = new AdLoader.Builder(context, adAction.getPlacementId())
                    .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                        @Override
                        public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                            NativeAdWrapper nativeAdWrapper = new NativeAdWrapper(unifiedNativeAd, ad);
                            emitter.onNext(nativeAdWrapper);

                            // With adsCount above one, this only completes the stream once the
                            // loader reports no load in progress, so earlier ads leave it open.
                            callAdCompletionHandler(completionRunnable);
                        }
                    }).withAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(int i) {
                            Log2.warning(TAG, "ad load failed: " + i);
                            super.onAdFailedToLoad(i);

                            // The SDK error code is tracked as the load result; a failure emits no
                            // item but still tries to complete the stream.
                            adTracker.trackAdLoaded(i,
                                    requestHolder != null ? requestHolder.getAdRequest().getLocation() : null,
                                    requestHolder != null ? requestHolder.getLocationSource() : 0);

                            callAdCompletionHandler(completionRunnable);
                        }

                        @Override
                        public void onAdLoaded() {
                            Log2.debug(TAG, "ad loaded");
                            super.onAdLoaded();
                            // -1 marks a successful load in the same tracking call that failures
                            // use with their error code.
                            adTracker.trackAdLoaded(-1,
                                    requestHolder != null ? requestHolder.getAdRequest().getLocation() : null,
                                    requestHolder != null ? requestHolder.getLocationSource() : 0);
                        }

                    })
                    .withNativeAdOptions(new NativeAdOptions.Builder()
                            .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT)
                            .setImageOrientation(NativeAdOptions.ORIENTATION_PORTRAIT)
                            .setRequestMultipleImages(false)
                            .setReturnUrlsForImageAssets(false)
                            .build())
                    .build();

            // Completes the stream once the loader has no more ads in flight.
            completionRunnable.set(new Runnable() {
                @Override
                public void run() {
                    if (!adLoader.isLoading()) {
                        emitter.onComplete();
                        // Clearing the reference makes completion happen at most once, even if
                        // more loader callbacks arrive.
                        completionRunnable.set(null);
                    }
                }
            });

            // Every VPN state value starts a new request and load, overwriting requestHolder. For
            // example, a change from disconnected to connected loads adsCount more ads under a
            // request built for a connected VPN.
            emitter.setDisposable(vpnController.getState()
                    .flatMap(state -> {
                        // The first argument is true only for CONNECTED; every other state builds
                        // a request as if disconnected.
                        return adRequestFactory.getAdRequest(state == VpnState.CONNECTED, adAction.getPlacementType());
                    })
                    .observeOn(schedulers.getMainScheduler())
                    .subscribe((AdRequestHolder holder) -> {
                        requestHolder = holder;
                        adLoader.loadAds(holder.getAdRequest(), adsCount);
                        adTracker.trackAdRequested();
                    }));
        });
    }

    /**
     * Reads the reference once, then runs it only if it is non-null. It is null before loadAd sets
     * it and after the stream has completed.
     */
    final void callAdCompletionHandler(AtomicReference<Runnable> completionRunnable) {
        Runnable runnable = completionRunnable.get();
        if (runnable != null) {
            runnable.run();
        }
    }

}
