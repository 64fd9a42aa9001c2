/*
 * Dagger component that depends on AppComponent and exposes only the general settings presenter.
 */
package com.anchorfree.hotspotshield.ui.screens.generalsettings.di;

import com.anchorfree.hotspotshield.di.AppComponent;
import dagger.Component;

@Component(dependencies = AppComponent.class)
public interface GeneralSettingsComponent {
    GeneralSettingsPresenter getPresenter();
}
