/* Stand-in for the Google Mobile Ads SDK (not served): a native ad that a test hands in (NoFill.setNativeAd); the SDK's own ads are not made here. */
package com.google.android.gms.ads.formats;

import android.os.Bundle;

/** AdLoader delivers only what a test handed in; else it reports "no fill". */
public abstract class UnifiedNativeAd {
    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }

    public abstract String getHeadline();

    public abstract String getBody();

    public abstract NativeAd.Image getIcon();

    public abstract String getCallToAction();

    public abstract Bundle getExtras();

    public abstract void performClick(Bundle extras);
}
