/*
 * Dagger component, built on the app component, that hands out sign-in presenters.
 */
package com.anchorfree.hotspotshield.ui.screens.login.component;

import com.anchorfree.hotspotshield.di.AppComponent;
import com.anchorfree.hotspotshield.ui.screens.login.presenter.SignInPresenter;

import dagger.Component;

@Component(dependencies = AppComponent.class)
public interface LoginComponent {

    SignInPresenter getSignInPresenter();
}
