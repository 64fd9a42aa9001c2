/*
 * Sends the four analytics events of one ad's lifecycle to Tracker2, each event built from the one
 * before it. Each step consumes and clears the previous step's pending event, so a step only fires
 * after its predecessor, at most once per predecessor. Calls made out of order are dropped without
 * tracking anything. Adapter name and placement are static, so every AdTracker shares them, and
 * the first one to track a view clears them. Durations of successful loads are kept for
 * getAverageLoadTimeMs.
 */
package com.anchorfree.hotspotshield.ads;

import android.location.Location;

import com.anchorfree.eliteapi.data.AdAction;
import com.anchorfree.hotspotshield.common.log.Log2;
import com.anchorfree.hotspotshield.tracking.events.AdLoadedEvent;
import com.anchorfree.hotspotshield.tracking.events.AdRequestedEvent;
import com.anchorfree.hotspotshield.tracking.events.AdViewRequestedEvent;
import com.anchorfree.hotspotshield.tracking.events.AdViewedEvent;
import com.anchorfree.hotspotshield.tracking.Tracker2;

import java.util.ArrayList;
import java.util.List;

/**
 * This class tracks Ad analytics flow for one ad.
 *
 * trackAdRequested() -> trackAdLoaded() -> trackAdViewRequested() -> trackAdViewed()
 */
public class AdTracker {
    private static final String TAG = "ads::AdTracker";

    /**
     * Newest first, at most five entries; only setLoadTime writes to it.
     */
    private final List<Long> loadTimes = new ArrayList<>(5);

    private final Tracker2 tracker;
    private final String logUrl;
    private final String placementId;
    private final String adType;
    private final int advertiserId;
    private final int adId;

    /**
     * Static, so a value set through setAdAdapterInfo is visible to whichever tracker next reaches
     * trackAdViewed.
     */
    private static String adapterName;
    private static String adapterPlacement;

    private final String tag;

    private AdRequestedEvent adRequested = null;

    private AdLoadedEvent adLoaded = null;

    private AdViewRequestedEvent adViewRequested = null;

    public AdTracker(Tracker2 tracker, String placementId, AdAction ad,
                     String adType, int advertiserId, int adId) {
        // Adding adId to the tag keeps log lines from different trackers apart.
        this.tag = TAG + adId;
        Log2.verbose(tag, "\npId = " + placementId +
                "\nadT = " + adType +
                "\naId = " + advertiserId +
                "\nadId = " + adId);
        this.placementId = placementId;
        this.tracker = tracker;
        // A null AdAction gives an empty log string, which trackAdViewed later passes to
        // trackScreen.
        this.logUrl = ad != null ? ad.getLog() : "";
        this.adType = adType;
        this.advertiserId = advertiserId;
        this.adId = adId;
    }

    public static void setAdAdapterInfo(String name, String pid) {
        Log2.verbose(TAG, "name = " + name + ", pid = " + pid);
        adapterName = name;
        adapterPlacement = pid;
    }

    private static void resetAdapterInfo() {
        adapterName = null;
        adapterPlacement = null;
    }

    public void trackAdRequested() {
        // Starts a new cycle by replacing any pending requested event. Events already pending at
        // later steps are left as they are.
        adRequested = new AdRequestedEvent(placementId, adType, adId, advertiserId);
        Log2.debug(tag, adRequested.toString());
        tracker.trackEvent(adRequested);
    }

    public void trackAdLoaded(int locationSource) {
        // Passes no location and error code 0 to the full overload.
        trackAdLoaded(locationSource, null, 0);
    }

    public void trackAdLoaded(int locationSource,
                              Location location,
                              int errorCode) {
        // Without an earlier trackAdRequested, nothing is tracked and no load time is recorded.
        if (adRequested != null) {
            adLoaded = new AdLoadedEvent(adRequested, locationSource, location, errorCode);
            adRequested = null;

            Log2.debug(tag, adLoaded.toString());
            tracker.trackEvent(adLoaded);

            // Only loads that AdLoadedEvent reports as error-free add to the average, using the
            // duration the event measured.
            if (adLoaded.hasNoError()) {
                setLoadTime(adLoaded.getDurationMs());
            }
        }
    }

    public void trackAdViewRequested(String adViewUid) {
        Log2.ignore(tag);
        if (adLoaded != null) {
            adViewRequested = new AdViewRequestedEvent(adLoaded, adViewUid);
            adLoaded = null;

            Log2.debug(tag, adViewRequested.toString());
            tracker.trackEvent(adViewRequested);
        }
    }

    public void trackAdViewed() {
        Log2.ignore(tag);
        if (adViewRequested != null) {
            AdViewedEvent adViewed = new AdViewedEvent(adViewRequested)
                    .setAdapterName(adapterName)
                    .setAdapterPid(adapterPlacement);
            adViewRequested = null;
            // Cleared so that this adapter info is attached to this view only and is not reused
            // for the next one.
            resetAdapterInfo();

            Log2.debug(tag, adViewed.toString());
            tracker.trackEvent(adViewed);
            // Screen tracking comes after the viewed event and uses the log string taken from the
            // AdAction.
            tracker.trackScreen(logUrl);
        }
    }

    /**
     * Example: when five times are stored, a sixth goes to the front and the oldest, now at index
     * 5, is removed.
     */
    private void setLoadTime(long time) {
        loadTimes.add(0, time);
        if (loadTimes.size() > 5) {
            loadTimes.remove(5);
        }
    }

    /**
     * Integer mean of up to the last five successful loads: 100, 150 and 200 ms give 150, and 100
     * and 101 ms give 100. With nothing stored the result is 0.
     */
    public long getAverageLoadTimeMs() {
        long avgTime = 0;
        int size = loadTimes.size();
        if (size > 0) {
            for (long t : loadTimes) {
                avgTime += t;
            }
            avgTime = avgTime / size;
        }

        Log2.debug(tag, "avg load time = " + avgTime + " size = " + size);
        return avgTime;
    }
}
