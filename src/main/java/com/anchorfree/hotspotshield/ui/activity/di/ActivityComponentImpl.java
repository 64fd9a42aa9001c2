/*
 * Hand-wired implementation of ActivityComponent in which every dependency is read from an
 * AppComponent through small Provider classes that call one AppComponent getter per get() and
 * reject a null result. The Builder collects AppComponent, ActivityModule and TimeWallModule, and
 * its build method runs initialize, which creates the providers, the time-wall interactor factory
 * and a DoubleCheck-cached main presenter. getHomeComponent creates a fresh home subcomponent each
 * call, holding its own cached home presenter, and that subcomponent builds a new connection
 * subcomponent each call whose presenter combines both cached presenters with values read directly
 * from AppComponent.
 */
package com.anchorfree.hotspotshield.ui.activity.di;

import android.content.Context;
import android.content.res.Resources;

import com.anchorfree.hotspotshield.ads.rewarded.TimeWallRewardInteractor_Factory;
import com.anchorfree.hotspotshield.ads.rewarded.TimeWallRewardVideoLoader;
import com.anchorfree.hotspotshield.billing.interactor.BillingManager;
import com.anchorfree.hotspotshield.billing.SubscriptionPlanRepository;
import com.anchorfree.hotspotshield.common.VersionEnforcer;
import com.anchorfree.hotspotshield.common.AppSchedulers;
import com.anchorfree.hotspotshield.common.storage.DeviceIdProvider;
import com.anchorfree.hotspotshield.di.ActivityModule;
import com.anchorfree.hotspotshield.di.AppComponent;
import com.anchorfree.hotspotshield.repository.AppPreferences;
import com.anchorfree.hotspotshield.repository.CacheRepository;
import com.anchorfree.hotspotshield.repository.RemoteConfigRepository;
import com.anchorfree.hotspotshield.repository.UserAccountRepository;
import com.anchorfree.hotspotshield.tracking.Tracker2;
import com.anchorfree.hotspotshield.ui.activity.main.MainActivityPresenter;
import com.anchorfree.hotspotshield.ui.activity.main.MainActivityPresenter_Factory;
import com.anchorfree.hotspotshield.ui.screens.connection.di.ConnectionComponent;
import com.anchorfree.hotspotshield.ui.screens.connection.presenter.ConnectionPresenter;
import com.anchorfree.hotspotshield.ui.screens.connection.presenter.ConnectionPresenterFactory;
import com.anchorfree.hotspotshield.ui.screens.home.di.HomeSubcomponent;
import com.anchorfree.hotspotshield.ui.screens.home.presenter.HomeScreenPresenter;
import com.anchorfree.hotspotshield.ui.screens.home.presenter.HomePresenterFactory;
import com.anchorfree.hotspotshield.ui.screens.timewall.di.TimeWallModule;
import com.anchorfree.hotspotshield.ui.screens.timewall.di.TimeWallModule_ProvidePresenterFactory;
import com.anchorfree.hotspotshield.vpn.timewall.TimeWallController;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityComponentImpl implements ActivityComponent {
  /**
   * Wrapped in DoubleCheck, so every getPresenter call and every ConnectionPresenter built here
   * share one MainActivityPresenter per component instance.
   */
  private Provider<MainActivityPresenter> presenterProvider;

  /**
   * Read directly by ConnectionComponentImpl, which bypasses the provider objects.
   */
  private AppComponent appComponent;

  private ActivityModule activityModule;

  private TimeWallModule timeWallModule;

  private RepositoryProvider cacheRepositoryProvider;

  private TrackerProvider trackerProvider;

  private AdsConfigProvider versionEnforcerProvider;

  private PreferencesProvider preferencesProvider;

  private ContextProvider contextProvider;

  private DeviceIdProviderProvider deviceIdProviderProvider;

  private SettingsRepositoryProvider userRepositoryProvider;

  private BillingManagerProvider billingManagerProvider;

  private UserRepositoryProvider remoteConfigProvider;

  private BillingProvider subscriptionRepositoryProvider;

  private ResourceProvider schedulersProvider;

  private TimeWallLoaderProvider timeWallRewardVideoLoaderProvider;

  private TimeWallManagerProvider timeWallControllerProvider;

  private ResourcesProvider resourcesProvider;

  private TimeWallModule_ProvidePresenterFactory timeWallPresenterFactory;

  private TimeWallRewardInteractor_Factory timeWallRewardInteractorFactory;

  /**
   * Private so instances come only from the Builder, after it has checked all three inputs.
   */
  private ActivityComponentImpl(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters where one object is passed to another: the five providers and the TimeWallModule
   * factory must exist before TimeWallRewardInteractor_Factory.create, and that factory plus the
   * presenter's providers before MainActivityPresenter_Factory.create, since a still-null field
   * would be handed over as null. Creating a provider does not call AppComponent yet, because each
   * getter runs only when get() is called.
   */
  private void initialize(final Builder builder) {
    this.contextProvider = new ContextProvider(builder.appComponent);
    this.versionEnforcerProvider = new AdsConfigProvider(builder.appComponent);
    this.preferencesProvider = new PreferencesProvider(builder.appComponent);
    this.deviceIdProviderProvider = new DeviceIdProviderProvider(builder.appComponent);
    this.userRepositoryProvider = new SettingsRepositoryProvider(builder.appComponent);
    this.billingManagerProvider = new BillingManagerProvider(builder.appComponent);
    this.remoteConfigProvider = new UserRepositoryProvider(builder.appComponent);
    this.subscriptionRepositoryProvider = new BillingProvider(builder.appComponent);
    this.timeWallRewardVideoLoaderProvider = new TimeWallLoaderProvider(builder.appComponent);
    this.timeWallControllerProvider = new TimeWallManagerProvider(builder.appComponent);
    this.resourcesProvider = new ResourcesProvider(builder.appComponent);
    // Reads from the builder's TimeWallModule, which the build method has already checked is
    // non-null.
    this.timeWallPresenterFactory = TimeWallModule_ProvidePresenterFactory.create(builder.timeWallModule);
    this.schedulersProvider = new ResourceProvider(builder.appComponent);
    // Not wrapped in DoubleCheck, so it reaches the main presenter factory unscoped; any caching
    // is left to that factory.
    this.timeWallRewardInteractorFactory =
        TimeWallRewardInteractor_Factory.create(
            timeWallRewardVideoLoaderProvider,
            timeWallControllerProvider,
            resourcesProvider,
            timeWallPresenterFactory,
            schedulersProvider);
    // DoubleCheck creates the presenter on the first get and returns that same instance
    // afterwards, with locking so concurrent first calls still produce one instance.
    this.presenterProvider =
        DoubleCheck.provider(
            MainActivityPresenter_Factory.create(
                contextProvider,
                versionEnforcerProvider,
                preferencesProvider,
                deviceIdProviderProvider,
                userRepositoryProvider,
                billingManagerProvider,
                remoteConfigProvider,
                subscriptionRepositoryProvider,
                timeWallRewardInteractorFactory,
                schedulersProvider));
    this.appComponent = builder.appComponent;
    this.activityModule = builder.activityModule;
    this.timeWallModule = builder.timeWallModule;
    // Created last; this works because only HomeComponentImpl uses these two providers, and it can
    // only be built after the constructor returns.
    this.cacheRepositoryProvider = new RepositoryProvider(builder.appComponent);
    this.trackerProvider = new TrackerProvider(builder.appComponent);
  }

  @Override
  public MainActivityPresenter getPresenter() {
    return presenterProvider.get();
  }

  @Override
  public HomeSubcomponent getHomeComponent() {
    // Each call builds a new subcomponent with its own DoubleCheck around the home presenter, so
    // caching of that presenter is per subcomponent while the main presenter stays shared.
    return new HomeComponentImpl();
  }

  /**
   * Inner, non-static class so it can reach the enclosing component's providers and cached main
   * presenter.
   */
  private final class HomeComponentImpl implements HomeSubcomponent {
    private Provider<HomeScreenPresenter> homePresenterProvider;

    private HomeComponentImpl() {
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // Reuses the enclosing component's providers, so dependencies such as preferences and
      // schedulers come from the same AppComponent as the main presenter's.
      this.homePresenterProvider =
          DoubleCheck.provider(
              HomePresenterFactory.create(
                  resourcesProvider,
                  preferencesProvider,
                  userRepositoryProvider,
                  timeWallControllerProvider,
                  cacheRepositoryProvider,
                  subscriptionRepositoryProvider,
                  trackerProvider,
                  schedulersProvider));
    }

    @Override
    public HomeScreenPresenter homeScreenComponent() {
      // Same instance on every call within this subcomponent.
      return homePresenterProvider.get();
    }

    @Override
    public ConnectionComponent connectionComponent() {
      // A new object each call; it holds no state, so only the presenters it builds differ.
      return new ConnectionComponentImpl();
    }

    private final class ConnectionComponentImpl implements ConnectionComponent {
      @Override
      public ConnectionPresenter getPresenter() {
        // Builds a new ConnectionPresenter on every call, passing the two cached presenters plus
        // seven values fetched from AppComponent at that moment; checkNotNull throws
        // NullPointerException with the given message if any getter returns null, so an incomplete
        // AppComponent fails here rather than inside the presenter.
        return ConnectionPresenterFactory.newInstance(
            ActivityComponentImpl.this.presenterProvider.get(),
            HomeComponentImpl.this.homePresenterProvider.get(),
            Preconditions.checkNotNull(
                ActivityComponentImpl.this.appComponent.getVpnBuilder(),
                "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                ActivityComponentImpl.this.appComponent.getRemoteConfigRepository(),
                "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                ActivityComponentImpl.this.appComponent.getAppPreferences(),
                "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                ActivityComponentImpl.this.appComponent.getUserAccountRepository(),
                "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                ActivityComponentImpl.this.appComponent.getSubscriptionPlanRepository(),
                "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                ActivityComponentImpl.this.appComponent.getTracker(),
                "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                ActivityComponentImpl.this.appComponent.getAppSettings(),
                "Cannot return null from a non-@Nullable component method"));
      }
    }
  }

  /**
   * Collects the three inputs; each setter rejects null immediately with NullPointerException, and
   * getPresenter builds the component, refusing until all three are set.
   */
  public static final class Builder {
    private TimeWallModule timeWallModule;

    private ActivityModule activityModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Checks TimeWallModule, then ActivityModule, then AppComponent, so with several missing the
     * exception names the first in that order; it returns a new component on each call.
     */
    public ActivityComponent getPresenter() {
      if (timeWallModule == null) {
        throw new IllegalStateException(
            TimeWallModule.class.getCanonicalName() + " must be set");
      }
      if (activityModule == null) {
        throw new IllegalStateException(
            ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new ActivityComponentImpl(this);
    }

    /**
     * Returns the builder so calls can be chained; calling again replaces the earlier value.
     */
    public Builder setStateModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder setTimeWallModule(TimeWallModule timeWallModule) {
      this.timeWallModule = Preconditions.checkNotNull(timeWallModule);
      return this;
    }

    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Supplies the AppComponent's Context; like every provider below, get() delegates to provide(),
   * which calls the AppComponent getter afresh each time and turns a null result into a
   * NullPointerException with a fixed message.
   */
  private static class ContextProvider implements Provider<Context> {
    private final AppComponent appComponent;

    ContextProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Context get() {
      return provide();
    }

    public Context provide() {
      return Preconditions.checkNotNull(
          appComponent.getContext(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies CacheRepository from AppComponent; used only by the home presenter factory.
   */
  private static class RepositoryProvider implements Provider<CacheRepository> {
    private final AppComponent appComponent;

    RepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public CacheRepository get() {
      return provide();
    }

    public CacheRepository provide() {
      return Preconditions.checkNotNull(
          appComponent.getCacheRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies SubscriptionPlanRepository to both the main and home presenter factories.
   */
  private static class BillingProvider implements Provider<SubscriptionPlanRepository> {
    private final AppComponent appComponent;

    BillingProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SubscriptionPlanRepository get() {
      return provide();
    }

    public SubscriptionPlanRepository provide() {
      return Preconditions.checkNotNull(
          appComponent.getSubscriptionPlanRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies Tracker2 from getTracker(); only the home presenter factory receives it, while the
   * connection presenter calls getTracker() directly.
   */
  private static class TrackerProvider implements Provider<Tracker2> {
    private final AppComponent appComponent;

    TrackerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Tracker2 get() {
      return provide();
    }

    public Tracker2 provide() {
      return Preconditions.checkNotNull(
          appComponent.getTracker(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies BillingManager to the main presenter factory only.
   */
  private static class BillingManagerProvider implements Provider<BillingManager> {
    private final AppComponent appComponent;

    BillingManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public BillingManager get() {
      return provide();
    }

    public BillingManager provide() {
      return Preconditions.checkNotNull(
          appComponent.getBillingManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies AppPreferences to the main and home presenter factories.
   */
  private static class PreferencesProvider implements Provider<AppPreferences> {
    private final AppComponent appComponent;

    PreferencesProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppPreferences get() {
      return provide();
    }

    public AppPreferences provide() {
      return Preconditions.checkNotNull(
          appComponent.getAppPreferences(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies DeviceIdProvider to the main presenter factory only.
   */
  private static class DeviceIdProviderProvider implements Provider<DeviceIdProvider> {
    private final AppComponent appComponent;

    DeviceIdProviderProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public DeviceIdProvider get() {
      return provide();
    }

    public DeviceIdProvider provide() {
      return Preconditions.checkNotNull(
          appComponent.getDeviceIdProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies Resources to the time-wall interactor factory and the home presenter factory.
   */
  private static class ResourcesProvider implements Provider<Resources> {
    private final AppComponent appComponent;

    ResourcesProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Resources get() {
      return provide();
    }

    public Resources provide() {
      return Preconditions.checkNotNull(
          appComponent.getResources(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies RemoteConfigRepository, held in the remoteConfigProvider field and passed to the main
   * presenter factory.
   */
  private static class UserRepositoryProvider implements Provider<RemoteConfigRepository> {
    private final AppComponent appComponent;

    UserRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RemoteConfigRepository get() {
      return provide();
    }

    public RemoteConfigRepository provide() {
      return Preconditions.checkNotNull(
          appComponent.getRemoteConfigRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies TimeWallRewardVideoLoader to the time-wall interactor factory.
   */
  private static class TimeWallLoaderProvider implements Provider<TimeWallRewardVideoLoader> {
    private final AppComponent appComponent;

    TimeWallLoaderProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public TimeWallRewardVideoLoader get() {
      return provide();
    }

    public TimeWallRewardVideoLoader provide() {
      return Preconditions.checkNotNull(
          appComponent.getTimeWallRewardVideoLoader(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies AppSchedulers, read from getAppSettings(); held in schedulersProvider and passed to
   * the interactor, main and home presenter factories.
   */
  private static class ResourceProvider implements Provider<AppSchedulers> {
    private final AppComponent appComponent;

    ResourceProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppSchedulers get() {
      return provide();
    }

    public AppSchedulers provide() {
      return Preconditions.checkNotNull(
          appComponent.getAppSettings(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies VersionEnforcer, held in versionEnforcerProvider and passed to the main presenter
   * factory.
   */
  private static class AdsConfigProvider implements Provider<VersionEnforcer> {
    private final AppComponent appComponent;

    AdsConfigProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public VersionEnforcer get() {
      return provide();
    }

    public VersionEnforcer provide() {
      return Preconditions.checkNotNull(
          appComponent.getVersionEnforcer(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies UserAccountRepository, held in userRepositoryProvider and passed to the main and home
   * presenter factories.
   */
  private static class SettingsRepositoryProvider implements Provider<UserAccountRepository> {
    private final AppComponent appComponent;

    SettingsRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public UserAccountRepository get() {
      return provide();
    }

    public UserAccountRepository provide() {
      return Preconditions.checkNotNull(
          appComponent.getUserAccountRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies TimeWallController from getTimeWallComponent(), held in timeWallControllerProvider
   * and used by the interactor and home presenter factories.
   */
  private static class TimeWallManagerProvider implements Provider<TimeWallController> {
    private final AppComponent appComponent;

    TimeWallManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public TimeWallController get() {
      return provide();
    }

    public TimeWallController provide() {
      return Preconditions.checkNotNull(
          appComponent.getTimeWallComponent(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
