/*
 * Dagger component that depends on AppComponent and installs ActivityModule and TimeWallModule; it
 * exposes the main activity presenter and a factory method for the home-screen subcomponent.
 */
package com.anchorfree.hotspotshield.ui.activity.di;

import com.anchorfree.hotspotshield.di.ActivityModule;
import com.anchorfree.hotspotshield.di.AppComponent;
import com.anchorfree.hotspotshield.ui.activity.main.MainActivityPresenter;
import com.anchorfree.hotspotshield.ui.screens.home.di.HomeSubcomponent;
import com.anchorfree.hotspotshield.ui.screens.timewall.di.TimeWallModule;

import dagger.Component;

@Component(dependencies = AppComponent.class, modules = {ActivityModule.class, TimeWallModule.class})
public interface ActivityComponent {

	MainActivityPresenter getPresenter();

	HomeSubcomponent getHomeComponent();
}
