/*
 * Declares what a Mosby MVP presenter can ask a storage screen to show: a list of
 * BatteryConsumptionItem entries, total and used storage, empty and loading states, and view
 * tracking.
 */
package com.anchorfree.hotspotshield.ui.screens.usertools.view;

import com.anchorfree.hotspotshield.ui.screens.usertools.view.items.BatteryConsumptionItem;
import com.hannesdorfmann.mosby.mvp.MvpView;

import java.util.List;

public interface StorageView extends MvpView {

    void trackView();

    void hideLoading();

    void showEmptyState();

    void showStorageItems(final List<BatteryConsumptionItem> batteryConsumptionItem);

    void showStorageUsage(int total, int used);

}
