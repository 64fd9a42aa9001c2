package com.anchorfree.hotspotshield.ads.natives;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * Pairs a loaded UnifiedNativeAd with the listener to notify when it is shown. The adapter reads
 * both when binding a row, and neither can change after construction.
 */
public class NativeAdWrapper {

    private final UnifiedNativeAd nativeAd;
    private final NativeAdShowListener listener;

    NativeAdWrapper(UnifiedNativeAd nativeAd, NativeAdShowListener listener) {
        this.nativeAd = nativeAd;
        this.listener = listener;
    }

    UnifiedNativeAd getNativeAd() {
        return nativeAd;
    }

    public NativeAdShowListener getListener() {
        return listener;
    }

}
