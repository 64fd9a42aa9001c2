/*
 * Connects a SubscriptionViewHolder to its row views. The constructor fills the holder's button,
 * price and discount fields from the row layout, and unbind nulls those fields and its own target
 * reference.
 */
package com.anchorfree.hotspotshield.ui.screens.purchase.view;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hssb.android.free.app.R;

public final class SelectSubscriptionPlanNewFragment$SubscriptionViewHolder_ViewBinding
        implements Unbinder {
    private com.anchorfree.hotspotshield.ui.screens.purchase.view.SelectSubscriptionPlanNewFragment.SubscriptionViewHolder target;

    public SelectSubscriptionPlanNewFragment$SubscriptionViewHolder_ViewBinding(
            com.anchorfree.hotspotshield.ui.screens.purchase.view.SelectSubscriptionPlanNewFragment.SubscriptionViewHolder target,
            View source) {
        this.target = target;

        // Each lookup finds the id under source and casts the view to the given class. The quoted
        // field name appears in the error raised when the view is missing or has the wrong type.
        target.subscriptionButton = Utils.findRequiredViewAsType(source, R.id.subscription_button, "field 'subscriptionButton'", Button.class);
        target.priceTextView = Utils.findRequiredViewAsType(source, R.id.price_text_view, "field 'priceTextView'", TextView.class);
        target.discountPercentTextView = Utils.findRequiredViewAsType(source, R.id.discount_percent_text_view, "field 'discountPercentTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        com.anchorfree.hotspotshield.ui.screens.purchase.view.SelectSubscriptionPlanNewFragment.SubscriptionViewHolder target = this.target;
        // A second unbind finds target already null and throws, so each binding can be released
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.subscriptionButton = null;
        target.priceTextView = null;
        target.discountPercentTextView = null;
    }
}
