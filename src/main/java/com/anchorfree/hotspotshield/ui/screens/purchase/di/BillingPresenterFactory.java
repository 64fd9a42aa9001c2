/*
 * Builds a PayPalPurchaseInteractor through PurchaseModule on demand. get() and the instance
 * createPresenter() pass the stored providers to the static overload. That overload resolves each
 * provider once and hands the instances to module.provideBillingPresenter, whose result goes
 * through Preconditions.checkNotNull. Nothing is cached, so every get() calls each provider again
 * and receives a new interactor from the module.
 */
package com.anchorfree.hotspotshield.ui.screens.purchase.di;

import com.anchorfree.eliteapi.EliteApi;
import com.anchorfree.hotspotshield.billing.interactor.PayPalPurchaseInteractor;
import com.anchorfree.hotspotshield.common.AppSchedulers;
import com.anchorfree.hotspotshield.repository.UserAccountRepository;
import com.anchorfree.hotspotshield.tracking.Tracker2;

import dagger.internal.Factory;
import com.anchorfree.hotspotshield.common.Preconditions;

import javax.inject.Provider;

public final class BillingPresenterFactory implements Factory<PayPalPurchaseInteractor> {
    private final PurchaseModule module;
    private final Provider<EliteApi> eliteApiProvider;
    private final Provider<Tracker2> trackerProvider;
    private final Provider<UserAccountRepository> repositoryProvider;
    private final Provider<AppSchedulers> schedulersProvider;

    @Override
    public PayPalPurchaseInteractor get() {
        return this.createPresenter();
    }

    /**
     * Only stores the providers; none of them is called until get() or createPresenter() runs.
     */
    public BillingPresenterFactory(PurchaseModule module, Provider<EliteApi> eliteApiProvider, Provider<Tracker2> trackerProvider, Provider<UserAccountRepository> repositoryProvider, Provider<AppSchedulers> schedulersProvider) {
        this.module = module;
        this.eliteApiProvider = eliteApiProvider;
        this.trackerProvider = trackerProvider;
        this.repositoryProvider = repositoryProvider;
        this.schedulersProvider = schedulersProvider;
    }

    public PayPalPurchaseInteractor createPresenter() {
        return createPresenter(this.module, this.eliteApiProvider, this.trackerProvider, this.repositoryProvider, this.schedulersProvider);
    }

    /**
     * Calls get() on each provider once per call, in argument order: EliteApi, Tracker2,
     * UserAccountRepository, AppSchedulers.
     */
    public static PayPalPurchaseInteractor createPresenter(PurchaseModule module, Provider<EliteApi> eliteApiProvider, Provider<Tracker2> trackerProvider, Provider<UserAccountRepository> repositoryProvider, Provider<AppSchedulers> schedulersProvider) {
        return createPresenter(module, eliteApiProvider.get(), trackerProvider.get(), repositoryProvider.get(), schedulersProvider.get());
    }

    /**
     * Static shortcut that does the same as the constructor.
     */
    public static BillingPresenterFactory create(PurchaseModule module, Provider<EliteApi> eliteApiProvider, Provider<Tracker2> trackerProvider, Provider<UserAccountRepository> repositoryProvider, Provider<AppSchedulers> schedulersProvider) {
        return new BillingPresenterFactory(module, eliteApiProvider, trackerProvider, repositoryProvider, schedulersProvider);
    }

    /**
     * Only four services are passed, because the module supplies the PurchaseActivity from its own
     * field.
     */
    public static PayPalPurchaseInteractor createPresenter(PurchaseModule module, EliteApi eliteApi, Tracker2 tracker, UserAccountRepository repository, AppSchedulers appSchedulers) {
        return Preconditions.checkNotNull(module.provideBillingPresenter(eliteApi, tracker, repository, appSchedulers), "Cannot return null from a non-@Nullable @Provides method");
    }
}
