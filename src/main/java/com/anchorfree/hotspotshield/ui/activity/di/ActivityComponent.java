package com.anchorfree.hotspotshield.ui.activity.di;

import com.anchorfree.hotspotshield.ui.activity.main.MainActivityPresenter;
import com.anchorfree.hotspotshield.ui.screens.home.di.HomeSubcomponent;

import dagger.Component;

/**
 * Exposes the single main presenter and creates home subcomponents.
 */
@Component
public interface ActivityComponent {

	MainActivityPresenter getPresenter();

	HomeSubcomponent getHomeComponent();
}
