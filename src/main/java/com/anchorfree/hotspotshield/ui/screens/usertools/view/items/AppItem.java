/*
 * An immutable list entry for an app with a name, package name and icon URI, plus a highlighted
 * flag. It plugs into DiffListAdapter, where the name identifies an entry and all four fields
 * decide whether its content changed.
 */
package com.anchorfree.hotspotshield.ui.screens.usertools.view.items;

import android.net.Uri;

import androidx.annotation.NonNull;

import hssb.android.free.app.R;

import com.anchorfree.hotspotshield.common.ui.adapter.DiffListAdapter;
import com.anchorfree.hotspotshield.common.ui.adapter.DiffListAdapter.DiffItem;

public class AppItem extends DiffListAdapter.DiffItem {
    private final String name;
    private final String packageName;
    private final Uri iconUri;
    private final boolean highlighted;

    public AppItem(String name, String packageName, Uri iconUri) {
        this(name, packageName, iconUri, false);
    }

    /**
     * Private, so the highlighted state can only be obtained through asHighlighted.
     */
    private AppItem(String name, String packageName, Uri iconUri, boolean highlighted) {
        this.name = name;
        this.packageName = packageName;
        this.iconUri = iconUri;
        this.highlighted = highlighted;
    }

    public String getName() {
        return name;
    }

    public String getPackageName() {
        return packageName;
    }

    public Uri getIconUri() {
        return iconUri;
    }

    public boolean isHighlighted() {
        return highlighted;
    }

    /**
     * Returns a copy and leaves this item unchanged; the copy counts as the same item but with
     * different content.
     */
    public AppItem asHighlighted() {
        return new AppItem(name, packageName, iconUri, true);
    }

    /**
     * name, packageName and iconUri must be non-null, or equals and hashCode throw
     * NullPointerException.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        AppItem appItem = (AppItem) o;

        if (highlighted != appItem.highlighted) return false;
        if (!name.equals(appItem.name)) return false;
        if (!packageName.equals(appItem.packageName)) return false;
        return iconUri.equals(appItem.iconUri);
    }

    @Override
    public int hashCode() {
        int result = name.hashCode();
        result = 31 * result + packageName.hashCode();
        result = 31 * result + iconUri.hashCode();
        result = 31 * result + (highlighted ? 1 : 0);
        return result;
    }

    /**
     * Matches by name alone, so two entries with the same name but different packages count as one
     * entry.
     */
    @Override
    public boolean isSameItem(@NonNull DiffItem other) {
        if (this == other) return true;
        if (getClass() != other.getClass()) return false;

        final AppItem appItem = (AppItem) other;

        return this.name.equals(appItem.name);
    }

    /**
     * Any difference, including the highlighted flag, marks the row as changed.
     */
    @Override
    public boolean isContentSame(@NonNull DiffItem other) {
        return equals(other);
    }

    @Override
    public int getViewType() {
        return R.id.battery_consumption_list_item_type_id;
    }

    /**
     * Returns 0, so no partial-change flags are passed along.
     */
    @Override
    public int getChangePayload(@NonNull DiffItem other) {
        return 0;
    }
}
