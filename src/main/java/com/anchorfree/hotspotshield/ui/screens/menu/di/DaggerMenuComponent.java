/*
 * Builds MenuPresenter instances from objects exposed by an AppComponent. Builder.appComponent
 * must be called before build, which otherwise throws IllegalStateException. Each getPresenter
 * call then constructs a new presenter, passing every dependency fetched from the AppComponent
 * through checkNotNull first.
 */
package com.anchorfree.hotspotshield.ui.screens.menu.di;

import com.anchorfree.hotspotshield.di.AppComponent;
import com.anchorfree.hotspotshield.ui.screens.menu.presenter.MenuPresenter;
import com.anchorfree.hotspotshield.ui.screens.menu.presenter.MenuPresenter_Factory;

import com.anchorfree.hotspotshield.common.Preconditions;

public final class DaggerMenuComponent implements MenuComponent {
  private AppComponent appComponent;

  private DaggerMenuComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Only the AppComponent is kept; the presenter's dependencies are fetched from it again on each
   * getPresenter call.
   */
  private void initialize(final Builder builder) {
    this.appComponent = builder.appComponent;
  }

  @Override
  public MenuPresenter getPresenter() {
    // A null from any AppComponent getter goes through checkNotNull with the given message rather
    // than being passed on to the presenter.
    return MenuPresenter_Factory.newInstance(
        Preconditions.checkNotNull(
            appComponent.getUserAccountRepository(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appComponent.getLocationSource(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getTracker(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getAppSettings(),
            "Cannot return null from a non-@Nullable component method"));
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {}

    public MenuComponent build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMenuComponent(this);
    }

    public Builder appComponent(AppComponent appComponent) {
      // The argument is passed through checkNotNull here, so build's own null check covers the
      // case where this setter was never called.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
