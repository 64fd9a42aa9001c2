/*
 * Builds the time-wall presenter graph by hand: a Builder collects the app component and the
 * time-wall module, and build() rejects either one if missing. getPresenter() then assembles a
 * TimeWallPresenter from app-component values plus a reward interactor made by
 * getTimeWallRewardInteractor(). Nothing is cached, so every getPresenter() call creates a new
 * presenter and a new interactor.
 */
package com.anchorfree.hotspotshield.ui.screens.timewall.di;

import com.anchorfree.hotspotshield.ads.rewarded.TimeWallRewardInteractor;
import com.anchorfree.hotspotshield.di.AppComponent;
import com.anchorfree.hotspotshield.ui.screens.timewall.presenter.TimeWallPresenter;

import com.anchorfree.hotspotshield.common.Preconditions;

public final class DaggerTimeWallComponent implements TimeWallComponent {

  /**
   * Source of every app-wide dependency; its getters are called again on each getPresenter() call
   * rather than read once.
   */
  private AppComponent appComponent;

  private TimeWallModule timeWallModule;

  private DaggerTimeWallComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Creates a new interactor on each call; its dialog-presenter argument comes straight from the
   * module through the factory's static helper, not through a factory instance.
   */
  private TimeWallRewardInteractor getTimeWallRewardInteractor() {
    return new TimeWallRewardInteractor(
        Preconditions.checkNotNull(appComponent.getTimeWallRewardVideoLoader(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appComponent.getTimeWallComponent(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appComponent.getResources(), "Cannot return null from a non-@Nullable component method"),
        TimeWallModule_ProvidePresenterFactory.providePresenterOrThrow(timeWallModule),
        Preconditions.checkNotNull(appComponent.getAppSettings(), "Cannot return null from a non-@Nullable component method")
    );
  }

  /**
   * Only copies the two references; build() has already made sure both are set.
   */
  private void initialize(final Builder builder) {
    this.appComponent = builder.appComponent;
    this.timeWallModule = builder.timeWallModule;

  }

  /**
   * Arguments follow the order of TimeWallPresenter's constructor, and
   * getTimeWallRewardInteractor() supplies the second one.
   */
  @Override
  public TimeWallPresenter getPresenter() {
    return new TimeWallPresenter(
        Preconditions.checkNotNull(appComponent.getTimeWallComponent(), "Cannot return null from a non-@Nullable component method"),
        getTimeWallRewardInteractor(),
        Preconditions.checkNotNull(appComponent.getTracker(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appComponent.getAppSettings(), "Cannot return null from a non-@Nullable component method")
    );
  }

  public static final class Builder {
    private TimeWallModule timeWallModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * The module is checked first, so when both are missing the error names the module.
     */
    public TimeWallComponent build() {
      if (timeWallModule == null) {
        throw new IllegalStateException(TimeWallModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerTimeWallComponent(this);
    }

    public Builder timeWallModule(TimeWallModule timeWallModule) {
      this.timeWallModule = Preconditions.checkNotNull(timeWallModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
