/*
 * Dagger component, depending on AppComponent, that exposes a MenuPresenter; DaggerMenuComponent
 * implements it.
 */
package com.anchorfree.hotspotshield.ui.screens.menu.di;

import com.anchorfree.hotspotshield.di.AppComponent;
import com.anchorfree.hotspotshield.ui.screens.menu.presenter.MenuPresenter;

import dagger.Component;

@Component(dependencies = AppComponent.class)
public interface MenuComponent {
    MenuPresenter getPresenter();
}
