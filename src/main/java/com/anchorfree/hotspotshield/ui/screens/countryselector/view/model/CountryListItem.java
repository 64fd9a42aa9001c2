/*
 * Common type for every list row; getViewType picks the adapter's layout and holder.
 */
package com.anchorfree.hotspotshield.ui.screens.countryselector.view.model;

public interface CountryListItem {

    int getViewType();
}
