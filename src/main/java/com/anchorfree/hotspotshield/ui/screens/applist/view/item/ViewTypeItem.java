/*
 * List entry reporting an integer view type: 0 header, 1 app.
 */
package com.anchorfree.hotspotshield.ui.screens.applist.view.item;

public interface ViewTypeItem {

    int getViewType();
}
