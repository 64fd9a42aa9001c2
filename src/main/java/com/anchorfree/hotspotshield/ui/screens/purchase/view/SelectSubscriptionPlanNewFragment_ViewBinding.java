/*
 * Binds the fragment's purchase_list RecyclerView to purchaseList and clears it again on unbind. A
 * second unbind throws IllegalStateException.
 */
package com.anchorfree.hotspotshield.ui.screens.purchase.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hssb.android.free.app.R;

public class SelectSubscriptionPlanNewFragment_ViewBinding implements Unbinder {
    private com.anchorfree.hotspotshield.ui.screens.purchase.view.SelectSubscriptionPlanNewFragment target;

    public SelectSubscriptionPlanNewFragment_ViewBinding(
            com.anchorfree.hotspotshield.ui.screens.purchase.view.SelectSubscriptionPlanNewFragment target,
            View source) {
        this.target = target;

        // Raises an error if the inflated layout has no purchase_list view or that view is not a
        // RecyclerView.
        target.purchaseList = Utils.findRequiredViewAsType(source, R.id.purchase_list, "field 'purchaseList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        com.anchorfree.hotspotshield.ui.screens.purchase.view.SelectSubscriptionPlanNewFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.purchaseList = null;
    }
}
