/*
 * ButterKnife binding for SettingCheckboxViewHolder. The parent binding fills the title and
 * subtitle fields first, then this one looks up the switch by id. unbind clears the switch and
 * then delegates to the parent, which clears the label fields.
 */
package com.anchorfree.hotspotshield.common.ui.settings.view.adapter.holder;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.internal.Utils;

import hssb.android.free.app.R;

public class SettingCheckboxViewHolder_ViewBinding extends BaseSettingViewHolder_ViewBinding {
    private SettingCheckboxViewHolder target;

    public SettingCheckboxViewHolder_ViewBinding(SettingCheckboxViewHolder target, View source) {
        super(target, source);
        this.target = target;

        target.switchCompat = Utils.findRequiredViewAsType(source, R.id.settings_switcher, "field 'switchCompat'", SwitchCompat.class);
    }

    @Override
    public void unbind() {
        SettingCheckboxViewHolder target = this.target;
        // A repeated call throws, since the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.switchCompat = null;

        super.unbind();
    }
}
