package com.anchorfree.hotspotshield.ui.screens.optin.di;

import com.anchorfree.hotspotshield.ui.screens.optin.presenter.OptInPresenter;

import dagger.Component;

@Component
public interface OptInComponent {
    /**
     * Each call yields a new presenter instance.
     */
    OptInPresenter getPresenter();
}
