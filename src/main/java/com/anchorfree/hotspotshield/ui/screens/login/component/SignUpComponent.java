/*
 * Dagger component, built on the app component, that hands out sign-up presenters.
 */
package com.anchorfree.hotspotshield.ui.screens.login.component;

import com.anchorfree.hotspotshield.di.AppComponent;
import com.anchorfree.hotspotshield.ui.screens.login.presenter.SignUpPresenter;

import dagger.Component;

@Component(dependencies = AppComponent.class)
public interface SignUpComponent {

    SignUpPresenter getSignUpPresenter();
}
