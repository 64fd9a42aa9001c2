/* Stand-in for the Google Mobile Ads SDK (not served): a native load reports "no fill" unless a test handed in an ad (NoFill.setNativeAd). */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class AdLoader {
    private final AdListener listener;
    private final UnifiedNativeAd.OnUnifiedNativeAdLoadedListener loadedListener;
    private boolean loading;

    AdLoader(AdListener listener, UnifiedNativeAd.OnUnifiedNativeAdLoadedListener loadedListener) {
        this.listener = listener;
        this.loadedListener = loadedListener;
    }

    public boolean isLoading() {
        return loading;
    }

    public void loadAds(AdRequest request, int count) {
        loading = true;
        UnifiedNativeAd ad = NoFill.nativeAd();
        NoFill.post(() -> {
            if (ad == null || loadedListener == null) {
                loading = false;
                if (listener != null) {
                    listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
                }
                return;
            }
            // The network's one ad for each asked; loading ends before the last arrives.
            for (int i = 0; i < count; i++) {
                loading = i < count - 1;
                if (listener != null) {
                    listener.onAdLoaded();
                }
                loadedListener.onUnifiedNativeAdLoaded(ad);
            }
        });
    }

    public static class Builder {
        private AdListener listener;
        private UnifiedNativeAd.OnUnifiedNativeAdLoadedListener loadedListener;

        /**
         * The context and ad unit are ignored; the SDK's builder loads from that unit.
         */
        public Builder(Context context, String adUnitId) {
        }

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener loadedListener) {
            this.loadedListener = loadedListener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader(listener, loadedListener);
        }
    }
}
