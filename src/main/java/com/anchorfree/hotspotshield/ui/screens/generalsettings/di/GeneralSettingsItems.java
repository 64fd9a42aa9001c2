/*
 * Builds the initial settings model for the general settings screen: an untitled section with
 * start-on-boot and sleep toggles, followed by a titled networks section with three toggles.
 * Titles and subtitles come from the injected Resources, and every toggle starts with the value
 * false.
 */
package com.anchorfree.hotspotshield.ui.screens.generalsettings.di;

import android.content.res.Resources;
import android.os.Build;

import hssb.android.free.app.R;

import java.util.Arrays;

import javax.inject.Inject;

import com.anchorfree.hotspotshield.common.ui.settings.view.model.SettingsViewModel;
import com.anchorfree.hotspotshield.common.ui.settings.view.model.SimpleSetting;
import com.anchorfree.hotspotshield.common.ui.settings.view.model.ValueSetting;

class GeneralSettingsItems {

    private final Resources resources;

    @Inject
    GeneralSettingsItems(Resources resources) {
        this.resources = resources;
    }

    /**
     * Keeps the untitled section before the networks section in the list.
     */
    SettingsViewModel create() {
        return new SettingsViewModel(Arrays.asList(
                createStartOnBootItem(),
                createNetworksSection()
        ));
    }

    private SimpleSetting createStartOnBootItem() {
        SimpleSetting startOnBootSection = new SimpleSetting();
        // The start_on_boot item exists only on API 21 and above, so on older devices this section
        // holds just the sleep toggle.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            startOnBootSection.addItem(
                    ValueSetting.<Boolean>builder()
                            .setKey("start_on_boot")
                            .setValue(false)
                            .setTitle(resources.getString(R.string.screen_settings_title_start_on_boot))
                            .setSubtitle(resources.getString(R.string.screen_settings_subtitle_start_on_boot))
                            .build()
            );
        }
        // Added unconditionally, so the section is never empty.
        startOnBootSection.addItem(
                ValueSetting.<Boolean>builder()
                        .setKey("turn_off_while_sleep")
                        .setValue(false)
                        .setTitle(resources.getString(R.string.screen_settings_title_turn_off_while_sleep))
                        .setSubtitle(resources.getString(R.string.screen_settings_subtitle_turn_off_while_sleep))
                        .build()
        );
        return startOnBootSection;
    }

    private SimpleSetting createNetworksSection() {

        // Unlike the first section, this one gets a title, passed through the SimpleSetting
        // constructor.
        SimpleSetting networksSection = new SimpleSetting(resources.getString(R.string.screen_settings_section_title_networks));

        // Network items have titles only, no subtitles.
        networksSection.addItem(
                ValueSetting.<Boolean>builder()
                        .setKey("turn_on_if_unsecured_wifi")
                        .setValue(false)
                        .setTitle(resources.getString(R.string.screen_settings_title_unsecured_wifi))
                        .build()
        );
        networksSection.addItem(
                ValueSetting.<Boolean>builder()
                        .setKey("turn_on_if_secured_wifi")
                        .setValue(false)
                        .setTitle(resources.getString(R.string.screen_settings_title_secured_wifi))
                        .build()
        );
        // Any code reading this key must match it exactly, including its mixed case.
        networksSection.addItem(
                ValueSetting.<Boolean>builder()
                        .setKey("turn_on_if_MOBILE_NETWORK")
                        .setValue(false)
                        .setTitle(resources.getString(R.string.screen_settings_title_mobile_networks))
                        .build()
        );

        return networksSection;
    }
}
