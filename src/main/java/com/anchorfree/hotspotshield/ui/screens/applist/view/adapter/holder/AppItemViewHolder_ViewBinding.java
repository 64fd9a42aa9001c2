/*
 * Connects the three view fields of AppItemViewHolder to their views by id, and can later clear
 * them. The constructor does the lookup, and unbind drops both the target and its fields.
 */
package com.anchorfree.hotspotshield.ui.screens.applist.view.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hssb.android.free.app.R;

public class AppItemViewHolder_ViewBinding implements Unbinder {

  private AppItemViewHolder target;

  public AppItemViewHolder_ViewBinding(AppItemViewHolder target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or if the view has another type.
    target.appName = Utils.findRequiredViewAsType(source, R.id.app_item_name, "field 'appName'", TextView.class);
    target.appIcon = Utils.findRequiredViewAsType(source, R.id.app_item_icon, "field 'appIcon'", ImageView.class);
    target.appSelectedCheck =
        Utils.findRequiredViewAsType(source, R.id.app_item_check, "field 'appSelectedCheck'", ImageView.class);
  }

  @Override
  public void unbind() {
    AppItemViewHolder target = this.target;
    // A second unbind call throws, because the target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appName = null;
    target.appIcon = null;
    target.appSelectedCheck = null;
  }
}
