/*
 * Declares what a Mosby MVP presenter can ask a screen to show: a whole list of app items, one
 * item or a pair of them, along with loading, error, empty, progress, native-ad and scanned/saved
 * summary states.
 */
package com.anchorfree.hotspotshield.ui.screens.usertools.view;

import androidx.annotation.NonNull;

import com.anchorfree.hotspotshield.ads.natives.NativeAdWrapper;
import com.anchorfree.hotspotshield.ui.screens.usertools.view.items.AppItem;
import com.hannesdorfmann.mosby.mvp.MvpView;

import java.util.List;

public interface BatteryConsumptionView extends MvpView {
    void showLoading();

    void showError();

    void showEmptyState();

    void showAppItems(List<AppItem> batteryConsumptionItem);

    void showAppItem(AppItem appItem);

    void showAppItemPair(AppItem firstAppItem, AppItem secondAppItem);

    void setProgress(float progress);

    void addNativeAd(NativeAdWrapper nativeAd);

    /**
     * Receives two counts, scanned and saved, as plain ints.
     */
    void showSummary(int scanned, int saved);

    /**
     * Implementations must return a non-null name.
     */
    @NonNull
    String getScreenName();
}
