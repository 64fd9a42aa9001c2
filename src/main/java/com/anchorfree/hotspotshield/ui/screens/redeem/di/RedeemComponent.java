/*
 * Dagger component for the redeem screen that takes its dependencies from AppComponent and exposes
 * the presenter.
 */
package com.anchorfree.hotspotshield.ui.screens.redeem.di;

import com.anchorfree.hotspotshield.di.AppComponent;
import com.anchorfree.hotspotshield.ui.screens.redeem.presenter.RedeemPresenter;

import dagger.Component;

@Component(dependencies = AppComponent.class)
public interface RedeemComponent {

	RedeemPresenter presenter();
}
