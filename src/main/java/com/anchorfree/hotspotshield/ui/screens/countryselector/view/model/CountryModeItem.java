/*
 * Holds one immutable mode row for the country list, with both fields public, final and set once
 * by the constructor.
 */
package com.anchorfree.hotspotshield.ui.screens.countryselector.view.model;

/**
 * A connection mode row (such as "optimal"): its code and the string resource of its title.
 */
public class CountryModeItem implements CountryListItem {

    public final String code;
    /**
     * A resource id rather than text, so it has to be resolved against resources before it is
     * shown.
     */
    public final int title;

    public CountryModeItem(String code, int title) {
        this.code = code;
        this.title = title;
    }

    /**
     * The value 1 keeps mode rows apart from footer rows, which return 3.
     */
    @Override
    public int getViewType() {
        // mode row
        return 1;
    }
}
