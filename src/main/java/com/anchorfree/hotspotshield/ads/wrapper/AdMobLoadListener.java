/*
 * Callback that receives either a load success or a failure with its code.
 */
package com.anchorfree.hotspotshield.ads.wrapper;

public interface AdMobLoadListener {

    void onAdLoaded();

    void onAdFailed(int errorCode);

}
