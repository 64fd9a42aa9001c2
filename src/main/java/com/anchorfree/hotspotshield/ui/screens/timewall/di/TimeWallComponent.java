/*
 * Declares the time-wall injection graph, which depends on AppComponent, includes TimeWallModule
 * and exposes only the presenter.
 */
package com.anchorfree.hotspotshield.ui.screens.timewall.di;

import com.anchorfree.hotspotshield.di.AppComponent;
import com.anchorfree.hotspotshield.ui.screens.timewall.presenter.TimeWallPresenter;

import dagger.Component;

@Component(dependencies = AppComponent.class, modules = TimeWallModule.class)
public interface TimeWallComponent {
  TimeWallPresenter getPresenter();
}
