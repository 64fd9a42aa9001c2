/*
 * Display operations the presenter drives: switching between loading, content and error states and
 * handing over the app items to show.
 */
package com.anchorfree.hotspotshield.ui.screens.applist.view;

import com.anchorfree.hotspotshield.ui.screens.applist.view.item.AppListItem;
import com.hannesdorfmann.mosby.mvp.MvpView;

import java.util.List;

public interface AppListView extends MvpView {

	void showLoading();

	void showContent();

	void showError();

	void showApps(List<AppListItem> items);
}
