/*
 * Settings row with a switch for a boolean value. setSetting shows the value on the switch. A
 * click on the switch reports the switch's resulting checked state, together with the setting's
 * key, to the CheckboxChangeListener passed to the constructor.
 */
package com.anchorfree.hotspotshield.common.ui.settings.view.adapter.holder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;

import com.anchorfree.hotspotshield.common.Preconditions;
import com.anchorfree.hotspotshield.common.ui.settings.view.model.ValueSetting;

import hssb.android.free.app.R;

public class SettingCheckboxViewHolder extends BaseSettingViewHolder<ValueSetting<Boolean>> {
    @BindView(R.id.settings_switcher)
    SwitchCompat switchCompat;

    public SettingCheckboxViewHolder(final View itemView,
                                     final CheckboxChangeListener listener) {
        super(itemView);

        // The base constructor has already bound switchCompat at this point, so the listener can
        // be attached to it here.
        switchCompat.setOnClickListener(view -> handleClick(listener, view));
    }

    private void handleClick(@NonNull CheckboxChangeListener listener, View view) {
        // A switch flips its state before its click listener runs, so this reads the new value the
        // user chose.
        boolean checked = this.switchCompat.isChecked();

        notifyChanged(listener, checked);
    }

    private void notifyChanged(@NonNull CheckboxChangeListener listener, boolean newValue) {
        ValueSetting<Boolean> setting = getSetting();
        Preconditions.checkNotNull(setting);
        listener.onSettingChanged(setting.getKey(), newValue);
    }

    @Override
    public void setSetting(@NonNull ValueSetting<Boolean> setting) {
        super.setSetting(setting);

        // setChecked does not go through the click listener, so binding a row reports no change.
        switchCompat.setChecked(setting.getValue());
    }

    public interface CheckboxChangeListener {
        void onSettingChanged(String key, boolean newValue);
    }
}
