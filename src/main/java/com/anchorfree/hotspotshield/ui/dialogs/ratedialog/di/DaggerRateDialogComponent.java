/*
 * Builds RateDialogPresenter instances from services that an AppComponent supplies. builder()
 * returns a Builder, and appComponent(...) must be given a non-null value before build(). After
 * that, each presenter() call creates a new presenter wired with that component's preferences,
 * location source and tracker.
 */
package com.anchorfree.hotspotshield.ui.dialogs.ratedialog.di;

import com.anchorfree.hotspotshield.di.AppComponent;
import com.anchorfree.hotspotshield.ui.dialogs.ratedialog.presenter.RateDialogPresenter;

import dagger.internal.Preconditions;

public final class DaggerRateDialogComponent implements RateDialogComponent {
  private AppComponent appComponent;

  private DaggerRateDialogComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.appComponent = builder.appComponent;
  }

  @Override
  public RateDialogPresenter presenter() {
    // Each call yields a fresh presenter; a null from any of the three AppComponent getters makes
    // checkNotNull throw rather than inject null.
    return new RateDialogPresenter(Preconditions.checkNotNull(appComponent.getAppPreferences(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getLocationSource(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getTracker(), "Cannot return null from a non-@Nullable component method"));
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {
    }

    public RateDialogComponent build() {    if (appComponent == null) {      throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");    }    return new DaggerRateDialogComponent(this);    }

    public Builder appComponent(AppComponent appComponent) {    this.appComponent = Preconditions.checkNotNull(appComponent);    return this;    }
  }
}
