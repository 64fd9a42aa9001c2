/*
 * Holds one installed app's label, package name and selected flag, and derives a content URI for
 * its icon from the package. It reports view type 1, apart from the header's 0. Equality and
 * hashing cover all four fields, including the mutable selection.
 */
package com.anchorfree.hotspotshield.ui.screens.applist.view.item;

import android.net.Uri;

public class AppListItem implements ViewTypeItem {

    private final String appLabel;
    private final String appPackage;
    private final Uri iconUri;

    private boolean selected;

    public AppListItem(String appLabel, String appPackage, boolean selected) {
        this.appLabel = appLabel;
        this.appPackage = appPackage;
        this.selected = selected;
		// icon is served by the app icon content provider, keyed by package name
		Uri.Builder builder = new Uri.Builder();
		// The package becomes the path of a content URI on a fixed authority, so package
		// com.example.mail yields the path /com.example.mail.
		iconUri = builder
            .scheme("content")
            .authority("hssb.android.free.app.appicon")
            .path(appPackage)
            .build();
    }

    public AppListItem(String appLabel, String appPackage) {
        this(appLabel, appPackage, false);
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getAppPackage() {
        return appPackage;
    }

    public String getAppLabel() {
        return appLabel;
    }

	public Uri getIconUri() {
		return iconUri;
	}

	@Override
    public boolean equals(Object o) {
        if (this == o) {
			return true;
		}
        if (o == null || getClass() != o.getClass()) {
			return false;
		}

        AppListItem that = (AppListItem) o;

        // Label and package must be non-null on both sides, since equals and hashCode call methods
        // on them directly; items that differ only in selected state are unequal.
        return selected == that.selected
                && appLabel.equals(that.appLabel)
                && appPackage.equals(that.appPackage)
				&& iconUri.equals(that.iconUri);
    }

    @Override
    public int hashCode() {
        int result = appLabel.hashCode();
        result = 31 * result + appPackage.hashCode();
		result = 31 * result + iconUri.hashCode();
		result = 31 * result + (selected ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "AppListItem{" +
                "appLabel='" + appLabel + '\'' +
                ", appPackage='" + appPackage + '\'' +
                ", isSelected=" + selected +
                '}';
    }

    @Override
    public int getViewType() {
        return 1;
    }
}
