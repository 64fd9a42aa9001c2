/*
 * Callback the wrapper fires when the ad closes or the user leaves the app.
 */
package com.anchorfree.hotspotshield.ads.wrapper;

public interface AdMobCloseListener {

    void onAdClosed();
}
