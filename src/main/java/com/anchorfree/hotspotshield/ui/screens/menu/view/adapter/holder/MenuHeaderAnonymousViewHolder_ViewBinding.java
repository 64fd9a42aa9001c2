/*
 * Sets and clears the signed-out header holder's one text field, which is looked up by id in the
 * inflated row and required to be a TextView.
 */
package com.anchorfree.hotspotshield.ui.screens.menu.view.adapter.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hssb.android.free.app.R;

public class MenuHeaderAnonymousViewHolder_ViewBinding implements Unbinder {
    private MenuHeaderAnonymousViewHolder target;

    public MenuHeaderAnonymousViewHolder_ViewBinding(MenuHeaderAnonymousViewHolder target, View source) {
        this.target = target;

        target.signIn = Utils.findRequiredViewAsType(source, R.id.menu_header_anonymous, "field 'signIn'", TextView.class);
    }

    @Override
    public void unbind() {
        MenuHeaderAnonymousViewHolder target = this.target;
        // A second unbind throws, since target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.signIn = null;
    }
}
