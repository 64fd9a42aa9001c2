/*
 * Fills HelpItemViewHolder.title from the row_item_text view when constructed and clears it again
 * on unbind, which may succeed only once per binding.
 */
package com.anchorfree.hotspotshield.ui.screens.help.holder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.anchorfree.toolkit.ui.FontTextView;

import hssb.android.free.app.R;

public class HelpItemViewHolder_ViewBinding implements Unbinder {
  private HelpItemViewHolder target;

  public HelpItemViewHolder_ViewBinding(HelpItemViewHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.row_item_text, "field 'title'", FontTextView.class);
  }

  @Override
  public void unbind() {
    HelpItemViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
  }
}
