/*
 * Settings row that shows only a title and an optional subtitle, adding nothing to the base
 * holder's binding or display logic.
 */
package com.anchorfree.hotspotshield.common.ui.settings.view.adapter.holder;

import android.view.View;

import com.anchorfree.hotspotshield.common.ui.settings.view.model.SimpleSetting;

public class SettingPlainViewHolder extends BaseSettingViewHolder<SimpleSetting> {
    public SettingPlainViewHolder(final View itemView) {
        super(itemView);
    }
}
