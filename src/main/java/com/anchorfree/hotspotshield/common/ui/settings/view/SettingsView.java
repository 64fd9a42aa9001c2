/*
 * MVP view contract through which the settings presenter pushes a complete SettingsViewModel to
 * render.
 */
package com.anchorfree.hotspotshield.common.ui.settings.view;

import com.anchorfree.hotspotshield.common.ui.settings.view.model.SettingsViewModel;
import com.hannesdorfmann.mosby.mvp.MvpView;

public interface SettingsView extends MvpView {
    void showSettings(SettingsViewModel state);
}
