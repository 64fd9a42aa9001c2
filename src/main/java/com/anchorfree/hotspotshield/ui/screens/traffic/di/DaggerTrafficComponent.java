/*
 * Builds TrafficPresenter instances from a parent AppComponent. The Builder must be given a
 * non-null AppComponent before build(), and initialize then copies it into this component. Each
 * presenter() call takes the parent's context, VPN builder and app settings, runs each through a
 * null check, and passes them to the presenter's constructor.
 */
package com.anchorfree.hotspotshield.ui.screens.traffic.di;

import com.anchorfree.hotspotshield.di.AppComponent;
import com.anchorfree.hotspotshield.ui.screens.traffic.presenter.TrafficPresenter;

import com.anchorfree.hotspotshield.common.Preconditions;

public final class DaggerTrafficComponent implements TrafficComponent {
  /**
   * Set once from the builder; build() refuses to run without it, so it is not null afterwards.
   */
  private AppComponent appComponent;

  private DaggerTrafficComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.appComponent = builder.appComponent;
  }

  @Override
  public TrafficPresenter presenter() {
    // Nothing is cached, so each call constructs a new presenter with its own subscriptions.
    return new TrafficPresenter(
        Preconditions.checkNotNull(
            appComponent.getContext(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getVpnBuilder(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getAppSettings(),
            "Cannot return null from a non-@Nullable component method"));
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {}

    public TrafficComponent build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerTrafficComponent(this);
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
