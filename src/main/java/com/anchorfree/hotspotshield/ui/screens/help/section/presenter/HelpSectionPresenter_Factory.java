/*
 * Dagger factory that builds a HelpSectionPresenter from two providers. Each get call resolves
 * both providers again and returns a new presenter. The static newHelpSectionPresenter builds one
 * from dependencies the caller has already resolved.
 */
package com.anchorfree.hotspotshield.ui.screens.help.section.presenter;

import com.anchorfree.hotspotshield.common.AppSchedulers;
import com.anchorfree.hotspotshield.zendesk.ZendeskApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HelpSectionPresenter_Factory
        implements Factory<HelpSectionPresenter> {

    @Override
    public HelpSectionPresenter get() {
        return createPresenter();
    }

    public HelpSectionPresenter createPresenter() {
        // Delegates to the static provideInstance, so get and createPresenter share one
        // construction path.
        return provideInstance(zendeskApiProvider, schedulersProvider);
    }

    private final Provider<ZendeskApi> zendeskApiProvider;
    private final Provider<AppSchedulers> schedulersProvider;

    public HelpSectionPresenter_Factory(Provider<ZendeskApi> zendeskApiProvider, Provider<AppSchedulers> schedulersProvider) {
        this.zendeskApiProvider = zendeskApiProvider;
        this.schedulersProvider = schedulersProvider;
    }

    public static HelpSectionPresenter provideInstance(Provider<ZendeskApi> zendeskApiProvider,
                                                       Provider<AppSchedulers> schedulersProvider) {
        // Providers are read in constructor-argument order: the API first, then the schedulers.
        return new HelpSectionPresenter(zendeskApiProvider.get(), schedulersProvider.get());
    }

    public static HelpSectionPresenter newHelpSectionPresenter(
            ZendeskApi zendeskApi,
            AppSchedulers schedulers) {
        return new HelpSectionPresenter(zendeskApi, schedulers);
    }
}
