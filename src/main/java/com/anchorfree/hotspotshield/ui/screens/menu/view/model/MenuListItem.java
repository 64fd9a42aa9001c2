/*
 * Tells MenuAdapter which row layout and holder each menu entry needs.
 */
package com.anchorfree.hotspotshield.ui.screens.menu.view.model;

public interface MenuListItem {
    int getViewType();
}
