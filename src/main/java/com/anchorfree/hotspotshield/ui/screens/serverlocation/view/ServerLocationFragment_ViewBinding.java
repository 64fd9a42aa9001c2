/*
 * Connects a ServerLocationFragment's view fields and tap handlers to views in its layout, and
 * removes those links on unbind. The constructor looks up the map image, the location label and
 * the info label, and each of them must be present. It stores the fragment and the two clickable
 * views so that unbind can later clear the fragment's fields and detach both listeners.
 */
package com.anchorfree.hotspotshield.ui.screens.serverlocation.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import hssb.android.free.app.R;

public class ServerLocationFragment_ViewBinding implements Unbinder {
  private ServerLocationFragment target;

  private View serverLocationLabelView;

  private View serverLocationInfoLabelView;

  public ServerLocationFragment_ViewBinding(final ServerLocationFragment target, View source) {
    this.target = target;

    View view;
    target.mapImageView = Utils.findRequiredViewAsType(source, R.id.map_image_view, "field 'mapImageView'", ImageView.class);
    // A single lookup of the label fills the field and also serves as the tap target for opening
    // the location list.
    view = Utils.findRequiredView(source, R.id.server_location_label, "field 'serverLocationLabel' and method 'onSelectLocationClicked'");
    target.serverLocationLabel = Utils.castView(view, R.id.server_location_label, "field 'serverLocationLabel'", TextView.class);
    serverLocationLabelView = view;
    // DebouncingOnClickListener drops clicks that arrive while an earlier click is still being
    // handled, so a double tap opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSelectLocationClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.server_location_info_label, "method 'onServerLocationInfoLabelClicked'");
    serverLocationInfoLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onServerLocationInfoLabelClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ServerLocationFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapImageView = null;
    target.serverLocationLabel = null;

    // Clearing the listeners removes the views' references to the fragment, which the anonymous
    // listeners hold.
    serverLocationLabelView.setOnClickListener(null);
    serverLocationLabelView = null;
    serverLocationInfoLabelView.setOnClickListener(null);
    serverLocationInfoLabelView = null;
  }
}
