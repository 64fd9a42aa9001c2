/*
 * Connects a JunkFilesViewHolder to its layout: the constructor finds the title, size, checkedMark
 * and check box views in source by id and writes them into the holder's fields, and unbind clears
 * them. checkedMark is looked up as a plain View, because the holder's field is declared as View.
 */
package com.anchorfree.hotspotshield.ui.screens.usertools.view.viewholder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hssb.android.free.app.R;

public class JunkFilesViewHolder_ViewBinding implements Unbinder {
  private JunkFilesViewHolder target;

  public JunkFilesViewHolder_ViewBinding(JunkFilesViewHolder target, View source) {
    this.target = target;

    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.junk_category_label, "field 'titleTextView'", TextView.class);
    target.categorySizeTextView = Utils.findRequiredViewAsType(source, R.id.junk_category_size, "field 'categorySizeTextView'", TextView.class);
    target.checkedMark = Utils.findRequiredView(source, R.id.checked_mark, "field 'checkedMark'");
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'checkBox'", CheckBox.class);
  }

  @Override
  public void unbind() {
    JunkFilesViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a second unbind throws instead of clearing twice.
    this.target = null;

    target.titleTextView = null;
    target.categorySizeTextView = null;
    target.checkedMark = null;
    target.checkBox = null;
  }
}
