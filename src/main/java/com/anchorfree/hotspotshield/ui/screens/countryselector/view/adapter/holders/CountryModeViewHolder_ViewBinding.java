/*
 * Links CountryModeViewHolder's title and radio button fields to the views with those ids inside a
 * row, failing if either is missing or of another type. unbind nulls both fields and drops its
 * target, so calling it twice throws IllegalStateException.
 */
package com.anchorfree.hotspotshield.ui.screens.countryselector.view.adapter.holders;

import hssb.android.free.app.R;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CountryModeViewHolder_ViewBinding implements Unbinder {
  private CountryModeViewHolder target;

  public CountryModeViewHolder_ViewBinding(CountryModeViewHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.radioBtn = Utils.findRequiredViewAsType(source, hssb.android.free.app.R.id.radio_btn, "field 'radioBtn'", RadioButton.class);
  }

  @Override
  public void unbind() {
    CountryModeViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.radioBtn = null;
  }
}
