/*
 * Custom interstitial event that loads a medium-rectangle publisher banner and shows it full
 * screen by starting PublisherBannerAdActivity. requestInterstitialAd injects a
 * PublisherBannerHolder on first use. It then stores a context wrapper, the loading ad view and
 * the mediation listener in that holder under the request's event type. The same event type
 * travels to the activity as an intent extra, so the holder is the shared state that links loading
 * to display. showInterstitial needs a prior request, and onDestroy removes the listener from the
 * holder and drops the context.
 */
package com.anchorfree.hotspotshield.ads.dfp.banner;

import android.content.Context;
import android.content.Intent;
import android.content.MutableContextWrapper;
import android.location.Location;
import android.os.Bundle;

import com.anchorfree.hotspotshield.HssApp;
import com.anchorfree.hotspotshield.ads.AdTracker;
import com.anchorfree.hotspotshield.ads.dfp.PublisherEventForwarder;
import com.anchorfree.hotspotshield.ads.dfp.banner.holder.PublisherBannerHolder;
import com.anchorfree.hotspotshield.common.log.Log2;
import com.anchorfree.hotspotshield.ui.activity.PublisherBannerAdActivity;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.google.android.gms.ads.mediation.MediationAdRequest;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitial;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitialListener;

import javax.inject.Inject;

public class PublisherBannerAdapter implements CustomEventInterstitial {
    private static final String TAG = "ads::PublisherBannerAdapter";

    /**
     * Null until the first request triggers injection from the app component.
     */
    @Inject PublisherBannerHolder adHolder;

    private String adUnitId;

    private CustomEventInterstitialListener listener;
    private Context context;
    private Intent adIntent;
    /**
     * Key for this adapter's entries in the holder; it is 0 when the extras lack "event_type".
     */
    private int eventType;

    public PublisherBannerAdapter() {
        eventType = 0;
        adHolder = null;
        adUnitId = null;
    }

    @Override
    public void requestInterstitialAd(Context context, CustomEventInterstitialListener listener,
            String adUnitID, MediationAdRequest mediationAdRequest, Bundle customEventExtras) {
        Log2.verbose(TAG, "" + adUnitID);

        adUnitId = adUnitID;
        if (adHolder == null) {
            HssApp.from(context).getAppComponent().inject(this);
        }
        this.context = context;
        this.listener = listener;

        PublisherAdRequest.Builder builder = new PublisherAdRequest.Builder();
        if (customEventExtras != null) {
            // Two requests with the same event type overwrite each other's entries in the holder,
            // because the holder keeps one entry per key.
            this.eventType = customEventExtras.getInt("event_type", 0);
            Location loc = customEventExtras.getParcelable("location");
            if (loc != null) {
                builder.setLocation(loc);
            }
        }

        // The ad view is built on a MutableContextWrapper kept in the holder, so its base context
        // can be swapped later through setNewBaseContext without rebuilding the view.
        adHolder.setContextWrapper(eventType, new MutableContextWrapper(context));
        PublisherAdView adView = new PublisherAdView(adHolder.getContextWrapper(eventType));
        adView.setAdSizes(AdSize.MEDIUM_RECTANGLE);
        adView.setAdUnitId(adUnitID);
        adView.setAdListener(new PublisherEventForwarder(listener));
        adView.loadAd(builder.build());

        adHolder.setAdView(eventType, adView);
        adHolder.addListener(eventType, listener);

        // The activity receives the event type to find this ad view. NEW_TASK is needed because
        // the given context may not be an activity.
        adIntent = new Intent(context, PublisherBannerAdActivity.class)
                .putExtra("event_type", eventType)
                .addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                .addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                .addFlags(Intent.FLAG_FROM_BACKGROUND)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    @Override
    public void showInterstitial() {
        Log2.ignore(TAG);
        // Without a completed request there is no intent to start, so a listener that is still set
        // gets a load failure with code 0 instead.
        if (context != null && adIntent != null) {
            AdTracker.setAdAdapterInfo(TAG, adUnitId);
            context.startActivity(adIntent);
        } else if (listener != null) {
            Log2.warning(TAG, "failed to show ad");
            listener.onAdFailedToLoad(0);
        }
    }

    @Override
    public void onDestroy() {
        // The ad view and context wrapper stay in the holder; only the listener entry is removed
        // here.
        adHolder.removeListener(eventType);
        listener = null;
        context = null;
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }
}
