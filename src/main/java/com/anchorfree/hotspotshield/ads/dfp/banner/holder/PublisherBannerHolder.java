/*
 * Store keyed by event type that passes a banner ad's view, context wrapper and mediation listener
 * from the adapter that loads it to the code that displays it. Each kind of object has its own
 * SparseArray, and a put replaces any earlier entry for the same key. The ad view can be taken out
 * only once, while listeners and context wrappers stay until they are removed or replaced.
 */
package com.anchorfree.hotspotshield.ads.dfp.banner.holder;

import android.content.Context;
import android.content.MutableContextWrapper;
import android.util.SparseArray;

import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitialListener;

public class PublisherBannerHolder {
    private final SparseArray<CustomEventInterstitialListener> listeners = new SparseArray<>();
    private final SparseArray<MutableContextWrapper> contexts = new SparseArray<>();
    private final SparseArray<PublisherAdView> adViews = new SparseArray<>();

    /**
     * Removes the view as it returns it, so a second call for the same key returns null until a
     * new view is set.
     */
    public PublisherAdView getAdView(int eventType) {
        PublisherAdView adView = adViews.get(eventType);
        adViews.remove(eventType);
        return adView;
    }

    public void setAdView(int eventType, PublisherAdView adView) {
        adViews.put(eventType, adView);
    }

    public CustomEventInterstitialListener getListener(int eventType) {
        return listeners.get(eventType);
    }

    public void addListener(int eventType, CustomEventInterstitialListener listener) {
        listeners.put(eventType, listener);
    }

    public void removeListener(int eventType) {
        listeners.remove(eventType);
    }

    public MutableContextWrapper getContextWrapper(int eventType) {
        return contexts.get(eventType);
    }

    public void setContextWrapper(int eventType, MutableContextWrapper contextWrapper) {
        contexts.put(eventType, contextWrapper);
    }

    /**
     * Does nothing when no wrapper is stored for the key, so calling it before the adapter's
     * request is harmless.
     */
    public void setNewBaseContext(int eventType, Context context) {
        MutableContextWrapper ctx = getContextWrapper(eventType);
        if (ctx != null) {
            ctx.setBaseContext(context);
        }
    }
}
