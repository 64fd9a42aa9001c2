/*
 * Creates survey presenters from providers of preferences and tracker. Each get asks both
 * providers again and builds a new presenter. Any sharing comes from the caller wrapping this
 * factory, as the survey component does.
 */
package com.anchorfree.hotspotshield.ui.screens.survey.presenter;

import com.anchorfree.hotspotshield.repository.AppPreferences;
import com.anchorfree.hotspotshield.tracking.Tracker2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CustomerSurveyPresenter_Factory implements Factory<CustomerSurveyPresenter> {
    private final Provider<AppPreferences> repositoryProvider;
    private final Provider<Tracker2> trackerProvider;

    public CustomerSurveyPresenter_Factory(Provider<AppPreferences> repositoryProvider, Provider<Tracker2> trackerProvider) {
        this.repositoryProvider = repositoryProvider;
        this.trackerProvider = trackerProvider;
    }

    public static CustomerSurveyPresenter_Factory create(Provider<AppPreferences> repositoryProvider, Provider<Tracker2> trackerProvider) {
        return new CustomerSurveyPresenter_Factory(repositoryProvider, trackerProvider);
    }

    public static CustomerSurveyPresenter newInstance(Provider<AppPreferences> repositoryProvider, Provider<Tracker2> trackerProvider) {
        // The providers are resolved at construction time, so each presenter gets whatever values
        // they return at that moment.
        return new CustomerSurveyPresenter(repositoryProvider.get(), trackerProvider.get());
    }

    @Override
    public CustomerSurveyPresenter get() {
        return createPresenter();
    }

    public CustomerSurveyPresenter createPresenter() {
        return newInstance(repositoryProvider, trackerProvider);
    }
}
