/*
 * Callback the wrapper fires once the SDK reports the interstitial opened.
 */
package com.anchorfree.hotspotshield.ads.wrapper;

public interface AdMobOpenListener {

    void onAdOpened();
}
