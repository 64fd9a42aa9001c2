/*
 * Immutable country row data: the code used for selection and clicks, a display name and a flag
 * drawable id. Equality and hashing cover all three fields, so two items with the same values
 * compare equal. getViewType routes the item to the country row layout.
 */
package com.anchorfree.hotspotshield.ui.screens.countryselector.view.model;

import androidx.annotation.Nullable;

public class CountryViewItem implements CountryListItem {

    public final String code;
    public final String localizedName;
    public final int imageId;

    public CountryViewItem(String code, int imageId, String localizedName) {
        this.code = code;
        this.imageId = imageId;
        this.localizedName = localizedName;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        CountryViewItem that = (CountryViewItem) obj;
        return imageId == that.imageId &&
                code.equals(that.code) &&
                localizedName.equals(that.localizedName);
    }

    @Override
    public int hashCode() {
        // Combines code, name and image id with the usual factor of 31, using the same fields that
        // equals compares.
        int result = code.hashCode();
        result = 31 * result + localizedName.hashCode();
        result = 31 * result + imageId;
        return result;
    }

    @Override
    public String toString() {
        return "CountryViewItem{" +
                "code='" + code + '\'' +
                ", localizedName='" + localizedName + '\'' +
                ", imageId=" + imageId +
                '}';
    }

    @Override
    public int getViewType() {
        // country row
        return 2;
    }
}
