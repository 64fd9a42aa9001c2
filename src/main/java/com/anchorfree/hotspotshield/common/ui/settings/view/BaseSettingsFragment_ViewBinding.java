/*
 * Butterknife binding for BaseSettingsFragment: the constructor finds the toolbar and settings
 * list in the inflated view and assigns them to the fragment's fields, and unbind nulls them
 * again.
 */
package com.anchorfree.hotspotshield.common.ui.settings.view;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hssb.android.free.app.R;

public class BaseSettingsFragment_ViewBinding implements Unbinder {
  private BaseSettingsFragment target;

  /**
   * A missing id or a view of the wrong type fails here, so both fields are non-null once it
   * returns.
   */
  public BaseSettingsFragment_ViewBinding(BaseSettingsFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.settingsList = Utils.findRequiredViewAsType(source, R.id.settings_list, "field 'settingsList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BaseSettingsFragment target = this.target;
    // The target is cleared, so a second unbind throws rather than quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.settingsList = null;
  }
}
