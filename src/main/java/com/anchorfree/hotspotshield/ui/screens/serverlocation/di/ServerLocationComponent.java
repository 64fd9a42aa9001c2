/*
 * Dagger component that depends on AppComponent and exposes the single presenter used by the
 * server location screen.
 */
package com.anchorfree.hotspotshield.ui.screens.serverlocation.di;

import com.anchorfree.hotspotshield.di.AppComponent;
import com.anchorfree.hotspotshield.ui.screens.serverlocation.presenter.ServerLocationPresenter;

import dagger.Component;

@Component(dependencies = AppComponent.class)
public interface ServerLocationComponent {

    ServerLocationPresenter getPresenter();
}
