/*
 * Connects the account header holder's four view fields to views looked up by id in the inflated
 * row, and clears them again on unbind. Each lookup goes through ButterKnife's Utils, which
 * reports the given field description if the layout lacks that id.
 */
package com.anchorfree.hotspotshield.ui.screens.menu.view.adapter.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hssb.android.free.app.R;

public class MenuHeaderAccountViewHolder_ViewBinding implements Unbinder {
    private MenuHeaderAccountViewHolder target;

    public MenuHeaderAccountViewHolder_ViewBinding(MenuHeaderAccountViewHolder target, View source) {
        this.target = target;

        target.menuHeaderHss = Utils.findRequiredView(source, R.id.menu_header_account, "field 'menuHeaderHss'");
        target.menuHeaderElite = Utils.findRequiredView(source, R.id.nav_header_elite, "field 'menuHeaderElite'");
        target.menuHeaderBusiness = Utils.findRequiredView(source, R.id.nav_header_business, "field 'menuHeaderBusiness'");
        target.menuHeaderAccount = Utils.findRequiredViewAsType(source, R.id.nav_header_account, "field 'menuHeaderAccount'", TextView.class);
    }

    @Override
    public void unbind() {
        MenuHeaderAccountViewHolder target = this.target;
        // unbind works once: target is nulled on the first call, so a second call throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.menuHeaderHss = null;
        target.menuHeaderElite = null;
        target.menuHeaderBusiness = null;
        target.menuHeaderAccount = null;
    }
}
