/*
 * Connects AutoProtectionFragment to its inflated layout: the constructor looks up the list and
 * the progress bar by id and stores them in the fragment's fields, and unbind sets both back to
 * null.
 */
package com.anchorfree.hotspotshield.ui.screens.autoprotection.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hssb.android.free.app.R;

public class AutoProtectionFragment_ViewBinding implements Unbinder {
    private AutoProtectionFragment target;

    public AutoProtectionFragment_ViewBinding(AutoProtectionFragment target, View source) {
        this.target = target;

        target.selectedAppsRecyclerView = Utils.findRequiredViewAsType(source, R.id.selected_apps_list, "field 'selectedAppsRecyclerView'", RecyclerView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.selected_apps_list_progress, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        AutoProtectionFragment target = this.target;
        // Clearing target first makes any later unbind call throw, so the fields are released only
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.selectedAppsRecyclerView = null;
        target.progressBar = null;
    }
}
