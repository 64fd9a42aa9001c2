/* Stand-in for the Google Mobile Ads SDK (not served): loads no ads; every load reports "no fill" so the app goes on. */
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

public abstract class NativeAd {
    public abstract static class Image {
        public abstract Drawable getDrawable();
    }
}
