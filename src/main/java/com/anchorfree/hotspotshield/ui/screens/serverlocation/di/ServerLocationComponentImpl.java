/*
 * Implements ServerLocationComponent: the Builder collects the one required AppComponent, build()
 * refuses to continue without it, and getPresenter() takes the presenter's dependencies from that
 * AppComponent and hands them to the presenter factory.
 */
package com.anchorfree.hotspotshield.ui.screens.serverlocation.di;

import com.anchorfree.hotspotshield.di.AppComponent;
import com.anchorfree.hotspotshield.ui.screens.serverlocation.presenter.ServerLocationPresenter;
import com.anchorfree.hotspotshield.ui.screens.serverlocation.presenter.ServerLocationPresenterFactory;

import com.anchorfree.hotspotshield.common.Preconditions;

public final class ServerLocationComponentImpl implements ServerLocationComponent {
  private AppComponent appComponent;

  private ServerLocationComponentImpl(Builder builder) {
    initialize(builder);
  }
  public static Builder newBuilder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.appComponent = builder.appComponent;
  }

  @Override
  public ServerLocationPresenter getPresenter() {
    // Builds a new presenter on every call, and nothing is cached here. Each dependency read from
    // AppComponent is first passed through Preconditions.checkNotNull with a message about
    // non-@Nullable component methods.
    return ServerLocationPresenterFactory.newInstance(Preconditions.checkNotNull(appComponent.getVpnBuilder(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getUserAccountRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getResources(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getAppSettings(), "Cannot return null from a non-@Nullable component method"));
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {
    }

    public ServerLocationComponent build() {
      // The setter already rejects null, so this check only catches a builder whose setter was
      // never called.
      if(appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new ServerLocationComponentImpl(this);
    }

    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
