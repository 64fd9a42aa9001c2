/*
 * Binds the fragment's search field and country list from the inflated view by id and type, and
 * clears both fields on unbind.
 */
package com.anchorfree.hotspotshield.ui.dialogs.countrypicker.view;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hssb.android.free.app.R;

public class CountryPickerDialogFragment_ViewBinding implements Unbinder {
  private CountryPickerDialogFragment target;

  public CountryPickerDialogFragment_ViewBinding(CountryPickerDialogFragment target, View source) {
    this.target = target;

    // Lookups are required, so a layout missing either id fails here instead of leaving the field
    // null.
    target.searchEditTest = Utils.findRequiredViewAsType(source, R.id.country_code_picker_search, "field 'searchEditTest'", EditText.class);
    target.countriesList = Utils.findRequiredViewAsType(source, R.id.country_picker_list, "field 'countriesList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CountryPickerDialogFragment target = this.target;
    // A second unbind throws, because the first unbind cleared target.
    if(target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchEditTest = null;
    target.countriesList = null;
  }
}
