/*
 * Connects ToolsPanelFragment's tool list field and scan button tap to its layout, and removes
 * both links on unbind.
 */
package com.anchorfree.hotspotshield.ui.screens.usertools.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import hssb.android.free.app.R;

public class ToolsPanelFragment_ViewBinding implements Unbinder {
  private ToolsPanelFragment target;

  private View scanButtonView;

  public ToolsPanelFragment_ViewBinding(final ToolsPanelFragment target, View source) {
    this.target = target;

    View view;
    target.userToolsList = Utils.findRequiredViewAsType(source, R.id.tools_list, "field 'userToolsList'", RecyclerView.class);
    // The scan button is kept only for its click handler, which drops rapid repeat taps before
    // calling onScanButtonClicked.
    view = Utils.findRequiredView(source, R.id.scan_bnt, "method 'onScanButtonClicked'");
    scanButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onScanButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ToolsPanelFragment target = this.target;
    // Calling unbind twice throws. Afterwards the fragment's list field is null and the button no
    // longer calls back into the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userToolsList = null;

    scanButtonView.setOnClickListener(null);
    scanButtonView = null;
  }
}
