/*
 * Fills ToolsPanelLayout's list, divider and panel fields from views found under a root view,
 * throwing if any of them is missing. unbind clears these fields again and throws if it is called
 * a second time.
 */
package com.anchorfree.hotspotshield.ui.screens.usertools.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hssb.android.free.app.R;

public class ToolsPanelLayout_ViewBinding implements Unbinder {
  private ToolsPanelLayout target;

  public ToolsPanelLayout_ViewBinding(ToolsPanelLayout target, View source) {
    this.target = target;

    target.userToolsList = Utils.findRequiredViewAsType(source, R.id.tools_list, "field 'userToolsList'", RecyclerView.class);
    target.divider = Utils.findRequiredView(source, R.id.widget_divider_top, "field 'divider'");
    target.widgetPanel = Utils.findRequiredView(source, R.id.widget_panel, "field 'widgetPanel'");
  }

  @Override
  public void unbind() {
    ToolsPanelLayout target = this.target;
    // A null target means this binding has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userToolsList = null;
    target.divider = null;
    target.widgetPanel = null;
  }
}
