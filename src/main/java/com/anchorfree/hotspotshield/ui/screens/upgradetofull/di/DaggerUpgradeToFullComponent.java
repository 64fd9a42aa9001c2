/*
 * Hands out UpgradeToFullPresenter instances through the sequence builder(), appComponent(...),
 * build(), then providePresenter.
 */
package com.anchorfree.hotspotshield.ui.screens.upgradetofull.di;

import com.anchorfree.hotspotshield.ui.screens.simplescreen.di.UpgradeToFullComponent;

import com.anchorfree.hotspotshield.di.AppComponent;
import com.anchorfree.hotspotshield.ui.screens.upgradetofull.presenter.UpgradeToFullPresenter;

import com.anchorfree.hotspotshield.common.Preconditions;

/**
 * The builder insists on an AppComponent, yet the presenter is created without any dependency
 * taken from it.
 */
public final class DaggerUpgradeToFullComponent implements UpgradeToFullComponent {
  /**
   * Nothing is copied from the builder, so the component has no fields.
   */
  private DaggerUpgradeToFullComponent(Builder builder) {}

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public UpgradeToFullPresenter providePresenter() {
    // Makes a new presenter on every call, with nothing cached.
    return new UpgradeToFullPresenter();
  }

  public static final class Builder {
    /**
     * Only checked for null in build and never passed on.
     */
    private AppComponent appComponent;

    private Builder() {}

    public UpgradeToFullComponent build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerUpgradeToFullComponent(this);
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
