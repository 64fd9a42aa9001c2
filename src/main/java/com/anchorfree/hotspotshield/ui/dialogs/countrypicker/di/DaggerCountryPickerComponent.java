/*
 * Implements CountryPickerComponent around an AppComponent given through its Builder. On each
 * presenter request it asks that component for the event bus, the country repository and the
 * schedulers. setAppComponent must be called before build, which throws IllegalStateException if
 * no app component was set.
 */
package com.anchorfree.hotspotshield.ui.dialogs.countrypicker.di;

import com.anchorfree.hotspotshield.di.AppComponent;
import com.anchorfree.hotspotshield.ui.dialogs.countrypicker.presenter.CountryPickerPresenter;
import com.anchorfree.hotspotshield.ui.dialogs.countrypicker.presenter.CountryPickerPresenter_Factory;

import dagger.internal.Preconditions;

public final class DaggerCountryPickerComponent implements CountryPickerComponent {
  private AppComponent appComponent;

  private DaggerCountryPickerComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.appComponent = builder.appComponent;
  }

  @Override
  public CountryPickerPresenter getPresenter() {
    // Creates a new presenter on every call and caches nothing. Each dependency is null-checked,
    // so a null from the app component throws here instead of reaching the presenter.
    return CountryPickerPresenter_Factory.newInstance(Preconditions.checkNotNull(appComponent.getEventBus(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getCountryRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getSchedulers(), "Cannot return null from a non-@Nullable component method"));
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {
    }

    public CountryPickerComponent build() {
      if(appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerCountryPickerComponent(this);
    }

    public Builder setAppComponent(AppComponent appComponent) {
      // Null is already rejected here, so build's own check only catches a builder whose setter
      // was never called.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
