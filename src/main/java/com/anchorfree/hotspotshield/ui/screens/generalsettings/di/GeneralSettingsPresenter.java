/*
 * Settings presenter for the general settings screen. It reuses the base SettingsPresenter with
 * the store and schedulers and only supplies its starting model.
 */
package com.anchorfree.hotspotshield.ui.screens.generalsettings.di;

import com.anchorfree.hotspotshield.common.AppSchedulers;
import com.anchorfree.hotspotshield.common.ui.settings.presenter.SettingsPresenter;
import com.anchorfree.hotspotshield.common.ui.settings.view.SettingsView;
import com.anchorfree.hotspotshield.common.ui.settings.view.model.SettingsViewModel;
import com.anchorfree.hotspotshield.repository.SharedPrefsStore;

import javax.inject.Inject;

public class GeneralSettingsPresenter extends SettingsPresenter<SettingsView> {

    private final GeneralSettingsItems itemsFactory;

    @Inject
    GeneralSettingsPresenter(SharedPrefsStore settings, AppSchedulers schedulers,
                             GeneralSettingsItems itemsFactory) {
        super(settings, schedulers);
        this.itemsFactory = itemsFactory;
    }

    /**
     * Builds a fresh model from the items factory on each call rather than reusing one.
     */
    @Override
    protected SettingsViewModel createInitialState() {
        return itemsFactory.create();
    }
}
