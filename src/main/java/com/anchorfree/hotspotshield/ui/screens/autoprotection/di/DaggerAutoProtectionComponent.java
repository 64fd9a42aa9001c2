/*
 * Implements AutoProtectionComponent by pulling every dependency from an AppComponent supplied
 * through the Builder. build refuses to run until appComponent has been set. After that, each
 * accessor reads its values from that AppComponent on every call.
 */
package com.anchorfree.hotspotshield.ui.screens.autoprotection.di;

import com.anchorfree.hotspotshield.di.AppComponent;
import com.anchorfree.hotspotshield.ui.screens.autoprotection.presenter.AutoProtectionPresenter;
import com.anchorfree.hotspotshield.ui.screens.autoprotection.presenter.AutoProtectionPresenterFactory;
import com.squareup.picasso.Picasso;

import dagger.internal.Preconditions;

public final class DaggerAutoProtectionComponent implements AutoProtectionComponent {
  private AppComponent appComponent;

  private DaggerAutoProtectionComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.appComponent = builder.appComponent;
  }

  @Override
  public AutoProtectionPresenter presenter() {
    // Each call builds a new presenter. If any of the four AppComponent values is null, a
    // NullPointerException carrying the given message is thrown.
    return AutoProtectionPresenterFactory.newInstance(
        Preconditions.checkNotNull(appComponent.getVpnBuilder(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appComponent.getApplistBuilder(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appComponent.getAppSettings(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appComponent.getEventBus(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public Picasso picasso() {
    return Preconditions.checkNotNull(appComponent.getPicasso(), "Cannot return null from a non-@Nullable component method");
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {
    }

    public AutoProtectionComponent build() {
      // The required order is appComponent(...) and then build(). Skipping the first call makes
      // build throw.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerAutoProtectionComponent(this);
    }

    public Builder appComponent(AppComponent appComponent) {
      // A null argument is rejected here, before build is reached.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
