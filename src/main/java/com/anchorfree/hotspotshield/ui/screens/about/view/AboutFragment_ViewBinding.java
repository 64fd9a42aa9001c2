/*
 * Fills the fragment's three bound view fields from an inflated layout and clears them again on
 * unbind.
 */
package com.anchorfree.hotspotshield.ui.screens.about.view;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hssb.android.free.app.R;

public class AboutFragment_ViewBinding implements Unbinder {
  private AboutFragment fragment;

  public AboutFragment_ViewBinding(AboutFragment fragment, View source) {
    this.fragment = fragment;

    // Each lookup is required, so a layout missing one of these ids fails here rather than at
    // first use.
    fragment.versionFooter = Utils.findRequiredViewAsType(source, R.id.version_text_view, "field 'versionFooter'", TextView.class);
    fragment.aboutList = Utils.findRequiredViewAsType(source, R.id.about_list, "field 'aboutList'", RecyclerView.class);
    fragment.toolbar = Utils.findRequiredViewAsType(source, R.id.about_toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    AboutFragment fragment = this.fragment;
    // A second unbind throws, because the first one clears the fragment reference.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    // Clearing the fields drops the fragment's hold on the old views.
    fragment.versionFooter = null;
    fragment.aboutList = null;
    fragment.toolbar = null;
  }
}
