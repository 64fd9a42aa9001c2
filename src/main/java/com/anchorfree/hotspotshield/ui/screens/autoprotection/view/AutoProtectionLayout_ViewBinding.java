/*
 * Binds the layout's list and progress bar fields to views found by id, and clears them again on
 * unbind.
 */
package com.anchorfree.hotspotshield.ui.screens.autoprotection.view;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hssb.android.free.app.R;

public class AutoProtectionLayout_ViewBinding implements Unbinder {
    private AutoProtectionLayout target;

    public AutoProtectionLayout_ViewBinding(AutoProtectionLayout target, View view) {
        this.target = target;

        // These are required lookups: a missing view, or one of another type, fails here with the
        // field named in the message.
        target.selectedAppsRecyclerView = Utils.findRequiredViewAsType(view, R.id.selected_apps_list,
                "field 'selectedAppsRecyclerView'", RecyclerView.class);
        target.progressBar = Utils.findRequiredViewAsType(view, R.id.selected_apps_list_progress,
                "field 'progressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        AutoProtectionLayout target = this.target;
        // Unbinding twice throws, because the target reference is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.selectedAppsRecyclerView = null;
        target.progressBar = null;
    }
}
