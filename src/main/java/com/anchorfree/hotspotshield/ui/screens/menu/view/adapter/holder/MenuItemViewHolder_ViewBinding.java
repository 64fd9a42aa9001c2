/*
 * Links the menu row holder's divider, icon and label fields to views found by id, requiring the
 * icon to be an ImageView and the label a TextView, and clears all three on unbind.
 */
package com.anchorfree.hotspotshield.ui.screens.menu.view.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hssb.android.free.app.R;

public class MenuItemViewHolder_ViewBinding implements Unbinder {
    private MenuItemViewHolder target;

    public MenuItemViewHolder_ViewBinding(MenuItemViewHolder target, View source) {
        this.target = target;

        target.divider = Utils.findRequiredView(source, R.id.row_item_menu_div, "field 'divider'");
        target.icon = Utils.findRequiredViewAsType(source, R.id.row_item_menu_icon, "field 'icon'", ImageView.class);
        target.text = Utils.findRequiredViewAsType(source, R.id.row_item_menu_text, "field 'text'", TextView.class);
    }

    @Override
    public void unbind() {
        MenuItemViewHolder target = this.target;
        // Guards against a second unbind: target is set to null on the first call, so a repeat
        // throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.divider = null;
        target.icon = null;
        target.text = null;
    }
}
