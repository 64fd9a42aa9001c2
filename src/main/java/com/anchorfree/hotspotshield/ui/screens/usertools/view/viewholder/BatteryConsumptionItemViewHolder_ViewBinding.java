/*
 * Connects a BatteryConsumptionItemViewHolder to its layout by finding the icon, name and check
 * mark views in source by id and writing them into the holder's fields. unbind later clears those
 * fields. Each lookup is required and typed, and its description string names the field in the
 * error raised when the view is absent.
 */
package com.anchorfree.hotspotshield.ui.screens.usertools.view.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hssb.android.free.app.R;

public class BatteryConsumptionItemViewHolder_ViewBinding implements Unbinder {
  private BatteryConsumptionItemViewHolder target;

  public BatteryConsumptionItemViewHolder_ViewBinding(BatteryConsumptionItemViewHolder target,
      View source) {
    this.target = target;

    target.appIconImageView = Utils.findRequiredViewAsType(source, R.id.app_icon_image_view, "field 'appIconImageView'", ImageView.class);
    target.appNameTextView = Utils.findRequiredViewAsType(source, R.id.app_name_text_view, "field 'appNameTextView'", TextView.class);
    target.checkMarkImageView = Utils.findRequiredViewAsType(source, R.id.check_mark_image_view, "field 'checkMarkImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    BatteryConsumptionItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind throw the exception above instead of
    // running twice.
    this.target = null;

    target.appIconImageView = null;
    target.appNameTextView = null;
    target.checkMarkImageView = null;
  }
}
