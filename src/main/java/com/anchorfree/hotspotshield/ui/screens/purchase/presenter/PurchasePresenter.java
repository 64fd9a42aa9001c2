/*
 * Drives the purchase screen. On attach it does one of three things: it routes straight to the
 * chosen plan's payment step, it shows a remembered payment method, or it loads the available
 * method codes on the IO scheduler and shows them on the main scheduler. Purchases and promo codes
 * go through three billing helpers, each created lazily on first use, and their result handlers
 * update the view and store false under "show_opt_in" on success. Call setSelectedPlan and
 * setPaymentMethod before attachPurchaseView if they are to steer it. detachView stops and
 * releases the PayPal interactor and the connection, so later calls recreate them.
 */
package com.anchorfree.hotspotshield.ui.screens.purchase.presenter;

import android.annotation.SuppressLint;

import com.anchorfree.eliteapi.data.CreditCardInfo;
import com.anchorfree.eliteapi.data.PurchaseStatus;
import com.anchorfree.hotspotshield.billing.BillingNotSupportedException;
import com.anchorfree.hotspotshield.billing.CreditCardBillingException;
import com.anchorfree.hotspotshield.billing.PayPalBillingException;
import com.anchorfree.hotspotshield.billing.SubscriptionPlan;
import com.anchorfree.hotspotshield.billing.SubscriptionPlanRepository;
import com.anchorfree.hotspotshield.billing.interactor.BillingConnection;
import com.anchorfree.hotspotshield.billing.interactor.CreditCardPurchaseInteractor;
import com.anchorfree.hotspotshield.billing.interactor.PayPalPurchaseInteractor;
import com.anchorfree.hotspotshield.common.AppSchedulers;
import com.anchorfree.hotspotshield.common.log.Log2;
import com.anchorfree.hotspotshield.common.mvp.BasePresenter;
import com.anchorfree.hotspotshield.repository.AppPreferences;
import com.anchorfree.hotspotshield.ui.screens.purchase.routing.PurchaseRouter;
import com.anchorfree.hotspotshield.ui.screens.purchase.view.PurchaseView2;
import com.hannesdorfmann.mosby.mvp.MvpView;

import dagger.Lazy;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class PurchasePresenter extends BasePresenter {
    private static final String TAG = "PurchasePresenter";
    /**
     * These Dagger Lazy handles are resolved only by the matching getter on first use, so
     * attaching the view never builds a billing helper.
     */
    private final Lazy<BillingConnection> connectionProvider;
    private final Lazy<CreditCardPurchaseInteractor> subscriptionBillingProvider;
    private final Lazy<PayPalPurchaseInteractor> paymentBillingProvider;
    private final SubscriptionPlanRepository plansRepository;
    private final AppPreferences preferences;
    private final PurchaseRouter navigator;
    private final AppSchedulers schedulers;

    /**
     * These hold the instances obtained from the Lazy handles, and null means not yet created or
     * released. detachView clears paymentBilling and billingConnection but not
     * subscriptionBilling, so the card interactor is reused across attaches.
     */
    private BillingConnection billingConnection;
    private CreditCardPurchaseInteractor subscriptionBilling;
    private PayPalPurchaseInteractor paymentBilling;

    private SubscriptionPlan selectedPlan;
    /**
     * This is the payment method code kept across attaches, and -1 means none was chosen. Only 0,
     * 1 and 2 pass isValidPaymentMethod.
     */
    private int paymentMethod = -1;

    @SuppressLint("WrongConstant")
    @Override
    public void attachView(MvpView view) {
        // The cast is unchecked, so attaching a view that is not a PurchaseView2 throws
        // ClassCastException.
        attachPurchaseView((PurchaseView2) view);
    }

    @Inject
    PurchasePresenter(Lazy<BillingConnection> connectionProvider,
                      Lazy<CreditCardPurchaseInteractor> subscriptionBillingProvider,
                      Lazy<PayPalPurchaseInteractor> paymentBillingProvider,
                      SubscriptionPlanRepository plansRepository,
                      AppPreferences preferences,
                      PurchaseRouter navigator,
                      AppSchedulers schedulers) {

        this.connectionProvider = connectionProvider;
        this.subscriptionBillingProvider = subscriptionBillingProvider;
        this.paymentBillingProvider = paymentBillingProvider;
        this.plansRepository = plansRepository;
        this.preferences = preferences;
        this.navigator = navigator;
        this.schedulers = schedulers;
    }

    @SuppressLint("WrongConstant")
    public void attachPurchaseView(PurchaseView2 view) {
        super.attachView(view);

        // A chosen plan takes priority: the router opens its payment step and no plan types are
        // loaded.
        if (selectedPlan != null) {
            navigator.openPaymentMethod(selectedPlan);
        } else {
            // A remembered valid code, such as 1, is shown directly without querying the
            // repository.
            if (isValidPaymentMethod(paymentMethod)) {
                view.showPaymentMethod(paymentMethod);
            } else {
                // The fetch runs on the IO scheduler and the handlers run on the main scheduler,
                // where they touch the view.
                addDisposable(
                        plansRepository.getAvailablePlanTypes()
                                .subscribeOn(schedulers.getIoScheduler())
                                .observeOn(schedulers.getMainScheduler())
                                .subscribe(PlanType -> {
                                    showPaymentMethods(PlanType);
                                }, throwable -> {
                                    showLoadError(throwable);
                                })
                );
            }
        }
    }

    /**
     * Returns true only for 0, 1 or 2. Any other value, such as -1 or 3, sends attachPurchaseView
     * on to load the plan types.
     */
    private boolean isValidPaymentMethod(int paymentMethod) {
        // credit card, PayPal, Play Store
        return paymentMethod != -1 && Arrays.asList(new Integer[]{2, 1, 0}).contains(paymentMethod);
    }

    @Override
    public void detachView(boolean retainInstance) {
        // After the base detach, the interactor is stopped and the connection disconnected, then
        // both are nulled. That way getPaymentBilling starts a fresh interactor and getConnection
        // connects a fresh connection next time.
        super.detachView(retainInstance);
        if (paymentBilling != null) {
            paymentBilling.stop();
            paymentBilling = null;
        }
        if (billingConnection != null) {
            billingConnection.disconnect();
            billingConnection = null;
        }
    }

    public void setSelectedPlan(SubscriptionPlan selectedPlan) {
        this.selectedPlan = selectedPlan;
    }

    public void setPaymentMethod(int paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    @SuppressLint("WrongConstant")
    private void showPaymentMethods(List<Integer> types) {
        PurchaseView2 view = (PurchaseView2) getView();
        // The result can arrive when no view is attached, and then it is dropped.
        if (view == null) {
            return;
        }
        if (types.size() == 1) {
            view.showPaymentMethod(types.get(0));
        } else {
            if (paymentMethod == -1 || !types.contains(paymentMethod)) {
                view.showPaymentMethods(types);
            } else {
                view.showPaymentMethod(paymentMethod);
            }
        }
    }

    /**
     * A failure to load is logged, and the view shows its content instead of a list of methods.
     */
    private void showLoadError(Throwable ex) {
        Log2.warning(TAG, ex.getMessage(), ex);
        PurchaseView2 view = (PurchaseView2) getView();
        if (view != null) {
            view.showContent();
        }
    }

    /**
     * Passes promo to applyPromo with an empty set on the lazily connected billing connection. No
     * subscribeOn is applied, so the work is subscribed on the calling thread. Success reuses
     * onPlanAcquired, and only a BillingNotSupportedException reaches the view.
     */
    public void setSelectedPlanId(String promo) {
        PurchaseView2 view = (PurchaseView2) getView();
        if (view == null) {
            return;
        }

        addDisposable(
                getConnection().applyPromo(Collections.emptySet(), promo)
                        .observeOn(schedulers.getMainScheduler())
                        .subscribe(this::onPlanAcquired, this::onBillingNotSupported)
        );
    }

    public void purchasePlan(String sku) {
        PurchaseView2 view = (PurchaseView2) getView();
        if (view == null) {
            return;
        }
        view.showLoading();
        preferences.setLastAdTimestamp(System.currentTimeMillis());
        // The sku is bought through the started PayPal interactor on the IO scheduler, and errors
        // are routed through onPayPalError.
        addDisposable(
                getPaymentBilling()
                        .purchase(sku)
                        .subscribeOn(schedulers.getIoScheduler())
                        .observeOn(schedulers.getMainScheduler())
                        .subscribe(this::onPlanAcquired, this::onPayPalError)
        );
    }

    /**
     * The interactor receives PricePointId before price, the reverse of this method's parameter
     * order. Results go to onPurchaseSuccess and onPurchaseFailed, not to the PayPal handlers.
     */
    public void purchaseWithCard(String price, CreditCardInfo creditCardInfo, String PricePointId) {
        PurchaseView2 view = (PurchaseView2) getView();
        if (view == null) {
            return;
        }
        view.showLoading();
        addDisposable(
                getSubscriptionBilling()
                        .purchase(creditCardInfo, PricePointId, price)
                        .subscribeOn(schedulers.getIoScheduler())
                        .observeOn(schedulers.getMainScheduler())
                        .subscribe(this::onPurchaseSuccess, this::onPurchaseFailed)
        );
    }

    /**
     * connect() runs once for each created instance, and the connection stays connected until
     * detachView disconnects it.
     */
    private BillingConnection getConnection() {
        if (billingConnection == null) {
            billingConnection = connectionProvider.get();
            billingConnection.connect();
        }
        return billingConnection;
    }

    private CreditCardPurchaseInteractor getSubscriptionBilling() {
        if (subscriptionBilling == null) {
            subscriptionBilling = subscriptionBillingProvider.get();
        }
        return subscriptionBilling;
    }

    /**
     * start() is called only when the interactor is created, and detachView pairs it with stop().
     */
    private PayPalPurchaseInteractor getPaymentBilling() {
        if (paymentBilling == null) {
            paymentBilling = paymentBillingProvider.get();
            paymentBilling.start();
        }
        return paymentBilling;
    }

    private void onPlanAcquired() {
        Log2.info(TAG, "SubscriptionPlan has been acquired");
        PurchaseView2 view = (PurchaseView2) getView();
        if (view == null) {
            return;
        }
        view.hideLoading();
        preferences.putBoolean("show_opt_in", false);
        view.showContent();
    }

    private void onPayPalError(Throwable ex) {
        PurchaseView2 view = (PurchaseView2) getView();
        if (view == null) {
            return;
        }
        view.hideLoading();
        // A PayPalBillingException with status code 3 ends quietly after loading is hidden. Every
        // other throwable, including ones that are not PayPal exceptions, shows the generic
        // purchase error.
        if (ex instanceof PayPalBillingException) {
            PayPalBillingException payPalEx = (PayPalBillingException) ex;
            if (payPalEx.getStatusCode() == 3) {
                return;
            }
        }
        view.showPurchaseError();
    }

    private void onBillingNotSupported(Throwable throwable) {
        // Any other throwable is dropped with no logging and no change to the view.
        if(throwable instanceof BillingNotSupportedException) {
            PurchaseView2 view = (PurchaseView2) getView();
            if (view == null) {
                return;
            }
            view.showNotSupported();
        }
    }

    /**
     * Unlike onPlanAcquired, this ends on a success screen instead of the content.
     */
    private void onPurchaseSuccess() {
        Log2.info(TAG, "SubscriptionPlan has been acquired");
        PurchaseView2 view = (PurchaseView2) getView();
        if (view != null) {
            view.hideLoading();
            preferences.putBoolean("show_opt_in", false);
            view.showPurchaseSuccess();
        }
    }

    private void onPurchaseFailed(Throwable ex) {
        Log2.info(TAG, "Failed to purchase SubscriptionPlan. Error:" +ex.toString());
        PurchaseView2 view = (PurchaseView2) getView();
        if (view != null) {
            view.hideLoading();
            PurchaseStatus purchaseStatus;
            // A card billing failure carries its own PurchaseStatus. Any other throwable maps to
            // PurchaseStatus.ERROR and is also logged as a warning.
            if (ex instanceof CreditCardBillingException) {
                purchaseStatus = ((CreditCardBillingException) ex).getPurchaseStatus();
            } else {
                purchaseStatus = PurchaseStatus.ERROR;
                Log2.warning(TAG, ex.getMessage(), ex);
            }
            view.showPurchaseStatusError(purchaseStatus);
        }
    }
}
