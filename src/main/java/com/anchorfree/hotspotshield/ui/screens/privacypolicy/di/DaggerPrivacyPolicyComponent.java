/*
 * Creates PrivacyPolicyPresenter instances by pulling preferences, repository, tracker and
 * settings out of AppComponent. Callers must run builder(), then appComponent(...) with a non-null
 * value, then build(); only after that can getPresenter be called. The Builder hands its
 * AppComponent over through initialize, and the component keeps that single reference as its only
 * state.
 */
package com.anchorfree.hotspotshield.ui.screens.privacypolicy.di;

import com.anchorfree.hotspotshield.ui.screens.component.PrivacyPolicyComponent;

import com.anchorfree.hotspotshield.di.AppComponent;
import com.anchorfree.hotspotshield.ui.screens.privacypolicy.presenter.PrivacyPolicyPresenter;

import com.anchorfree.hotspotshield.common.Preconditions;

/**
 * Builds a fresh PrivacyPolicyPresenter on every getPresenter call from dependencies exposed by
 * AppComponent; it holds nothing but that component.
 */
public final class DaggerPrivacyPolicyComponent implements PrivacyPolicyComponent {
  /**
   * Set once by initialize and never reassigned; getPresenter calls its getters again on every
   * call.
   */
  private AppComponent appComponent;

  private DaggerPrivacyPolicyComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Copies the builder's AppComponent, which build has already checked for null.
   */
  private void initialize(final Builder builder) {

    this.appComponent = builder.appComponent;
  }

  @Override
  public PrivacyPolicyPresenter getPresenter() {
    // Each dependency is null-checked here, so a null from AppComponent fails at presenter
    // creation rather than later inside the presenter.
    return new PrivacyPolicyPresenter(
        Preconditions.checkNotNull(
            appComponent.getAppPreferences(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getRepository(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getTracker(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getAppSettings(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Collects the AppComponent before build; one builder may build several components, and all of
   * them share that same AppComponent.
   */
  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {}

    /**
     * An unset AppComponent fails here with its canonical name in the message, not later as a
     * NullPointerException in getPresenter.
     */
    public PrivacyPolicyComponent build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPrivacyPolicyComponent(this);
    }

    /**
     * Rejects null immediately, so build only fails when this setter was never called.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
