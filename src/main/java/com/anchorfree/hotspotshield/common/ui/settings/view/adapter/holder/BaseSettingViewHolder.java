/*
 * Base RecyclerView holder for one settings row. The constructor binds the title and subtitle
 * labels through ButterKnife. setSetting stores the item and fills those labels. Subclasses
 * override setSetting, call it first and then fill their own widgets, and read the stored item
 * back through getSetting when a user action needs its key.
 */
package com.anchorfree.hotspotshield.common.ui.settings.view.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.anchorfree.hotspotshield.common.ui.settings.view.model.SettingItem;

import hssb.android.free.app.R;

public class BaseSettingViewHolder<T extends SettingItem> extends RecyclerView.ViewHolder {
    private T setting;

    @BindView(R.id.settings_title)
    TextView titleLabel;
    @BindView(R.id.settings_subtitle)
    TextView subtitleLabel;

    BaseSettingViewHolder(final View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * Returns null until setSetting has been called for this holder.
     */
    T getSetting() {
        return setting;
    }

    public void setSetting(@NonNull T setting) {
        this.setting = setting;

        if (titleLabel != null) {
            titleLabel.setText(setting.getTitle());
        }
        // A null subtitle hides the label with GONE. A non-null one sets the text and makes the
        // label VISIBLE again, which a recycled holder needs after showing a row without a
        // subtitle.
        if (subtitleLabel != null) {
            String subtitle = setting.getSubtitle();
            if (subtitle != null) {
                subtitleLabel.setText(subtitle);
                subtitleLabel.setVisibility(View.VISIBLE);
            } else {
                subtitleLabel.setVisibility(View.GONE);
            }
        }
    }
}
