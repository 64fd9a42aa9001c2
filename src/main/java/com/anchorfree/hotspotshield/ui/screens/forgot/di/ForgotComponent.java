/*
 * Declares the component that hands out ForgotPresenter, with every dependency supplied by
 * AppComponent.
 */
package com.anchorfree.hotspotshield.ui.screens.forgot.di;

import com.anchorfree.hotspotshield.di.AppComponent;
import com.anchorfree.hotspotshield.ui.screens.forgot.presenter.ForgotPresenter;

import dagger.Component;

@Component(dependencies = AppComponent.class)
public interface ForgotComponent {

    ForgotPresenter getPresenter();
}
