/*
 * Callbacks the auto-protection presenter uses to drive the screen: toggle loading, show the
 * selected apps, open the app list, or pass on a message.
 */
package com.anchorfree.hotspotshield.ui.screens.autoprotection.view;

import com.anchorfree.hotspotshield.ui.screens.applist.view.item.AppListItem;
import com.hannesdorfmann.mosby.mvp.MvpView;

import java.util.List;

public interface AutoProtectionView extends MvpView {

    void showLoading();

    void hideLoading();

    void showApps(List<AppListItem> items);

    void openAppList();

    void showMessage(String message);
}
