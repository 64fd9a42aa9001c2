/*
 * Exposes the module's dialog presenter through several entry points that all end in
 * providePresenterOrThrow: get() calls getPresenter(), which calls the static providePresenter(),
 * which delegates to it. The component calls providePresenterOrThrow directly with its own module.
 */
package com.anchorfree.hotspotshield.ui.screens.timewall.di;

import com.anchorfree.hotspotshield.ui.dialogs.presenter.DialogPresenter;

import dagger.internal.Factory;
import com.anchorfree.hotspotshield.common.Preconditions;

public final class TimeWallModule_ProvidePresenterFactory implements Factory<DialogPresenter> {
  private final TimeWallModule module;

  public TimeWallModule_ProvidePresenterFactory(TimeWallModule module) {
    this.module = module;
  }

  public DialogPresenter getPresenter() {
    return providePresenter(module);
  }

  public static DialogPresenter providePresenter(TimeWallModule instance) {
    return providePresenterOrThrow(instance);
  }

  public static TimeWallModule_ProvidePresenterFactory create(TimeWallModule module) {
    return new TimeWallModule_ProvidePresenterFactory(module);
  }

  public static DialogPresenter providePresenterOrThrow(TimeWallModule instance) {
    return Preconditions.checkNotNull(instance.providePresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public DialogPresenter get() {
    return getPresenter();
  }
}
