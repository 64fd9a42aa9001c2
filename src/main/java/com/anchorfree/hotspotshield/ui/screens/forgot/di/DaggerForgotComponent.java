/*
 * Builds ForgotPresenter instances from objects that an AppComponent exposes, and the Builder
 * requires that AppComponent before build. Each getPresenter call creates a new presenter and
 * takes the account repository, settings and tracker from the AppComponent at once. The API is
 * wrapped in a lazy handle that reaches the AppComponent only when first read. If any of these
 * getters returns null, the component throws instead of passing null on.
 */
package com.anchorfree.hotspotshield.ui.screens.forgot.di;

import com.anchorfree.eliteapi.EliteApi;
import com.anchorfree.hotspotshield.di.AppComponent;
import com.anchorfree.hotspotshield.ui.screens.forgot.presenter.ForgotPresenter;
import com.anchorfree.hotspotshield.ui.screens.forgot.presenter.ForgotPresenter_Factory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerForgotComponent implements ForgotComponent {
  private EliteApiProvider eliteApiProvider;

  private AppComponent appComponent;

  private DaggerForgotComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // One provider serves every presenter from this component. Caching comes from the DoubleCheck
    // wrapper added per presenter, not from this provider.
    this.eliteApiProvider = new EliteApiProvider(builder.appComponent);
    this.appComponent = builder.appComponent;
  }

  @Override
  public ForgotPresenter getPresenter() {
    // DoubleCheck.lazy is applied on each call, so each presenter caches its own API instance
    // after first use. Two presenters may each fetch it once.
    return ForgotPresenter_Factory.newInstance(DoubleCheck.lazy(eliteApiProvider), Preconditions.checkNotNull(appComponent.getUserAccountRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getAppSettings(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getTracker(), "Cannot return null from a non-@Nullable component method"));
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {
    }

    public ForgotComponent build() {
      // Setting the AppComponent is mandatory. build fails here instead of later, when
      // getPresenter would dereference a null field.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerForgotComponent(this);
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  private static class EliteApiProvider implements Provider<EliteApi> {
    private final AppComponent appComponent;

    EliteApiProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public EliteApi get() {
      return provideEliteApi();
    }

    /**
     * Delegates to AppComponent.getEliteApi and turns a null result into a NullPointerException
     * with the message below.
     */
    public EliteApi provideEliteApi() {
      return Preconditions.checkNotNull(appComponent.getEliteApi(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
