/*
 * Fills the holder's four view fields from the row view by id and clears them again on unbind. The
 * findRequired calls fail when the holder is built if a view is missing or, for the typed ones, of
 * another type, so a layout without these ids is caught early.
 */
package com.anchorfree.hotspotshield.ui.screens.purchase.view.adapter.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hssb.android.free.app.R;

public class SubscriptionViewHolder_ViewBinding implements Unbinder {
  private SubscriptionViewHolder target;

  public SubscriptionViewHolder_ViewBinding(SubscriptionViewHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.subscription_title, "field 'title'", TextView.class);
    target.pricePerMonth = Utils.findRequiredViewAsType(source, R.id.price_per_month_label, "field 'pricePerMonth'", TextView.class);
    target.savingLabel = Utils.findRequiredViewAsType(source, R.id.saving_label, "field 'savingLabel'", TextView.class);
    target.subscriptionButton = Utils.findRequiredView(source, R.id.subscription_button, "field 'subscriptionButton'");
  }

  @Override
  public void unbind() {
    SubscriptionViewHolder target = this.target;
    // Target is cleared first, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.pricePerMonth = null;
    target.savingLabel = null;
    target.subscriptionButton = null;
  }
}
