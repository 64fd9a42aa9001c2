/*
 * Builds AdMobRewardedWrapper instances from an AdAction, supplying the injected Context, tracker
 * and schedulers so callers pass only the action.
 */
package com.anchorfree.hotspotshield.ads.rewarded;

import android.content.Context;

import com.anchorfree.eliteapi.data.AdAction;
import com.anchorfree.hotspotshield.common.AppSchedulers;
import com.anchorfree.hotspotshield.tracking.Tracker2;

import javax.inject.Inject;

class AdMobRewardedWrapperFactory {
    private final Context context;
    private final Tracker2 tracker;
    private final AppSchedulers schedulers;

    @Inject
    AdMobRewardedWrapperFactory(Context context, Tracker2 tracker,
                                        AppSchedulers schedulers) {
        this.context = context;
        this.tracker = tracker;
        this.schedulers = schedulers;
    }

    /**
     * Each call makes a new wrapper, which registers itself as the listener of the SDK ad instance
     * it obtains.
     */
    AdMobRewardedWrapper create(AdAction action) {
        return new AdMobRewardedWrapper(context, action, tracker, schedulers);
    }
}
