/*
 * Stores the required progress view from the layout into PurchaseActivity, and nulls it again on
 * unbind.
 */
package com.anchorfree.hotspotshield.ui.screens.purchase.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hssb.android.free.app.R;

public class PurchaseActivity_ViewBinding implements Unbinder {
  private PurchaseActivity target;

  public PurchaseActivity_ViewBinding(PurchaseActivity target, View source) {
    this.target = target;

    // Raises an error that names the field purchaseProgress if the id is missing from source.
    target.purchaseProgress = Utils.findRequiredView(source, R.id.purchase_progress, "field 'purchaseProgress'");
  }

  @Override
  public void unbind() {
    PurchaseActivity target = this.target;
    // A second unbind call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.purchaseProgress = null;
  }
}
