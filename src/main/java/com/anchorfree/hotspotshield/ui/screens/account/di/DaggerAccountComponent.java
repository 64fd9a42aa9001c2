/*
 * Implements AccountComponent by pulling each presenter dependency from the AppComponent given to
 * its Builder. build() throws unless that AppComponent was set. Each getPresenter() call creates a
 * new AccountPresenter. The EliteApi is passed lazily, so appComponent.getEliteApi() runs only
 * when the presenter first uses it.
 */
package com.anchorfree.hotspotshield.ui.screens.account.di;

import com.anchorfree.eliteapi.EliteApi;
import com.anchorfree.hotspotshield.di.AppComponent;
import com.anchorfree.hotspotshield.ui.screens.account.presenter.AccountPresenter;
import com.anchorfree.hotspotshield.ui.screens.account.presenter.AccountPresenter_Factory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAccountComponent implements AccountComponent {
  private AppComponent appComponent;

  private EliteApiProvider eliteApiProvider;

  private DaggerAccountComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.appComponent = builder.appComponent;
    // One provider is made per component, but each getPresenter() wraps it in a fresh DoubleCheck.
    // Each presenter therefore caches whatever its own first get() returns.
    this.eliteApiProvider = new EliteApiProvider(builder.appComponent);
  }

  @Override
  public AccountPresenter getPresenter() {
    // Every other dependency is fetched right away and checked for null. A null from AppComponent
    // fails here with NullPointerException, not later inside the presenter.
    return AccountPresenter_Factory.newInstance(
        Preconditions.checkNotNull(appComponent.getTracker(), "Cannot return null from a non-@Nullable component method"),
        DoubleCheck.lazy(eliteApiProvider),
        Preconditions.checkNotNull(appComponent.getUserAccountRepository(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appComponent.getAppSettings(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appComponent.getBillingManager(), "Cannot return null from a non-@Nullable component method"));
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {}

    public AccountComponent build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerAccountComponent(this);
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Adapts appComponent.getEliteApi() to the Provider interface so DoubleCheck.lazy can defer and
   * cache the call.
   */
  private static class EliteApiProvider implements Provider<EliteApi> {
    private final AppComponent appComponent;

    EliteApiProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public EliteApi get() {
      return Preconditions.checkNotNull(appComponent.getEliteApi(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
