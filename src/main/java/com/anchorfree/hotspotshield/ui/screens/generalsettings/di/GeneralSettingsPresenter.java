package com.anchorfree.hotspotshield.ui.screens.generalsettings.di;

import com.anchorfree.hotspotshield.common.AppSchedulers;
import com.anchorfree.hotspotshield.common.ui.settings.presenter.BaseSettingsPresenter;
import com.anchorfree.hotspotshield.common.ui.settings.view.model.SettingsSection;
import com.anchorfree.hotspotshield.repository.SharedPrefsStore;

import javax.inject.Inject;

/**
 * Settings presenter whose only screen-specific part is the section built by the items factory.
 */
public class GeneralSettingsPresenter extends BaseSettingsPresenter {

    private final GeneralSettingsItems itemsFactory;

    @Inject
    GeneralSettingsPresenter(SharedPrefsStore settings, AppSchedulers schedulers,
                             GeneralSettingsItems itemsFactory) {
        super(settings, schedulers);
        this.itemsFactory = itemsFactory;
    }

    @Override
    protected SettingsSection createSection() {
        return itemsFactory.create();
    }
}
