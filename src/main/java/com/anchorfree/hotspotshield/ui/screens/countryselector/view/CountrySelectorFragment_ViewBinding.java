/*
 * Connects CountrySelectorFragment's countriesListView and toolbar fields to views under a given
 * root and clears them on unbind. The constructor looks up each id and fails if a view is missing
 * or of the wrong type. unbind may run only once; a second call throws IllegalStateException.
 */
package com.anchorfree.hotspotshield.ui.screens.countryselector.view;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hssb.android.free.app.R;

public class CountrySelectorFragment_ViewBinding implements Unbinder {
  private CountrySelectorFragment target;

  public CountrySelectorFragment_ViewBinding(CountrySelectorFragment target, View source) {
    this.target = target;

    target.countriesListView = Utils.findRequiredViewAsType(source, R.id.countries_list, "field 'countriesListView'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    CountrySelectorFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.countriesListView = null;
    target.toolbar = null;
  }
}
