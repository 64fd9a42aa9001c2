/*
 * Builds redeem presenters from an AppComponent. The builder must receive a non-null AppComponent
 * before build, and each presenter call creates a new presenter whose dependencies are read from
 * that component and checked for null.
 */
package com.anchorfree.hotspotshield.ui.screens.redeem.di;

import com.anchorfree.eliteapi.EliteApi;
import com.anchorfree.hotspotshield.di.AppComponent;
import com.anchorfree.hotspotshield.ui.screens.redeem.presenter.RedeemPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RedeemComponentImpl implements RedeemComponent {
  private AppComponent appComponent;

  private EliteApiProvider eliteApiProvider;

  private RedeemComponentImpl(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.eliteApiProvider = new EliteApiProvider(builder.appComponent);
    this.appComponent = builder.appComponent;
  }

  @Override
  public RedeemPresenter presenter() {
    // DoubleCheck.lazy means getEliteApi is not called until the presenter first asks for the API,
    // and the result is then cached for that presenter; the other two values are read from the
    // component immediately.
    return new RedeemPresenter(
        DoubleCheck.lazy(eliteApiProvider),
        Preconditions.checkNotNull(appComponent.getUserAccountRepository(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appComponent.getAppSettings(), "Cannot return null from a non-@Nullable component method"));
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {
    }

    public RedeemComponent build() {
      // build fails if appComponent was never called, since presenter() reads every dependency
      // from it.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new RedeemComponentImpl(this);
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Adapts the component's getEliteApi getter to a Provider so it can be wrapped lazily; each get
   * calls through to the component again.
   */
  private static class EliteApiProvider implements Provider<EliteApi> {
    private final AppComponent appComponent;

    EliteApiProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public EliteApi get() {
      return eliteApi();
    }

    public EliteApi eliteApi() {
      return Preconditions.checkNotNull(appComponent.getEliteApi(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
