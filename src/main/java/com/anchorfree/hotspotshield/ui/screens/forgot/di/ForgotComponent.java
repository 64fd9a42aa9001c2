package com.anchorfree.hotspotshield.ui.screens.forgot.di;

import com.anchorfree.hotspotshield.ui.screens.forgot.presenter.ForgotPresenter;

import dagger.Component;

/**
 * Exposes only the forgot-password presenter; each call returns a new one.
 */
@Component
public interface ForgotComponent {

    ForgotPresenter getPresenter();
}
