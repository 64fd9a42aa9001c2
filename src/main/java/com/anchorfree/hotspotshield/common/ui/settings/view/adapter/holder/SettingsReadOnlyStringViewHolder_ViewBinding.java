/*
 * ButterKnife binding for SettingsReadOnlyStringViewHolder. The parent binding fills the title and
 * subtitle fields, then this one looks up the value label by id. unbind clears the label and then
 * delegates to the parent. A second unbind throws.
 */
package com.anchorfree.hotspotshield.common.ui.settings.view.adapter.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import hssb.android.free.app.R;

public class SettingsReadOnlyStringViewHolder_ViewBinding extends BaseSettingViewHolder_ViewBinding {
    private SettingsReadOnlyStringViewHolder target;

    public SettingsReadOnlyStringViewHolder_ViewBinding(SettingsReadOnlyStringViewHolder target, View source) {
        super(target, source);
        this.target = target;

        target.valueTextView = Utils.findRequiredViewAsType(source, R.id.settings_value, "field 'valueTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        SettingsReadOnlyStringViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.valueTextView = null;

        super.unbind();
    }
}
