/*
 * Implements AppListComponent by delegating to a supplied AppComponent: the Builder demands that
 * component, the constructor stores it, and each accessor pulls objects from it on every call and
 * null-checks them. getPresenter assembles a fresh AppListPresenter through
 * AppListPresenterFactory each time rather than caching one.
 */
package com.anchorfree.hotspotshield.ui.screens.applist.component;

import com.anchorfree.hotspotshield.di.AppComponent;
import com.anchorfree.hotspotshield.ui.screens.applist.presenter.AppListPresenter;
import com.anchorfree.hotspotshield.ui.screens.applist.presenter.AppListPresenterFactory;
import com.squareup.picasso.Picasso;

import com.anchorfree.hotspotshield.common.Preconditions;

public final class DaggerAppListComponent implements AppListComponent {
  private AppComponent appComponent;

  private DaggerAppListComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.appComponent = builder.appComponent;
  }

  @Override
  public AppListPresenter getPresenter() {
    // Each call builds a new presenter from three objects fetched from appComponent, so a caller
    // that needs one shared presenter must keep the result.
    return AppListPresenterFactory.newAppListPresenter(
        Preconditions.checkNotNull(
            appComponent.getApplistBuilder(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appComponent.getAppSettings(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appComponent.getEventBus(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public Picasso getPicasso() {
    return Preconditions.checkNotNull(appComponent.getPicasso(), "Cannot return null from a non-@Nullable component method");
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {
    }

    public AppListComponent build() {
      // build throws IllegalStateException unless appComponent(...) was called first, and the
      // constructor is private, so a graph without its parent can never be created.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppListComponent(this);
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
