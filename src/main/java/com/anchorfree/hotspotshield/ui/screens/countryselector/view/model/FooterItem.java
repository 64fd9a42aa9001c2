/*
 * Carries no data and only reports view type 3, so the list can tell the footer from other rows.
 */
package com.anchorfree.hotspotshield.ui.screens.countryselector.view.model;

/**
 * The row that closes the list.
 */
public class FooterItem implements CountryListItem {

    @Override
    public int getViewType() {
        // footer row
        return 3;
    }
}
