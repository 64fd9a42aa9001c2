/*
 * Has no state, so every instance is equal to every other and all share one hash.
 */
package com.anchorfree.hotspotshield.ui.screens.menu.view.model;

/**
 * The menu header for a user who has not signed in; it carries no data.
 */
public class AnonymousHeaderItem implements MenuListItem {

    @Override
    public boolean equals(Object o) {
        // Compares exact classes, so a subclass instance never equals this one.
        return o != null && getClass() == o.getClass();
    }

    @Override
    public int hashCode() {
        // A constant hash stays consistent with equals, because all equal instances return 1.
        return 1;
    }

    @Override
    public int getViewType() {
        // View type 1 maps to the menu_header_anon layout in MenuAdapter.
        return 1;
    }
}
