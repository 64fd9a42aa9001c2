/*
 * Builds TimeWallRewardInteractor for dependency injection from five providers, one per
 * constructor argument. get hands the stored providers to the static provideInstance, which
 * resolves each once and constructs a new interactor, so no instance is reused between calls.
 * create builds the factory from providers, and newTimeWallRewardInteractor builds an interactor
 * from values that are already resolved.
 */
package com.anchorfree.hotspotshield.ads.rewarded;

import android.content.res.Resources;

import com.anchorfree.hotspotshield.common.AppSchedulers;
import com.anchorfree.hotspotshield.ui.dialogs.presenter.DialogPresenter;
import com.anchorfree.hotspotshield.vpn.timewall.TimeWallController;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TimeWallRewardInteractor_Factory implements Factory<TimeWallRewardInteractor> {
  private final Provider<TimeWallRewardVideoLoader> rewardVideoLoaderProvider;

  private final Provider<TimeWallController> timeWallControllerProvider;

  private final Provider<Resources> resourcesProvider;

  private final Provider<DialogPresenter> dialogPresenterProvider;

  private final Provider<AppSchedulers> schedulersProvider;

  /**
   * Keeps the providers unresolved. Nothing is looked up until get is called, so building the
   * factory costs nothing even when a dependency is expensive to create.
   */
  public TimeWallRewardInteractor_Factory(
      Provider<TimeWallRewardVideoLoader> rewardVideoLoaderProvider,
      Provider<TimeWallController> timeWallControllerProvider,
      Provider<Resources> resourcesProvider,
      Provider<DialogPresenter> dialogPresenterProvider,
      Provider<AppSchedulers> schedulersProvider) {
    this.rewardVideoLoaderProvider = rewardVideoLoaderProvider;
    this.timeWallControllerProvider = timeWallControllerProvider;
    this.resourcesProvider = resourcesProvider;
    this.dialogPresenterProvider = dialogPresenterProvider;
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public TimeWallRewardInteractor get() {
    // Takes the same path as the static provideInstance, so both routes build the interactor
    // identically.
    return provideInstance(rewardVideoLoaderProvider, timeWallControllerProvider, resourcesProvider, dialogPresenterProvider, schedulersProvider);
  }

  public static TimeWallRewardInteractor provideInstance(
      Provider<TimeWallRewardVideoLoader> rewardVideoLoaderProvider,
      Provider<TimeWallController> timeWallControllerProvider,
      Provider<Resources> resourcesProvider, Provider<DialogPresenter> dialogPresenterProvider,
      Provider<AppSchedulers> schedulersProvider) {
    // Resolves the providers in constructor order, one get each. Whether this interactor shares
    // its loader, controller or presenter with other objects depends entirely on what those
    // providers return.
    return new TimeWallRewardInteractor(rewardVideoLoaderProvider.get(), timeWallControllerProvider.get(), resourcesProvider.get(), dialogPresenterProvider.get(), schedulersProvider.get());
  }

  public static TimeWallRewardInteractor_Factory create(
      Provider<TimeWallRewardVideoLoader> rewardVideoLoaderProvider,
      Provider<TimeWallController> timeWallControllerProvider,
      Provider<Resources> resourcesProvider, Provider<DialogPresenter> dialogPresenterProvider,
      Provider<AppSchedulers> schedulersProvider) {
    // Only wraps the providers. No interactor is built until get is called on the result.
    return new TimeWallRewardInteractor_Factory(rewardVideoLoaderProvider, timeWallControllerProvider, resourcesProvider, dialogPresenterProvider, schedulersProvider);
  }

  public static TimeWallRewardInteractor newTimeWallRewardInteractor(
      TimeWallRewardVideoLoader rewardVideoLoader, TimeWallController timeWallController,
      Resources resources, DialogPresenter dialogPresenter, AppSchedulers schedulers) {
    // Every argument is already typed, so no cast or provider lookup happens here.
    return new TimeWallRewardInteractor(rewardVideoLoader, timeWallController, resources, dialogPresenter, schedulers);
  }
}
