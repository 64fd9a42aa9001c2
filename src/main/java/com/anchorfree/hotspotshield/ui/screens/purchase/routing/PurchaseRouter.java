/*
 * Turns purchase-flow decisions into calls on the hosting PurchaseActivity, which is injected once
 * and held for the router's lifetime. Each method passes its call straight to the activity, except
 * openPaymentMethod, which picks the activity call from the plan's payment method code. The router
 * keeps no state beyond that activity reference.
 */
package com.anchorfree.hotspotshield.ui.screens.purchase.routing;

import androidx.annotation.NonNull;

import com.anchorfree.eliteapi.data.AddressFormat;
import com.anchorfree.eliteapi.data.CreditCardInfo;
import com.anchorfree.hotspotshield.billing.SubscriptionPlan;
import com.anchorfree.hotspotshield.ui.screens.purchase.view.PurchaseActivity;

import java.util.List;

import javax.inject.Inject;

public class PurchaseRouter {

    private final PurchaseActivity view;

    @Inject
    public PurchaseRouter(@NonNull PurchaseActivity view) {
        this.view = view;
    }

    public void showPlans(@NonNull List<SubscriptionPlan> plans) {
        view.showPaymentMethodsForPlans(plans);
    }

    /**
     * Codes 0 and 1 both pass the plan id on, to onPlanIdSelected and onSkuSelected respectively.
     * Code 2 opens the card form in the SHORT_FORM_WITH_ZIP layout. Any other code throws
     * IllegalArgumentException; for example, 3 gives "Unknown paymentMethod:3".
     */
    public void openPaymentMethod(@NonNull SubscriptionPlan plan) {
        int paymentMethod = plan.getPaymentMethod();
        switch (paymentMethod) {
            case 0:
                view.onPlanIdSelected(plan.getId());
                break;
            case 1:
                view.onSkuSelected(plan.getId());
                break;
            case 2:
                view.showCreditCardInfo(plan, AddressFormat.SHORT_FORM_WITH_ZIP);
                break;
            default:
                throw new IllegalArgumentException("Unknown paymentMethod:" + paymentMethod);
        }
    }

    public void startPurchase(@NonNull String planID, @NonNull CreditCardInfo creditCardInfo, @NonNull String promoCode) {
        view.onPurchaseRequested(planID, creditCardInfo, promoCode);
    }

    public void showError(int errorSubtitle) {
        view.showPaymentMethod(errorSubtitle);
    }

    public void showZipAddressForm() {
        view.showPurchaseError();
    }

    public void showAddressForm() {
        view.showSecondTrialDialog();
    }
}
