/*
 * ButterKnife binding for BaseSettingViewHolder. The constructor looks up the title and subtitle
 * views by id in the row view and assigns them to the holder's fields, failing if either view is
 * missing or of another type. unbind clears those fields.
 */
package com.anchorfree.hotspotshield.common.ui.settings.view.adapter.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hssb.android.free.app.R;

public class BaseSettingViewHolder_ViewBinding implements Unbinder {
    private BaseSettingViewHolder target;

    public BaseSettingViewHolder_ViewBinding(BaseSettingViewHolder target, View source) {
        this.target = target;

        target.titleLabel = Utils.findRequiredViewAsType(source, R.id.settings_title, "field 'titleLabel'", TextView.class);
        target.subtitleLabel = Utils.findRequiredViewAsType(source, R.id.settings_subtitle, "field 'subtitleLabel'", TextView.class);
    }

    @Override
    public void unbind() {
        BaseSettingViewHolder target = this.target;
        // A second unbind throws, because the first call cleared the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleLabel = null;
        target.subtitleLabel = null;
    }
}
