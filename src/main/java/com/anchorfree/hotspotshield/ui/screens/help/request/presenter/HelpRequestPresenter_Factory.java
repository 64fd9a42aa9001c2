/*
 * Builds HelpRequestPresenter from four providers. get reads each provider once and calls the
 * constructor, whose body at once subscribes to the location source and the event bus, so every
 * get both creates a new presenter and starts its two subscriptions. newInstance does the same
 * from values the caller already holds. The field names differ from what they hold:
 * countriesProvider supplies the EventBus and countryCodeProvider the LocationSource.
 */
package com.anchorfree.hotspotshield.ui.screens.help.request.presenter;

import com.anchorfree.hotspotshield.common.AppSchedulers;
import com.anchorfree.hotspotshield.common.location.LocationSource;
import com.anchorfree.hotspotshield.di.EventBus;
import com.anchorfree.hotspotshield.zendesk.CreateHelpRequestInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HelpRequestPresenter_Factory implements Factory<HelpRequestPresenter> {
    private final Provider<CreateHelpRequestInteractor> interactorProvider;
    private final Provider<EventBus> countriesProvider;
    private final Provider<LocationSource> countryCodeProvider;
    private final Provider<AppSchedulers> schedulersProvider;

    public HelpRequestPresenter_Factory(Provider<CreateHelpRequestInteractor> interactorProvider, Provider<EventBus> countriesProvider, Provider<LocationSource> countryCodeProvider, Provider<AppSchedulers> schedulersProvider) {
        this.interactorProvider = interactorProvider;
        this.countriesProvider = countriesProvider;
        this.countryCodeProvider = countryCodeProvider;
        this.schedulersProvider = schedulersProvider;
    }

    @Override
    public HelpRequestPresenter get() {
        return provideInstance(interactorProvider, countriesProvider, countryCodeProvider, schedulersProvider);
    }

    public static HelpRequestPresenter provideInstance(Provider<CreateHelpRequestInteractor> interactorProvider,
                                                       Provider<EventBus> countriesProvider,
                                                       Provider<LocationSource> countryCodeProvider,
                                                       Provider<AppSchedulers> schedulersProvider) {
        // Each provider is queried once per presenter and in constructor order: interactor, event
        // bus, location source, then schedulers. All four are resolved before the constructor body
        // starts its subscriptions.
        HelpRequestPresenter instance = new HelpRequestPresenter(interactorProvider.get(),
                countriesProvider.get(),
                countryCodeProvider.get(),
                schedulersProvider.get());
        return instance;
    }

    public static HelpRequestPresenter newInstance(CreateHelpRequestInteractor interactor, EventBus countries, LocationSource countryCodeSource, AppSchedulers schedulers) {
        HelpRequestPresenter instance = new HelpRequestPresenter(interactor, countries, countryCodeSource, schedulers);
        return instance;
    }
}
