/*
 * Implements the sign-up component with dependencies taken from an app component. initialize must
 * be called on the builder before build, otherwise build throws an IllegalStateException.
 * getSignUpPresenter makes a fresh presenter on every call, giving it values fetched from the app
 * component plus a lazy handle on the API provider, so the API is not requested until the
 * presenter first uses it.
 */
package com.anchorfree.hotspotshield.ui.screens.login.component;

import com.anchorfree.eliteapi.EliteApi;
import com.anchorfree.hotspotshield.di.AppComponent;
import com.anchorfree.hotspotshield.ui.screens.login.presenter.SignUpPresenter;
import com.anchorfree.hotspotshield.ui.screens.login.presenter.SignUpPresenter_Factory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SignUpComponentImpl implements SignUpComponent {
  private AppComponent appComponent;

  private SignUpEliteApiProvider eliteApiProvider;

  private SignUpComponentImpl(SignUpComponentBuilder builder) {
    initialize(builder);
  }

  public static SignUpComponentBuilder builder() {
    return new SignUpComponentBuilder();
  }

  private void initialize(final SignUpComponentBuilder builder) {
    this.appComponent = builder.appComponent;
    // The provider holds the app component and defers the API lookup until its get is called.
    this.eliteApiProvider = new SignUpEliteApiProvider(builder.appComponent);
  }

  @Override
  public SignUpPresenter getSignUpPresenter() {
    // Builds a new presenter each time; DoubleCheck.lazy remembers the first API result, so one
    // presenter asks the provider at most once.
    return SignUpPresenter_Factory.newInstance(
        Preconditions.checkNotNull(
            appComponent.getTracker(),
            "Cannot return null from a non-@Nullable component method"),
        DoubleCheck.lazy(eliteApiProvider),
        Preconditions.checkNotNull(
            appComponent.getUserAccountRepository(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getAppSettings(),
            "Cannot return null from a non-@Nullable component method"));
  }

  public static final class SignUpComponentBuilder {
    private AppComponent appComponent;

    private SignUpComponentBuilder() {
    }

    public SignUpComponent build() {
      if (appComponent == null) {
        // Guards against build() being called without initialize.
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new SignUpComponentImpl(this);
    }

    public SignUpComponentBuilder initialize(AppComponent appComponent) {
      // Rejecting null here leaves build's check to catch only a missing initialize call.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Bridges the app component's API getter to the Provider interface used by DoubleCheck.lazy,
   * raising an error if the getter gives null.
   */
  private static class SignUpEliteApiProvider implements Provider<EliteApi> {
    private final AppComponent appComponent;

    SignUpEliteApiProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public EliteApi get() {
      return getEliteApi();
    }

    public EliteApi getEliteApi() {
      return Preconditions.checkNotNull(
          appComponent.getEliteApi(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
