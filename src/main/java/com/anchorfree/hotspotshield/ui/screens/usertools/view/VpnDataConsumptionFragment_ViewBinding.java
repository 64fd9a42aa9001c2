/*
 * Binds the four view fields of VpnDataConsumptionFragment from an inflated layout and clears them
 * again on unbind.
 */
package com.anchorfree.hotspotshield.ui.screens.usertools.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.anchorfree.hotspotshield.ui.screens.usertools.widget.LineGraphView;
import com.google.android.material.tabs.TabLayout;

import hssb.android.free.app.R;

public class VpnDataConsumptionFragment_ViewBinding implements Unbinder {
  private VpnDataConsumptionFragment target;

  /**
   * Each lookup throws if the id is missing from source or the view has another type, so every
   * listed view must be in the layout.
   */
  @UiThread
  public VpnDataConsumptionFragment_ViewBinding(VpnDataConsumptionFragment target, View source) {
    this.target = target;

    target.lineGraphView = Utils.findRequiredViewAsType(source, R.id.line_graph_view, "field 'lineGraphView'", LineGraphView.class);
    target.adRecyclerView = Utils.findRequiredViewAsType(source, R.id.ad_recycler_view, "field 'adRecyclerView'", RecyclerView.class);
    target.networkTrafficTextView = Utils.findRequiredViewAsType(source, R.id.network_traffic_value_text_view, "field 'networkTrafficTextView'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
  }

  /**
   * Clearing target first makes a second unbind throw instead of silently doing nothing. Nulling
   * the fields drops the fragment's references to the destroyed views.
   */
  @Override
  @CallSuper
  public void unbind() {
    VpnDataConsumptionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lineGraphView = null;
    target.adRecyclerView = null;
    target.networkTrafficTextView = null;
    target.tabLayout = null;
  }
}
