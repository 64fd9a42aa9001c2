/*
 * Connects a WidgetViewHolder to its layout. It writes the badge, info icon, image, name and
 * button views into the holder's fields and sends taps on the info icon and the clickable area to
 * onButtonClicked. Each tap passes through a DebouncingOnClickListener, which ignores clicks that
 * arrive right after one it has just handled. unbind clears the fields and detaches both
 * listeners.
 */
package com.anchorfree.hotspotshield.ui.screens.usertools.view.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import hssb.android.free.app.R;

public class WidgetViewHolder_ViewBinding implements Unbinder {
  private WidgetViewHolder target;

  /**
   * This is kept here because unbind clears the holder's infoIcon field before it removes the
   * listener.
   */
  private View infoIconView;

  /**
   * The clickable area has no field in the holder, so this is the only reference unbind can use to
   * detach its listener.
   */
  private View clickableAreaView;

  public WidgetViewHolder_ViewBinding(final WidgetViewHolder target, View source) {
    this.target = target;

    View view;
    target.featuredBadge = Utils.findRequiredViewAsType(source, R.id.featured_badge, "field 'featuredBadge'", TextView.class);
    view = Utils.findRequiredView(source, R.id.info_image_view, "field 'infoIcon' and method 'onButtonClicked'");
    target.infoIcon = view;
    infoIconView = view;
    // The anonymous listeners capture target, which is why the parameter is final. They keep
    // calling it until unbind removes them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onButtonClicked(clickedView);
      }
    });
    target.imageView = Utils.findRequiredViewAsType(source, R.id.widget_icon, "field 'imageView'", ImageView.class);
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.widget_name_text_view, "field 'nameTextView'", TextView.class);
    target.button = Utils.findRequiredViewAsType(source, R.id.widget_button, "field 'button'", TextView.class);
    // This view is looked up only for its tap handler, so nothing is written into the holder.
    view = Utils.findRequiredView(source, R.id.widget_clickable_area, "method 'onButtonClicked'");
    clickableAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onButtonClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    WidgetViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.featuredBadge = null;
    target.infoIcon = null;
    target.imageView = null;
    target.nameTextView = null;
    target.button = null;

    // Removing the listeners stops the views from holding the anonymous listeners, each of which
    // keeps a reference to target.
    infoIconView.setOnClickListener(null);
    infoIconView = null;
    clickableAreaView.setOnClickListener(null);
    clickableAreaView = null;
  }
}
