/*
 * Declares the user-tools component, which takes its bindings from AppComponent. It exposes four
 * presenters (tools panel, battery consumption, junk files and VPN data consumption) plus the
 * shared schedulers and the Picasso image loader. Pick a method by its return type; for example,
 * featureHandler yields JunkFilesPresenter.
 */
package com.anchorfree.hotspotshield.ui.screens.usertools.di;

import com.anchorfree.hotspotshield.common.AppSchedulers;
import com.anchorfree.hotspotshield.di.AppComponent;
import com.anchorfree.hotspotshield.ui.screens.usertools.presenter.BatteryConsumptionPresenter;
import com.anchorfree.hotspotshield.ui.screens.usertools.presenter.VpnDataConsumptionPresenter;
import com.anchorfree.hotspotshield.ui.screens.usertools.presenter.JunkFilesPresenter;
import com.anchorfree.hotspotshield.ui.screens.usertools.presenter.ToolsPanelPresenter;
import com.squareup.picasso.Picasso;

import dagger.Component;

@Component(dependencies = AppComponent.class)
public interface UserToolsComponent {
    ToolsPanelPresenter toolAction();

    BatteryConsumptionPresenter screenPresenter();

    JunkFilesPresenter featureHandler();

    VpnDataConsumptionPresenter toolsPresenter();

    AppSchedulers schedulers();

    Picasso picasso();
}
