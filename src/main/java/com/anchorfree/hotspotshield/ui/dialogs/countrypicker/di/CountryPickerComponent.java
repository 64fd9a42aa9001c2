/*
 * Dagger component that depends on AppComponent and supplies a CountryPickerPresenter built from
 * the app component's bindings.
 */
package com.anchorfree.hotspotshield.ui.dialogs.countrypicker.di;

import com.anchorfree.hotspotshield.di.AppComponent;
import com.anchorfree.hotspotshield.ui.dialogs.countrypicker.presenter.CountryPickerPresenter;

import dagger.Component;

@Component(dependencies = AppComponent.class)
public interface CountryPickerComponent {

    CountryPickerPresenter getPresenter();

}
