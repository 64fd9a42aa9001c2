package com.anchorfree.hotspotshield.ui.screens.about.di;

import com.anchorfree.hotspotshield.ui.screens.about.presenter.AboutPresenter;

import dagger.Component;

/**
 * The About screen's presenter is obtained only through this component.
 */
@Component
public interface AboutComponent {

  AboutPresenter getPresenter();
}
