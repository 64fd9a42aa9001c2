/*
 * Callback that receives the non-null view model of the plan the user picked.
 */
package com.anchorfree.hotspotshield.ui.screens.purchase.view;

import androidx.annotation.NonNull;

public interface PlanClickListener {
    void onPlanSelected(@NonNull SubscriptionPlanViewModel planViewModel);
}
