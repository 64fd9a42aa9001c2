/*
 * Implements the login component by drawing every dependency from an app component. The builder
 * must get that app component through initialize before build, or build throws. Each
 * getSignInPresenter call creates a new presenter, passing values fetched from the app component
 * and a lazy wrapper around the API provider, so the API is only requested when that presenter
 * first needs it.
 */
package com.anchorfree.hotspotshield.ui.screens.login.component;

import com.anchorfree.eliteapi.EliteApi;
import com.anchorfree.hotspotshield.di.AppComponent;
import com.anchorfree.hotspotshield.ui.screens.login.presenter.SignInPresenter;
import com.anchorfree.hotspotshield.ui.screens.login.presenter.SignInPresenter_Factory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoginComponentImpl implements LoginComponent {
  private AppComponent appComponent;

  private LoginEliteApiProvider eliteApiProvider;

  private LoginComponentImpl(LoginComponentBuilder builder) {
    initialize(builder);
  }

  public static LoginComponentBuilder builder() {
    return new LoginComponentBuilder();
  }

  private void initialize(final LoginComponentBuilder builder) {
    this.appComponent = builder.appComponent;
    // The provider keeps the app component and asks it for the API only when its get runs.
    this.eliteApiProvider = new LoginEliteApiProvider(builder.appComponent);
  }

  @Override
  public SignInPresenter getSignInPresenter() {
    // A new presenter per call; DoubleCheck.lazy caches the provider's first result, so each
    // presenter fetches the API at most once, on first use.
    return SignInPresenter_Factory.newInstance(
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

  public static final class LoginComponentBuilder {
    private AppComponent appComponent;

    private LoginComponentBuilder() {
    }

    public LoginComponent build() {
      if (appComponent == null) {
        // Guards against build() being called without initialize.
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new LoginComponentImpl(this);
    }

    public LoginComponentBuilder initialize(AppComponent appComponent) {
      // Null is rejected here, so build's check only catches a builder whose initialize was never
      // called.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Adapts the app component's API getter to the Provider interface that DoubleCheck.lazy takes,
   * failing with an error message if the getter returns null.
   */
  private static class LoginEliteApiProvider implements Provider<EliteApi> {
    private final AppComponent appComponent;

    LoginEliteApiProvider(AppComponent appComponent) {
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
