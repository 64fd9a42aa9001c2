package com.anchorfree.hotspotshield.ads.natives;

/**
 * Called when a native ad's view is shown, with the caller's action name.
 */
public interface NativeAdShowListener {

    void onAdShown(String actionName);
}
