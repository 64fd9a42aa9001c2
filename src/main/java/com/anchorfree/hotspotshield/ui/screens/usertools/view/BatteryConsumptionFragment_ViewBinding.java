/*
 * Connects the fragment's eleven @BindView fields to views in the inflated layout, looking each
 * one up by id and checking its type. unbind releases all of them and clears the stored target. A
 * second unbind is refused, so bindings can be cleared only once.
 */
package com.anchorfree.hotspotshield.ui.screens.usertools.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.anchorfree.hotspotshield.ui.screens.usertools.widget.BatteryWidget;

import hssb.android.free.app.R;

public class BatteryConsumptionFragment_ViewBinding implements Unbinder {
  /**
   * Kept until unbind; null means the bindings have already been cleared.
   */
  private BatteryConsumptionFragment target;

  public BatteryConsumptionFragment_ViewBinding(BatteryConsumptionFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, and the
    // quoted field name goes into that error message.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", ViewGroup.class);
    target.batteryConsumptionItemsList = Utils.findRequiredViewAsType(source, R.id.battery_consumption_list, "field 'batteryConsumptionItemsList'", RecyclerView.class);
    target.numberOfAppsTextView = Utils.findRequiredViewAsType(source, R.id.number_of_apps_text_view, "field 'numberOfAppsTextView'", TextView.class);
    // listHeader and headerBackgroundView are declared as plain View, so they are looked up
    // without a type cast.
    target.listHeader = Utils.findRequiredView(source, R.id.list_header, "field 'listHeader'");
    target.batteryWidget = Utils.findRequiredViewAsType(source, R.id.battery_widget, "field 'batteryWidget'", BatteryWidget.class);
    target.loadIndicator = Utils.findRequiredViewAsType(source, R.id.load_indicator, "field 'loadIndicator'", ProgressBar.class);
    target.headerBackgroundView = Utils.findRequiredView(source, R.id.header_background_view, "field 'headerBackgroundView'");
    target.widgetResultImageView = Utils.findRequiredViewAsType(source, R.id.widget_result_image_view, "field 'widgetResultImageView'", ImageView.class);
    target.resultTitleTextView = Utils.findRequiredViewAsType(source, R.id.result_title_text_view, "field 'resultTitleTextView'", TextView.class);
    target.optimizingHeaderGroup = Utils.findRequiredViewAsType(source, R.id.battery_optimizing_header_group, "field 'optimizingHeaderGroup'", Group.class);
    target.resultHeaderGroup = Utils.findRequiredViewAsType(source, R.id.result_header_group, "field 'resultHeaderGroup'", Group.class);
  }

  @Override
  public void unbind() {
    BatteryConsumptionFragment target = this.target;
    // Guards against a second unbind, which would otherwise null fields that may have been rebound
    // in the meantime.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind hits the guard above.
    this.target = null;

    // Dropping every view reference keeps the fragment from holding on to a destroyed view
    // hierarchy.
    target.rootView = null;
    target.batteryConsumptionItemsList = null;
    target.numberOfAppsTextView = null;
    target.listHeader = null;
    target.batteryWidget = null;
    target.loadIndicator = null;
    target.headerBackgroundView = null;
    target.widgetResultImageView = null;
    target.resultTitleTextView = null;
    target.optimizingHeaderGroup = null;
    target.resultHeaderGroup = null;
  }
}
