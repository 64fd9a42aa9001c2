/*
 * Callback through which a tapped app item is passed back to the screen.
 */
package com.anchorfree.hotspotshield.ui.screens.applist.view;

import com.anchorfree.hotspotshield.ui.screens.applist.view.item.AppListItem;

public interface AppListItemListener {

    void onAppItemClicked(AppListItem item);
}
