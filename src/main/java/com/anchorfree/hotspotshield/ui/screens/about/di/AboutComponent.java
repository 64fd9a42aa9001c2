/*
 * Declares a component that takes its dependencies from AppComponent and gives the about screen
 * its AboutPresenter.
 */
package com.anchorfree.hotspotshield.ui.screens.about.di;

import com.anchorfree.hotspotshield.di.AppComponent;
import com.anchorfree.hotspotshield.ui.screens.about.presenter.AboutPresenter;

import dagger.Component;

@Component(dependencies = AppComponent.class)
public interface AboutComponent {

  AboutPresenter getPresenter();
}
