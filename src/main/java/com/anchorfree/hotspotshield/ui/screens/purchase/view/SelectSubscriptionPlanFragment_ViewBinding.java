/*
 * Binds the six views of SelectSubscriptionPlanFragment; each is required, so a missing id or a
 * wrong view type throws while binding. No click listeners are set here, because the fragment
 * wires its own buttons in onViewCreated, so unbind only nulls the fields and the target.
 */
package com.anchorfree.hotspotshield.ui.screens.purchase.view;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hssb.android.free.app.R;

public class SelectSubscriptionPlanFragment_ViewBinding implements Unbinder {
  private SelectSubscriptionPlanFragment target;

  public SelectSubscriptionPlanFragment_ViewBinding(SelectSubscriptionPlanFragment target,
      View source) {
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
    SelectSubscriptionPlanFragment target = this.target;
    // A second unbind throws, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    // After this, fragment code that still touches these fields finds them null.
    target.titleTextView = null;
    target.purchaseList = null;
    target.subscriptionLoadProgressBar = null;
    target.subscriptionLoadErrorLabel = null;
    target.startTrialButton = null;
    target.exitButton = null;
  }
}
