/*
 * Binds the holder's name and icon fields to views found by id when ButterKnife.bind runs in the
 * holder's constructor, and clears them on unbind.
 */
package com.anchorfree.hotspotshield.ui.screens.autoprotection.view.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hssb.android.free.app.R;

public class AutoProtectionItemViewHolder_ViewBinding implements Unbinder {
    private AutoProtectionItemViewHolder target;

    public AutoProtectionItemViewHolder_ViewBinding(AutoProtectionItemViewHolder target, View view) {
        this.target = target;

        // Both lookups are required, so a cell layout without these ids, or with other view types,
        // fails at holder creation.
        target.appName = Utils.findRequiredViewAsType(view, R.id.app_item_name, "field 'appName'", TextView.class);
        target.appIcon = Utils.findRequiredViewAsType(view, R.id.app_item_icon, "field 'appIcon'", ImageView.class);
    }

    @Override
    public void unbind() {
        AutoProtectionItemViewHolder target = this.target;
        // A second unbind throws, since the target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.appName = null;
        target.appIcon = null;
    }
}
