/*
 * Declares the injector for the opt-in screen: it exposes the presenter, taking app-wide objects
 * from AppComponent and billing objects from FragmentBillingModule.
 */
package com.anchorfree.hotspotshield.ui.screens.optin.di;

import com.anchorfree.hotspotshield.billing.injection.FragmentBillingModule;
import com.anchorfree.hotspotshield.di.AppComponent;
import com.anchorfree.hotspotshield.ui.screens.optin.presenter.OptInPresenter;

import dagger.Component;

@Component(dependencies = AppComponent.class, modules = FragmentBillingModule.class)
public interface OptInComponent {
    OptInPresenter getPresenter();
}
