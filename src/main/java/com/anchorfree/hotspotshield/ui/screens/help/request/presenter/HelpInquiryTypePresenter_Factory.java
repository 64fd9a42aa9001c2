/*
 * Creates HelpInquiryTypePresenter for the dependency graph. get reads a Resources and an
 * AppSchedulers from their providers on every call and builds a new presenter, while newInstance
 * builds one from values the caller already holds. Nothing is cached here, so each get returns a
 * distinct presenter.
 */
package com.anchorfree.hotspotshield.ui.screens.help.request.presenter;

import android.content.res.Resources;

import com.anchorfree.hotspotshield.common.AppSchedulers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HelpInquiryTypePresenter_Factory implements Factory<HelpInquiryTypePresenter> {
    private final Provider<Resources> resourcesProvider;
    private final Provider<AppSchedulers> schedulersProvider;

    public HelpInquiryTypePresenter_Factory(Provider<Resources> resourcesProvider, Provider<AppSchedulers> schedulersProvider) {
        this.resourcesProvider = resourcesProvider;
        this.schedulersProvider = schedulersProvider;
    }

    @Override
    public HelpInquiryTypePresenter get() {
        return provideInstance(resourcesProvider, schedulersProvider);
    }

    /**
     * Each provider is read once per call, in constructor parameter order.
     */
    public static HelpInquiryTypePresenter provideInstance(Provider<Resources> resourcesProvider,
                                                           Provider<AppSchedulers> schedulersProvider) {
        HelpInquiryTypePresenter instance = new HelpInquiryTypePresenter(resourcesProvider.get(),
                schedulersProvider.get());
        return instance;
    }

    public static HelpInquiryTypePresenter newInstance(Resources resources, AppSchedulers schedulers) {
        HelpInquiryTypePresenter instance = new HelpInquiryTypePresenter(resources, schedulers);
        return instance;
    }
}
