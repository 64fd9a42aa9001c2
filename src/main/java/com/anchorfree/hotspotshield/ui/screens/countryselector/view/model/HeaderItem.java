/*
 * Section header row data holding the title's string resource id. Two headers are equal when that
 * id matches, and the id itself serves as the hash.
 */
package com.anchorfree.hotspotshield.ui.screens.countryselector.view.model;

import androidx.annotation.Nullable;

public class HeaderItem implements CountryListItem {

    public final int title;

    public HeaderItem(int title) {
        this.title = title;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        HeaderItem that = (HeaderItem) obj;
        return title == that.title;
    }

    @Override
    public int hashCode() {
        return title;
    }

    /**
     * Type 0 makes the adapter inflate the section title layout and keeps the fragment from
     * drawing a separator under this row.
     */
    @Override
    public int getViewType() {
        // section header
        return 0;
    }
}
