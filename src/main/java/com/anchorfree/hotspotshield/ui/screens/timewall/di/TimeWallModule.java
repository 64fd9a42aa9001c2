/*
 * Hands the DialogPresenter passed at construction back to the graph unchanged, so every request
 * gets that same instance.
 */
package com.anchorfree.hotspotshield.ui.screens.timewall.di;

import com.anchorfree.hotspotshield.ui.dialogs.presenter.DialogPresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class TimeWallModule {

  private final DialogPresenter presenter;

  public TimeWallModule(DialogPresenter presenter) {
    this.presenter = presenter;
  }

  @Provides
  public DialogPresenter providePresenter() {
    return presenter;
  }
}
