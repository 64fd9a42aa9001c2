/*
 * Declares a Dagger component that builds on AppComponent and hands out the auto-protection
 * presenter and a Picasso instance.
 */
package com.anchorfree.hotspotshield.ui.screens.autoprotection.di;

import com.anchorfree.hotspotshield.di.AppComponent;
import com.anchorfree.hotspotshield.ui.screens.autoprotection.presenter.AutoProtectionPresenter;
import com.squareup.picasso.Picasso;

import dagger.Component;

@Component(dependencies = AppComponent.class)
public interface AutoProtectionComponent {

	AutoProtectionPresenter presenter();

	Picasso picasso();
}
