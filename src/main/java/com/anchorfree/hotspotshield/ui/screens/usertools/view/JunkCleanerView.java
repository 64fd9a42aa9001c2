/*
 * Declares what a Mosby MVP presenter can ask a junk-cleaning screen to show: scan and clean
 * progress, lists of junk groups, size totals and native ads.
 */
package com.anchorfree.hotspotshield.ui.screens.usertools.view;

import com.anchorfree.hotspotshield.ads.natives.NativeAdWrapper;
import com.anchorfree.hotspotshield.ui.screens.usertools.view.items.JunkGroupItem;
import com.hannesdorfmann.mosby.mvp.MvpView;

import java.util.List;

public interface JunkCleanerView extends MvpView {

    void showJunkGroups(List<JunkGroupItem> items);

    /**
     * Along with the groups, this takes a minimum and maximum junk size and a count, which the
     * plain showJunkGroups call does not carry.
     */
    void showJunkGroupsSummary(List<JunkGroupItem> items, long minJunkSize, long maxJunkSize, int count);

    void showTotalSize(long totalSize);

    void showEmptyState();

    void showCleaning();

    void showCleanComplete();

    void emitLifecycle(int state);

    void showCleanError();

    void showCleanedSize(long totalSize);

    void showScanning();

    void hideProgress();

    void addNativeAd(NativeAdWrapper element);

    /**
     * Updates one group rather than replacing the whole list.
     */
    void updateJunkGroup(JunkGroupItem item);
}
