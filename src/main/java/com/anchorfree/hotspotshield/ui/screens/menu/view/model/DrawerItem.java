/*
 * Immutable data for one menu row: a row id and an icon resource, with the label taken from the
 * same number as the id.
 */
package com.anchorfree.hotspotshield.ui.screens.menu.view.model;

public class DrawerItem implements MenuListItem {

    public final int id;
    public final int text;
    public final int icon;


    /**
     * text copies id, and MenuAdapter passes text to getString, so id must also be a string
     * resource id.
     */
    public DrawerItem(int id, int icon) {
        this.id = id;
        this.text = id;
        this.icon = icon;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        DrawerItem that = (DrawerItem) o;

        return id == that.id && text == that.text && icon == that.icon;
    }

    @Override
    public int hashCode() {
        // Example: id 1 (so text 1) and icon 2 give 1, then 31 * 1 + 1 = 32, then 31 * 32 + 2 =
        // 994.
        int result = id;
        result = 31 * result + text;
        result = 31 * result + icon;
        return result;
    }

    @Override
    public String toString() {
        return "DrawerItem{" +
                "id=" + id +
                ", text=" + text +
                ", icon=" + icon +
                '}';
    }

    @Override
    public int getViewType() {
        // 2 selects the menu row layout and MenuItemViewHolder in MenuAdapter.
        return 2;
    }
}
