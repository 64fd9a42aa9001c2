/*
 * Connects a TrialSubscriptionViewHolder to its row views. The constructor fills the button and
 * countdown fields from the row layout, and unbind nulls them along with the target reference.
 */
package com.anchorfree.hotspotshield.ui.screens.purchase.view;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hssb.android.free.app.R;

public final class SelectSubscriptionPlanNewFragment$TrialSubscriptionViewHolder_ViewBinding
        implements Unbinder {
    private com.anchorfree.hotspotshield.ui.screens.purchase.view.SelectSubscriptionPlanNewFragment.TrialSubscriptionViewHolder target;

    public SelectSubscriptionPlanNewFragment$TrialSubscriptionViewHolder_ViewBinding(
            com.anchorfree.hotspotshield.ui.screens.purchase.view.SelectSubscriptionPlanNewFragment.TrialSubscriptionViewHolder target,
            View source) {
        this.target = target;

        // Both views must be in the trial row layout with these exact types, or the lookup raises
        // an error naming the quoted field.
        target.subscriptionButton = Utils.findRequiredViewAsType(source, R.id.subscription_button, "field 'subscriptionButton'", Button.class);
        target.offerCountDownTextView = Utils.findRequiredViewAsType(source, R.id.offer_count_down_text_view, "field 'offerCountDownTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        com.anchorfree.hotspotshield.ui.screens.purchase.view.SelectSubscriptionPlanNewFragment.TrialSubscriptionViewHolder target = this.target;
        // Clearing target first makes any later unbind throw, and dropping the views keeps the
        // holder from holding onto the row after release.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.subscriptionButton = null;
        target.offerCountDownTextView = null;
    }
}
