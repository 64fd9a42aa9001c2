/*
 * Implements AboutComponent. A Builder collects the required AppComponent, and build() creates the
 * component from it. Each getPresenter() call then makes a new AboutPresenter from the app
 * preferences that AppComponent supplies.
 */
package com.anchorfree.hotspotshield.ui.screens.about.di;

import com.anchorfree.hotspotshield.di.AppComponent;
import com.anchorfree.hotspotshield.ui.screens.about.presenter.AboutPresenter;

import dagger.internal.Preconditions;

public final class DaggerAboutComponent implements AboutComponent {
  private AppComponent appComponent;

  private DaggerAboutComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.appComponent = builder.appComponent;
  }

  @Override
  public AboutPresenter getPresenter() {
    // Nothing is cached, so every call returns a fresh presenter. A null preferences object from
    // AppComponent fails here with NullPointerException.
    return new AboutPresenter(Preconditions.checkNotNull(appComponent.getAppPreferences(), "Cannot return null from a non-@Nullable component method"));
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {}

    public AboutComponent build() {
      // Failing fast here means getPresenter never sees a null appComponent.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerAboutComponent(this);
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
