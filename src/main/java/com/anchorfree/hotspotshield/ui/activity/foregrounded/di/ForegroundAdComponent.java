/*
 * Declares a Dagger component that depends on AppComponent and exposes ForegroundAdPresenter;
 * DaggerForegroundAdComponent implements it.
 */
package com.anchorfree.hotspotshield.ui.activity.foregrounded.di;

import com.anchorfree.hotspotshield.di.AppComponent;
import com.anchorfree.hotspotshield.ui.activity.foregrounded.presenter.ForegroundAdPresenter;

import dagger.Component;

@Component(dependencies = AppComponent.class)
public interface ForegroundAdComponent {
    ForegroundAdPresenter presenter();
}
