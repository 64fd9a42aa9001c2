/*
 * Builds ForegroundAdPresenter instances from an AppComponent: callers pass the AppComponent to
 * Builder.billingModule, call build(), then call presenter(), which reads both presenter arguments
 * from the AppComponent on every call.
 */
package com.anchorfree.hotspotshield.ui.activity.foregrounded.di;

import com.anchorfree.hotspotshield.di.AppComponent;
import com.anchorfree.hotspotshield.ui.activity.foregrounded.presenter.ForegroundAdPresenter;

import dagger.internal.Preconditions;

public final class DaggerForegroundAdComponent implements ForegroundAdComponent {
  private AppComponent billingComponent;

  private DaggerForegroundAdComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // The Builder's AppComponent is kept as given; build() has already refused a missing one, so
    // presenter() can dereference it.
    this.billingComponent = builder.billingModule;
  }

  @Override
  public ForegroundAdPresenter presenter() {
    // Each call constructs a new presenter; a null from either AppComponent getter throws
    // NullPointerException with this message instead of reaching the presenter.
    return new ForegroundAdPresenter(
      Preconditions.checkNotNull(
        billingComponent.getRepositoryF(),
        "Cannot return null from a non-@Nullable component method"),
      Preconditions.checkNotNull(
        billingComponent.getAppSettings(),
        "Cannot return null from a non-@Nullable component method"));
  }

  public static final class Builder {
    private AppComponent billingModule;

    private Builder() {}

    public ForegroundAdComponent build() {
      if (billingModule == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerForegroundAdComponent(this);
    }

    public Builder billingModule(AppComponent billingModule) {
      this.billingModule = Preconditions.checkNotNull(billingModule);
      return this;
    }
  }
}
