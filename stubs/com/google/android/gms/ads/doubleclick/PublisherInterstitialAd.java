/* Stand-in for the Google Mobile Ads SDK (not served): loads no ads; every load reports "no fill" so the app goes on. */
package com.google.android.gms.ads.doubleclick;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NoFill;

public class PublisherInterstitialAd {
    private AdListener listener;
    private String adUnitId;
    private boolean loading;
    private boolean loaded;

    public PublisherInterstitialAd(Context context) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    /**
     * A null ad unit is accepted here; the SDK throws IllegalStateException when loadAd comes
     * before setAdUnitId.
     */
    public void loadAd(PublisherAdRequest request) {
        loading = true;
        NoFill.requested(adUnitId, request);
        NoFill.post(() -> {
            loading = false;
            loaded = NoFill.fills();
            if (listener != null && loaded) {
                listener.onAdLoaded();
            } else if (listener != null) {
                listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public boolean isLoading() {
        return loading;
    }

    /** Opens a loaded ad (nothing is drawn) until the user closes it; with nothing loaded nothing opens. */
    public void show() {
        if (loaded && listener != null) {
            loaded = false;
            AdListener opened = listener;
            NoFill.post(opened::onAdOpened);
            NoFill.opened(opened::onAdClosed);
        }
    }
}
