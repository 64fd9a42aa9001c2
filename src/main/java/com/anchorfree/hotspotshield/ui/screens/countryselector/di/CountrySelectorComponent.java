/*
 * Declares the Dagger component that assembles a CountrySelectorPresenter from what AppComponent
 * exposes, with no modules of its own.
 */
package com.anchorfree.hotspotshield.ui.screens.countryselector.di;

import com.anchorfree.hotspotshield.di.AppComponent;
import com.anchorfree.hotspotshield.ui.screens.countryselector.presenter.CountrySelectorPresenter;

import dagger.Component;

@Component(dependencies = AppComponent.class)
public interface CountrySelectorComponent {

    CountrySelectorPresenter presenter();
}
