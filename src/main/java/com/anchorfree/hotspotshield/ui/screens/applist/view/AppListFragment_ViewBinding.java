/*
 * Binds AppListFragment's four view fields to views found by id in the given root and clears them
 * on unbind. The constructor requires every id to be present, and the three typed fields must
 * match Toolbar, ProgressBar and RecyclerView.
 */
package com.anchorfree.hotspotshield.ui.screens.applist.view;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hssb.android.free.app.R;

public class AppListFragment_ViewBinding implements Unbinder {
  private AppListFragment target;

  public AppListFragment_ViewBinding(AppListFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.app_list_toolbar, "field 'toolbar'", Toolbar.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.app_list_progress, "field 'progressBar'", ProgressBar.class);
    target.appsRecyclerView = Utils.findRequiredViewAsType(source, R.id.app_list_others_grid, "field 'appsRecyclerView'", RecyclerView.class);
    // error is looked up without a type check because the fragment declares it as a plain View.
    target.error = Utils.findRequiredView(source, R.id.app_list_error, "field 'error'");
  }

  @Override
  public void unbind() {
    AppListFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
    this.target = null;

    target.toolbar = null;
    target.progressBar = null;
    target.appsRecyclerView = null;
    target.error = null;
  }
}
