/* Stand-in for the Google Mobile Ads SDK (not served): loads no ads; every load reports "no fill" unless a test's own call turns filling on or hands in a native ad. */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.doubleclick.PublisherAdRequest;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/** Posts the "no fill" answer on the main thread, as the SDK calls its listeners there. */
public final class NoFill {
    private static volatile boolean fill;
    private static volatile com.google.android.gms.ads.formats.UnifiedNativeAd nativeAd;
    private static final List<Runnable> shown = new CopyOnWriteArrayList<>();
    private static final Map<String, PublisherAdRequest> requests = new ConcurrentHashMap<>();

    private NoFill() {
    }

    /**
     * Only a test's own call turns filling on: interstitial and rewarded loads then succeed, and a
     * show opens the ad until {@link #closeShown()} (the user's close) is called.
     */
    public static void setFill(boolean on) {
        fill = on;
    }

    public static boolean fills() {
        return fill;
    }

    /** Only a test's own call hands in the native ad (its own content) that native loads then deliver. */
    public static void setNativeAd(com.google.android.gms.ads.formats.UnifiedNativeAd ad) {
        nativeAd = ad;
    }

    static com.google.android.gms.ads.formats.UnifiedNativeAd nativeAd() {
        return nativeAd;
    }

    /** Keeps the request that an interstitial of the ad unit was last asked to load. */
    public static void requested(String adUnitId, PublisherAdRequest request) {
        requests.put(String.valueOf(adUnitId), request);
    }

    /**
     * The request last loaded for the ad unit (null if none), whose custom-event extras a test hands
     * to an adapter as the SDK's mediation would.
     */
    public static PublisherAdRequest lastRequest(String adUnitId) {
        return requests.get(adUnitId);
    }

    /** Keeps the close callback of an ad that opened. */
    public static void opened(Runnable close) {
        shown.add(close);
    }

    /** The user closes every ad on screen. */
    public static void closeShown() {
        for (Runnable close : shown) {
            shown.remove(close);
            post(close);
        }
    }

    public static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }
}
