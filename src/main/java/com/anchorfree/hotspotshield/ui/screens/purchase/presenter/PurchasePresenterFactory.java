/*
 * Builds PurchasePresenter instances for injection: get delegates to createPresenter, which passes
 * the stored providers to newInstance. newInstance wraps the three billing providers with
 * DoubleCheck.lazy, so each helper is built at most once per presenter and only when first asked
 * for. It resolves the repository, preferences, router and schedulers immediately. newInstanceLazy
 * is for callers that already hold Lazy handles and resolved instances, and passes them straight
 * to the constructor.
 */
package com.anchorfree.hotspotshield.ui.screens.purchase.presenter;

import com.anchorfree.hotspotshield.billing.SubscriptionPlanRepository;
import com.anchorfree.hotspotshield.billing.interactor.BillingConnection;
import com.anchorfree.hotspotshield.billing.interactor.CreditCardPurchaseInteractor;
import com.anchorfree.hotspotshield.billing.interactor.PayPalPurchaseInteractor;
import com.anchorfree.hotspotshield.common.AppSchedulers;
import com.anchorfree.hotspotshield.repository.AppPreferences;
import com.anchorfree.hotspotshield.ui.screens.purchase.routing.PurchaseRouter;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class PurchasePresenterFactory implements Factory<PurchasePresenter> {
    private final Provider<BillingConnection> connectionProvider;
    private final Provider<CreditCardPurchaseInteractor> subscriptionBillingProvider;
    private final Provider<PayPalPurchaseInteractor> paymentBillingProvider;
    /**
     * These fields are matched by position, not by name. billingProvider supplies the
     * SubscriptionPlanRepository and plansRepositoryProvider supplies AppPreferences, matching the
     * constructor's fourth and fifth parameters.
     */
    private final Provider<SubscriptionPlanRepository> billingProvider;
    private final Provider<AppPreferences> plansRepositoryProvider;
    private final Provider<PurchaseRouter> navigatorProvider;
    private final Provider<AppSchedulers> schedulersProvider;

    public PurchasePresenterFactory(Provider<BillingConnection> connectionProvider, Provider<CreditCardPurchaseInteractor> subscriptionBillingProvider, Provider<PayPalPurchaseInteractor> paymentBillingProvider, Provider<SubscriptionPlanRepository> billingProvider, Provider<AppPreferences> plansRepositoryProvider, Provider<PurchaseRouter> navigatorProvider, Provider<AppSchedulers> schedulersProvider) {
        this.connectionProvider = connectionProvider;
        this.subscriptionBillingProvider = subscriptionBillingProvider;
        this.paymentBillingProvider = paymentBillingProvider;
        this.billingProvider = billingProvider;
        this.plansRepositoryProvider = plansRepositoryProvider;
        this.navigatorProvider = navigatorProvider;
        this.schedulersProvider = schedulersProvider;
    }

    @Override
    public PurchasePresenter get() {
        // Nothing is cached here, so every call yields a separate presenter with its own Lazy
        // handles and billing state.
        return createPresenter();
    }

    public PurchasePresenter createPresenter() {
        return newInstance(connectionProvider,
                subscriptionBillingProvider, paymentBillingProvider,
                billingProvider, plansRepositoryProvider,
                navigatorProvider, schedulersProvider);
    }

    public static PurchasePresenter newInstance(
            Provider<BillingConnection> connectionProvider,
            Provider<CreditCardPurchaseInteractor> subscriptionBillingProvider,
            Provider<PayPalPurchaseInteractor> paymentBillingProvider,
            Provider<SubscriptionPlanRepository> billingProvider,
            Provider<AppPreferences> plansRepositoryProvider,
            Provider<PurchaseRouter> navigatorProvider,
            Provider<AppSchedulers> schedulersProvider) {
        // Each DoubleCheck.lazy wrapper calls its provider's get() once, on first use, and then
        // returns that same instance. The other four get() calls run now, so a failure in
        // resolving them surfaces when the presenter is created.
        return new PurchasePresenter(
                DoubleCheck.lazy(connectionProvider),
                DoubleCheck.lazy(subscriptionBillingProvider), DoubleCheck.lazy(paymentBillingProvider),
                billingProvider.get(), plansRepositoryProvider.get(),
                navigatorProvider.get(), schedulersProvider.get());
    }

    public static PurchasePresenter newInstanceLazy(
            Lazy<BillingConnection> connectionProvider,
            Lazy<CreditCardPurchaseInteractor> subscriptionBillingProvider,
            Lazy<PayPalPurchaseInteractor> paymentBillingProvider,
            SubscriptionPlanRepository billingProvider,
            AppPreferences plansRepositoryProvider,
            PurchaseRouter navigatorProvider,
            AppSchedulers schedulersProvider) {
        // The values pass through unchanged, so the caller's Lazy handles alone decide when the
        // billing helpers are built and whether they are shared.
        return new PurchasePresenter(
                connectionProvider,
                subscriptionBillingProvider, paymentBillingProvider,
                billingProvider, plansRepositoryProvider,
                navigatorProvider, schedulersProvider);
    }

}
