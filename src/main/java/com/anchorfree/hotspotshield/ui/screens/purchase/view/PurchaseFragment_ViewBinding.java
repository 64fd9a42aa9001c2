/*
 * Finds the six views the purchase screen needs (title, product list, progress bar, error label,
 * trial and exit buttons) in the source view and assigns them to PurchaseFragment's fields. unbind
 * clears the same six fields, once.
 */
package com.anchorfree.hotspotshield.ui.screens.purchase.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hssb.android.free.app.R;

public class PurchaseFragment_ViewBinding implements Unbinder {
  private PurchaseFragment target;

  public PurchaseFragment_ViewBinding(PurchaseFragment target, View source) {
    // Each lookup fails at once if the layout lacks that id or holds a view of another type, so a
    // layout change shows up when the binding is built.
    this.target = target;

    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_text_view, "field 'titleTextView'", TextView.class);
    target.purchaseList = Utils.findRequiredViewAsType(source, R.id.purchase_list, "field 'purchaseList'", RecyclerView.class);
    target.subscriptionLoadProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'subscriptionLoadProgressBar'", ProgressBar.class);
    target.subscriptionLoadErrorLabel = Utils.findRequiredViewAsType(source, R.id.subscription_load_error, "field 'subscriptionLoadErrorLabel'", TextView.class);
    target.startTrialButton = Utils.findRequiredViewAsType(source, R.id.start_trial_button, "field 'startTrialButton'", Button.class);
    target.exitButton = Utils.findRequiredViewAsType(source, R.id.exit_button, "field 'exitButton'", Button.class);
  }

  @Override
  public void unbind() {
    PurchaseFragment target = this.target;
    // Guards against a second unbind: target is cleared below, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
    target.purchaseList = null;
    target.subscriptionLoadProgressBar = null;
    target.subscriptionLoadErrorLabel = null;
    target.startTrialButton = null;
    target.exitButton = null;
  }
}
