/*
 * Supplies the user-tools screens' presenters and shared services from a parent AppComponent. The
 * Builder must receive that component before build(). Each accessor reads its dependencies from
 * the parent, runs each one through a null check and builds a new object on every call, so two
 * calls return two presenters. The battery, junk-file and VPN-data presenters also receive the
 * parent component itself. The junk-file presenter additionally gets a cleaning interactor built
 * by createInteractor.
 */
package com.anchorfree.hotspotshield.ui.screens.usertools.di;

import com.anchorfree.hotspotshield.common.AppSchedulers;
import com.anchorfree.hotspotshield.di.AppComponent;
import com.anchorfree.hotspotshield.tools.interactor.CleanJunkFileInteractor;
import com.anchorfree.hotspotshield.ui.screens.usertools.presenter.BatteryConsumptionPresenter;
import com.anchorfree.hotspotshield.ui.screens.usertools.presenter.VpnDataConsumptionPresenter;
import com.anchorfree.hotspotshield.ui.screens.usertools.presenter.JunkFilesPresenter;
import com.anchorfree.hotspotshield.ui.screens.usertools.presenter.ToolsPanelPresenter;
import com.squareup.picasso.Picasso;

import com.anchorfree.hotspotshield.common.Preconditions;

public final class DaggerUserToolsComponent implements UserToolsComponent {
  /**
   * Copied from the builder in initialize; build() rejects a missing one, so it is never null
   * here.
   */
  private AppComponent appComponent;

  private DaggerUserToolsComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds a new cleaning interactor from the parent's application and cache repository each time
   * it is called. No instance is shared between presenters.
   */
  private CleanJunkFileInteractor createInteractor() {
    return new CleanJunkFileInteractor(
        Preconditions.checkNotNull(appComponent.getApplication(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getCacheRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  private void initialize(final Builder builder) {
    this.appComponent = builder.appComponent;
  }

  @Override
  public ToolsPanelPresenter toolAction() {
    // Needs only the parent's tracker.
    return new ToolsPanelPresenter(
        Preconditions.checkNotNull(
            appComponent.getTracker(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public BatteryConsumptionPresenter screenPresenter() {
    // The parent component is passed as-is, without a null check, because build() already
    // guaranteed it is present.
    return new BatteryConsumptionPresenter(
        Preconditions.checkNotNull(
            appComponent.getContext(), "Cannot return null from a non-@Nullable component method"),
        appComponent,
        Preconditions.checkNotNull(
            appComponent.getApplistBuilder(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getPowerMonitor(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getAppPreferences(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getUserAccountRepository(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getTracker(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getLocationSource(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getAppSettings(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public JunkFilesPresenter featureHandler() {
    // createInteractor runs on every call, so each junk-file presenter gets its own interactor.
    // The same cache repository also reaches the presenter directly.
    return new JunkFilesPresenter(
        appComponent,
        createInteractor(),
        Preconditions.checkNotNull(
            appComponent.getCacheRepository(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getUserAccountRepository(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getToolsNotifications(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getTracker(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getLocationSource(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getAppSettings(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public VpnDataConsumptionPresenter toolsPresenter() {
    // Receives the parent component, the traffic stats repository and resources, plus the account,
    // notification, location and settings dependencies that it shares with the junk-file
    // presenter.
    return new VpnDataConsumptionPresenter(
        appComponent,
        Preconditions.checkNotNull(
            appComponent.getTrafficStatsRepository(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getUserAccountRepository(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getToolsNotifications(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getResources(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getLocationSource(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getAppSettings(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public AppSchedulers schedulers() {
    // The AppSchedulers returned here is the object from the parent's getAppSettings().
    return Preconditions.checkNotNull(
        appComponent.getAppSettings(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public Picasso picasso() {
    // Comes straight from the parent, so every call returns whatever instance the parent holds.
    return Preconditions.checkNotNull(
        appComponent.getPicasso(), "Cannot return null from a non-@Nullable component method");
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {}

    /**
     * Fails with an IllegalStateException naming AppComponent if appComponent(...) was never
     * called.
     */
    public UserToolsComponent build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerUserToolsComponent(this);
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
