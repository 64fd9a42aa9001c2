/*
 * Settings row showing a string value that is not edited in place. setSetting writes the value
 * into a separate label below the base title and subtitle. A tap anywhere on the row reports the
 * setting's key to the ReadOnlyClickListener.
 */
package com.anchorfree.hotspotshield.common.ui.settings.view.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.anchorfree.hotspotshield.common.ui.settings.view.model.ValueSetting;

import hssb.android.free.app.R;

public class SettingsReadOnlyStringViewHolder extends BaseSettingViewHolder<ValueSetting<String>> {
    @BindView(R.id.settings_value)
    TextView valueTextView;

    public SettingsReadOnlyStringViewHolder(final View itemView, final ReadOnlyClickListener listener) {
        super(itemView);

        itemView.setOnClickListener(v -> onItemClicked(listener, v));
    }

    @Override
    public void setSetting(@NonNull ValueSetting<String> setting) {
        super.setSetting(setting);

        valueTextView.setText(setting.getValue());
    }

    private void onItemClicked(ReadOnlyClickListener listener, View view) {
        ValueSetting<String> setting = getSetting();
        // A tap before any setting has been assigned is ignored, since there is no key to report.
        if (setting != null) {
            listener.onSettingClicked(setting.getKey());
        }
    }

    public interface ReadOnlyClickListener {
        void onSettingClicked(String key);
    }
}
