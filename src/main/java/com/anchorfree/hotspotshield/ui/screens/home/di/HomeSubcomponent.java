/*
 * Dagger subcomponent that exposes the home screen presenter and a ConnectionComponent, both built
 * with the bindings of its parent component.
 */
package com.anchorfree.hotspotshield.ui.screens.home.di;

import com.anchorfree.hotspotshield.ui.screens.connection.di.ConnectionComponent;
import com.anchorfree.hotspotshield.ui.screens.home.presenter.HomeScreenPresenter;

import dagger.Subcomponent;

@Subcomponent()
public interface HomeSubcomponent {

    HomeScreenPresenter homeScreenComponent();

    ConnectionComponent connectionComponent();

}
