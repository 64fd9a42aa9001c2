/*
 * ButterKnife binding for SettingStringViewHolder. After the parent binding fills the title and
 * subtitle fields, it looks up the text field and its input layout by id, failing if either is
 * missing or of another type. unbind clears both of these fields and then lets the parent clear
 * the labels.
 */
package com.anchorfree.hotspotshield.common.ui.settings.view.adapter.holder;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

import hssb.android.free.app.R;

public class SettingStringViewHolder_ViewBinding extends BaseSettingViewHolder_ViewBinding {
    private SettingStringViewHolder target;

    public SettingStringViewHolder_ViewBinding(SettingStringViewHolder target, View source) {
        super(target, source);
        this.target = target;

        target.editText = Utils.findRequiredViewAsType(source, R.id.settings_text, "field 'editText'", EditText.class);
        target.textInputLayout = Utils.findRequiredViewAsType(source, R.id.settings_text_input_layout, "field 'textInputLayout'", TextInputLayout.class);
    }

    @Override
    public void unbind() {
        SettingStringViewHolder target = this.target;
        // A repeated unbind throws, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.editText = null;
        target.textInputLayout = null;

        super.unbind();
    }
}
