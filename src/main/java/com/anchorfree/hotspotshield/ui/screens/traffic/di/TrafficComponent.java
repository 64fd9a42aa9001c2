/*
 * Declares a component that draws its bindings from AppComponent and hands out the traffic
 * screen's presenter.
 */
package com.anchorfree.hotspotshield.ui.screens.traffic.di;

import com.anchorfree.hotspotshield.di.AppComponent;
import com.anchorfree.hotspotshield.ui.screens.traffic.presenter.TrafficPresenter;

import dagger.Component;

@Component(dependencies = AppComponent.class)
public interface TrafficComponent {
    TrafficPresenter presenter();
}
