package com.anchorfree.hotspotshield.ui.screens.generalsettings.di;

import dagger.Component;

@Component
public interface GeneralSettingsComponent {
    GeneralSettingsPresenter getPresenter();
}
