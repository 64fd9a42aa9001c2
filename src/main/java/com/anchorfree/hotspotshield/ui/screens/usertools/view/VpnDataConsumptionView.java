/*
 * Declares what a Mosby MVP presenter can ask the VPN data screen to show, and how it reads the
 * selected interval.
 */
package com.anchorfree.hotspotshield.ui.screens.usertools.view;

import androidx.annotation.NonNull;

import com.anchorfree.hotspotshield.ads.natives.NativeAdWrapper;
import com.hannesdorfmann.mosby.mvp.MvpView;

import java.util.List;

public interface VpnDataConsumptionView extends MvpView {
    void showNetworkTraffic(long bytes);

    void addNativeAd(@NonNull NativeAdWrapper nativeAdWrapper);

    void showTrafficGraph(@NonNull String[] x, @NonNull List<Long> data);

    /**
     * Returns an interval resource id, not a tab position.
     */
    int getSelectedIntervalId();
}
