/*
 * Binds ServerLocationLayout's three views by id and attaches debouncing click listeners that
 * forward to its click handlers. Each view is stored on the target and also in a source field.
 * unbind() uses those source fields to clear the target's fields and remove the listeners.
 */
package com.anchorfree.hotspotshield.ui.screens.serverlocation.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import hssb.android.free.app.R;

public class ServerLocationLayout_ViewBinding implements Unbinder {
  private ServerLocationLayout target;

  private View mapImageViewSource;

  private View serverLocationLabelSource;

  private View serverLocationInfoLabelSource;

  public ServerLocationLayout_ViewBinding(final ServerLocationLayout target, View source) {
    this.target = target;

    View view;
    // The description strings are used when the id is missing or the view has the wrong type. The
    // same View object is then kept as the click source.
    view = Utils.findRequiredView(source, R.id.map_image_view, "field 'mapImageView' and method 'onMapClicked'");
    target.mapImageView = Utils.findRequiredViewAsType(view, R.id.map_image_view, "field 'mapImageView'", ImageView.class);
    mapImageViewSource = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMapClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.server_location_label, "field 'serverLocationLabel' and method 'onSelectLocationClicked'");
    target.serverLocationLabel = Utils.findRequiredViewAsType(view, R.id.server_location_label, "field 'serverLocationLabel'", TextView.class);
    serverLocationLabelSource = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSelectLocationClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.server_location_info_label, "field 'serverLocationInfoTextView' and method 'onServerLocationInfoLabelClicked'");
    target.serverLocationInfoTextView = Utils.findRequiredViewAsType(view, R.id.server_location_info_label, "field 'serverLocationInfoTextView'", TextView.class);
    serverLocationInfoLabelSource = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onServerLocationInfoLabelClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ServerLocationLayout target = this.target;
    // A second unbind() throws, because target is set to null before any field is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapImageView = null;
    target.serverLocationLabel = null;
    target.serverLocationInfoTextView = null;

    // Removing the listeners stops clicks from reaching the layout after unbinding.
    mapImageViewSource.setOnClickListener(null);
    mapImageViewSource = null;
    serverLocationLabelSource.setOnClickListener(null);
    serverLocationLabelSource = null;
    serverLocationInfoLabelSource.setOnClickListener(null);
    serverLocationInfoLabelSource = null;
  }
}
