/*
 * Links CountryViewHolder's title, radio button and flag icon fields to the views with those ids
 * in a country row; each lookup fails if the view is absent or not of the expected type. unbind
 * nulls the three fields and drops the target, so a second unbind throws IllegalStateException.
 */
package com.anchorfree.hotspotshield.ui.screens.countryselector.view.adapter.holders;

import hssb.android.free.app.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CountryViewHolder_ViewBinding implements Unbinder {
  private CountryViewHolder target;

  public CountryViewHolder_ViewBinding(CountryViewHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.radioBtn = Utils.findRequiredViewAsType(source, hssb.android.free.app.R.id.radio_btn, "field 'radioBtn'", AppCompatRadioButton.class);
    target.icon = Utils.findRequiredViewAsType(source, hssb.android.free.app.R.id.flag_icon, "field 'icon'", ImageView.class);
  }

  @Override
  public void unbind() {
    CountryViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.radioBtn = null;
    target.icon = null;
  }
}
