/* Stand-in for the Google Mobile Ads SDK (not served): loads no ads; every load reports "no fill" so the app goes on. */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

/** Posts the "no fill" answer on the main thread, as the SDK calls its listeners there. */
public final class NoFill {
    private NoFill() {
    }

    public static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }
}
