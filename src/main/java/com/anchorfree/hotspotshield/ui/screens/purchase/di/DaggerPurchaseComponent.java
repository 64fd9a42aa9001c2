/*
 * Creates the presenters of the purchase flow: presenter() for the main screen, plus four
 * subcomponent factories for the credit card, payment method, plan list and plan selection
 * screens. PurchaseComponentBuilder collects AppComponent, CheckoutModule and PurchaseModule, and
 * initialize turns them into Provider and factory objects in dependency order. Most AppComponent
 * values are fetched and null-checked when a presenter is made, while one SubscriptionPlanMapper
 * is shared by all presenters of a component. Every presenter except
 * SelectSubscriptionPlanPresenter gets a fresh PurchaseRouter from createCheckoutScreen; that one
 * is routed through purchaseRouterFactory instead.
 */
package com.anchorfree.hotspotshield.ui.screens.purchase.di;

import android.content.Context;

import com.anchorfree.eliteapi.EliteApi;
import com.anchorfree.hotspotshield.billing.DurationTextFormatterFactory;
import com.anchorfree.hotspotshield.billing.SubscriptionPlanRepository;
import com.anchorfree.hotspotshield.billing.injection.BillingHelperFactory;
import com.anchorfree.hotspotshield.billing.injection.BillingManagerFactory;
import com.anchorfree.hotspotshield.billing.injection.CheckoutFactory;
import com.anchorfree.hotspotshield.billing.injection.CheckoutModule;
import com.anchorfree.hotspotshield.billing.injection.ValueFactory;
import com.anchorfree.hotspotshield.billing.injection.ValueModule;
import com.anchorfree.hotspotshield.billing.interactor.BillingRepositoryFactory;
import com.anchorfree.hotspotshield.billing.interactor.CreditCardPurchaseInteractorFactory;
import com.anchorfree.hotspotshield.common.AppSchedulers;
import com.anchorfree.hotspotshield.di.AppComponent;
import com.anchorfree.hotspotshield.repository.UserAccountRepository;
import com.anchorfree.hotspotshield.tracking.Tracker2;
import com.anchorfree.hotspotshield.ui.screens.purchase.presenter.CreditCardInfoPresenter;
import com.anchorfree.hotspotshield.ui.screens.purchase.presenter.PurchasePresenter;
import com.anchorfree.hotspotshield.ui.screens.purchase.presenter.PurchasePresenterFactory;
import com.anchorfree.hotspotshield.ui.screens.purchase.presenter.SelectPaymentMethodPresenter;
import com.anchorfree.hotspotshield.ui.screens.purchase.presenter.SelectSubscriptionPlanPresenter;
import com.anchorfree.hotspotshield.ui.screens.purchase.presenter.SelectSubscriptionPlanPresenterFactory;
import com.anchorfree.hotspotshield.ui.screens.purchase.presenter.SubscriptionPlanMapper;
import com.anchorfree.hotspotshield.ui.screens.purchase.presenter.SubscriptionPlanMapperFactory;
import com.anchorfree.hotspotshield.ui.screens.purchase.presenter.SubscriptionPlansPresenter;
import com.anchorfree.hotspotshield.ui.screens.purchase.routing.PurchaseRouter;
import com.anchorfree.hotspotshield.ui.screens.purchase.routing.PurchaseRouterFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import org.solovyev.android.checkout.Billing;

import javax.inject.Provider;

/**
 * Wires purchase-screen presenters from AppComponent, CheckoutModule and PurchaseModule; built
 * only through PurchaseComponentBuilder.
 */
public final class DaggerPurchaseComponent implements PurchaseComponent {
  /**
   * Read directly by presenter() and the inner subcomponent factories for values fetched at each
   * call.
   */
  private AppComponent appComponent;

  /**
   * The builder's PurchaseModule; createCheckoutScreen passes it to PurchaseActivityFactory for
   * every new router.
   */
  private PurchaseModule purchaseModule;

  private RepositoryProvider repositoryProvider;

  private EliteApiProvider eliteApiProvider;

  private CheckoutProvider checkoutProvider;

  /**
   * Built from the CheckoutModule and checkoutProvider, and used only to build
   * billingHelperFactory.
   */
  private CheckoutFactory checkoutFactory;

  private BillingHelperFactory billingHelperFactory;

  private SettingsProvider settingsProvider;

  private TrackerProvider trackerProvider;

  private BillingRepositoryFactory billingRepositoryFactory;

  private CreditCardPurchaseInteractorFactory creditCardPurchaseInteractorFactory;

  /**
   * Built from the PurchaseModule and four providers, then handed lazily to the main presenter.
   */
  private BillingPresenterFactory billingPresenterFactory;

  private BillingManagerFactory billingManagerFactory;

  private ContextProvider contextProvider;

  private DurationTextFormatterFactory durationTextFormatterFactory;

  /**
   * Read through get() by ButtonFactory and ScreenFactory, and passed as a Provider to
   * BillingFlowFactory's presenter factory.
   */
  private Provider<SubscriptionPlanMapper> subscriptionPlanMapperProvider;

  private PurchaseActivityFactory purchaseActivityFactory;

  /**
   * Used only by BillingFlowFactory; the other presenters call createCheckoutScreen instead.
   */
  private PurchaseRouterFactory purchaseRouterFactory;

  /**
   * Used only by BillingFlowFactory, whose presenter factory takes the plan repository as a
   * Provider.
   */
  private BillingProvider billingProvider;

  private DaggerPurchaseComponent(PurchaseComponentBuilder builder) {
    initialize(builder);
  }

  public static PurchaseComponentBuilder builder() {
    return new PurchaseComponentBuilder();
  }

  /**
   * Makes a new router each call, so every presenter gets its own instance for the current
   * module's activity.
   */
  private PurchaseRouter createCheckoutScreen() {
    return new PurchaseRouter(PurchaseActivityFactory.provideActivity(purchaseModule));
  }

  /**
   * Order matters: each factory takes providers built on the lines above it, so moving a line
   * above its dependencies passes null.
   */
  private void initialize(final PurchaseComponentBuilder builder) {
    // These providers read AppComponent on each get(), so they always return the current value
    // rather than a copy.
    this.eliteApiProvider = new EliteApiProvider(builder.appComponent);
    this.repositoryProvider = new RepositoryProvider(builder.appComponent);
    this.checkoutProvider = new CheckoutProvider(builder.appComponent);
    // Needs checkoutProvider from the line above, and billingHelperFactory on the next line needs
    // this factory in turn.
    this.checkoutFactory = CheckoutFactory.create(builder.billingModule, checkoutProvider);
    this.billingHelperFactory = BillingHelperFactory.create(builder.billingModule, checkoutFactory);
    this.settingsProvider = new SettingsProvider(builder.appComponent);
    this.trackerProvider = new TrackerProvider(builder.appComponent);
    // Takes five providers built above, so settingsProvider and trackerProvider must be assigned
    // before this line.
    this.billingRepositoryFactory =
        BillingRepositoryFactory.create(
            eliteApiProvider,
            repositoryProvider,
            billingHelperFactory,
            settingsProvider,
            trackerProvider);
    this.creditCardPurchaseInteractorFactory =
        CreditCardPurchaseInteractorFactory.create(
            eliteApiProvider, repositoryProvider, trackerProvider, settingsProvider);
    // Unlike the other billing factories, this one also takes the PurchaseModule, passed as
    // builder.screenModule.
    this.billingPresenterFactory =
        BillingPresenterFactory.create(
            builder.screenModule,
            eliteApiProvider,
            trackerProvider,
            repositoryProvider,
            settingsProvider);
    // Kept for direct use by presenter() and the subcomponent factories, which call the
    // AppComponent getters themselves.
    this.appComponent = builder.appComponent;
    this.purchaseModule = builder.screenModule;
    // Depends only on the CheckoutModule, but it must be assigned before the mapper factory below
    // uses it.
    this.billingManagerFactory = BillingManagerFactory.create(builder.billingModule);
    this.contextProvider = new ContextProvider(builder.appComponent);
    // Needs contextProvider from the previous line.
    this.durationTextFormatterFactory = DurationTextFormatterFactory.create(contextProvider);
    // Wrapped by DoubleCheck.provider, so all users of subscriptionPlanMapperProvider share one mapper per
    // component.
    this.subscriptionPlanMapperProvider =
        DoubleCheck.provider(
            SubscriptionPlanMapperFactory.create(
                billingManagerFactory, durationTextFormatterFactory));
    // Built from the same PurchaseModule that createCheckoutScreen uses, and fed to
    // purchaseRouterFactory on the next line.
    this.purchaseActivityFactory = PurchaseActivityFactory.create(builder.screenModule);
    this.purchaseRouterFactory = PurchaseRouterFactory.create(purchaseActivityFactory);
    // Assigned last because only BillingFlowFactory reads it, and that factory is created only
    // after initialize has finished.
    this.billingProvider = new BillingProvider(builder.appComponent);
  }

  /**
   * The repository and settings arguments, unlike the three lazy ones, are fetched and
   * null-checked on every call, and each call also gets a fresh router.
   */
  @Override
  public PurchasePresenter presenter() {
    // DoubleCheck.lazy gives each listed factory's value lazily, so those dependencies are made only when first
    // read.
    return PurchasePresenterFactory.newInstanceLazy(
        DoubleCheck.lazy(billingRepositoryFactory),
        DoubleCheck.lazy(creditCardPurchaseInteractorFactory),
        DoubleCheck.lazy(billingPresenterFactory),
        Preconditions.checkNotNull(appComponent.getSubscriptionPlanRepository(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appComponent.getPurchaseRepository(), "Cannot return null from a non-@Nullable component method"),
        createCheckoutScreen(),
        Preconditions.checkNotNull(appComponent.getAppSettings(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Each call gives a new factory, but all of them share this component's mapper and AppComponent.
   */
  @Override
  public PurchaseSubcomponent purchaseSubcomponent() {
    // ButtonFactory is an inner class, so it reads this component's appComponent and mapper
    // provider directly.
    return new ButtonFactory();
  }

  @Override
  public PaymentSubcomponent paymentSubcomponent() {
    // Returns a new FooterFactory, whose presenter needs only a router and the tracker.
    return new FooterFactory();
  }

  @Override
  public SummarySubcomponent summarySubcomponent() {
    // Returns a new ScreenFactory, which uses this component's shared mapper.
    return new ScreenFactory();
  }

  /**
   * Each call makes a separate presenter scope for the given ValueModule.
   */
  @Override
  public AddressSubcomponent addressSubcomponent(ValueModule valueModule) {
    return new BillingFlowFactory(valueModule);
  }

  /**
   * Holds the three inputs until build; each setter returns the builder for chaining, and one
   * builder can build more than once.
   */
  public static final class PurchaseComponentBuilder {
    private AppComponent appComponent;

    private CheckoutModule billingModule;

    private PurchaseModule screenModule;

    private PurchaseComponentBuilder() {}

    /**
     * All three parts must be set first or build throws IllegalStateException naming the missing
     * class.
     */
    public PurchaseComponent build() {
      // The checks run in this order, so when several inputs are missing the message names
      // CheckoutModule first.
      if (billingModule == null) {
        throw new IllegalStateException(CheckoutModule.class.getCanonicalName() + " must be set");
      }
      if (screenModule == null) {
        throw new IllegalStateException(PurchaseModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPurchaseComponent(this);
    }

    public PurchaseComponentBuilder checkoutModule(CheckoutModule billingModule) {
      // Null is refused when set, not only at build.
      this.billingModule = Preconditions.checkNotNull(billingModule);
      return this;
    }

    public PurchaseComponentBuilder purchaseModule(PurchaseModule screenModule) {
      this.screenModule = Preconditions.checkNotNull(screenModule);
      return this;
    }

    /**
     * Sets the AppComponent; like the other setters it rejects null at once.
     */
    public PurchaseComponentBuilder initialize(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Each provider class below keeps the AppComponent and calls one getter on every get(), so a
   * null from AppComponent becomes a NullPointerException with the component-method message when a
   * factory asks for it.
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

  /**
   * Supplies UserAccountRepository to the billing repository, interactor and presenter factories.
   */
  private static class RepositoryProvider implements Provider<UserAccountRepository> {
    private final AppComponent appComponent;

    RepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public UserAccountRepository get() {
      return Preconditions.checkNotNull(appComponent.getUserAccountRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the Billing value from getCheckout; checkoutProvider feeds only checkoutFactory.
   */
  private static class CheckoutProvider implements Provider<Billing> {
    private final AppComponent appComponent;

    CheckoutProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Billing get() {
      return Preconditions.checkNotNull(appComponent.getCheckout(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Wraps getAppSettings, whose value is passed wherever AppSchedulers is expected.
   */
  private static class SettingsProvider implements Provider<AppSchedulers> {
    private final AppComponent appComponent;

    SettingsProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppSchedulers get() {
      return Preconditions.checkNotNull(appComponent.getAppSettings(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Shared by the billing factories and the plan selection presenter factory.
   */
  private static class TrackerProvider implements Provider<Tracker2> {
    private final AppComponent appComponent;

    TrackerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Tracker2 get() {
      return Preconditions.checkNotNull(appComponent.getTracker(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Wraps getSubscriptionPlanRepository for factories that need a Provider rather than a value.
   */
  private static class BillingProvider implements Provider<SubscriptionPlanRepository> {
    private final AppComponent appComponent;

    BillingProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SubscriptionPlanRepository get() {
      return Preconditions.checkNotNull(appComponent.getSubscriptionPlanRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Feeds durationTextFormatterFactory, the only user of Context here.
   */
  private static class ContextProvider implements Provider<Context> {
    private final AppComponent appComponent;

    ContextProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNull(appComponent.getContext(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Builds a fresh CreditCardInfoPresenter per call, with a new router and the shared mapper.
   */
  private final class ButtonFactory implements PurchaseSubcomponent {
    @Override
    public CreditCardInfoPresenter builder() {
      // Every AppComponent getter runs at this call, so a presenter made later gets whatever those
      // getters return at that time; the arguments must stay in the CreditCardInfoPresenter
      // constructor's order.
      return new CreditCardInfoPresenter(
          Preconditions.checkNotNull(appComponent.getPaymentRepository(), "Cannot return null from a non-@Nullable component method"),
          Preconditions.checkNotNull(appComponent.getCreditCardRepository(), "Cannot return null from a non-@Nullable component method"),
          Preconditions.checkNotNull(appComponent.getCommonDB(), "Cannot return null from a non-@Nullable component method"),
          createCheckoutScreen(),
          Preconditions.checkNotNull(appComponent.getUserAccountRepository(), "Cannot return null from a non-@Nullable component method"),
          subscriptionPlanMapperProvider.get(),
          Preconditions.checkNotNull(appComponent.getTracker(), "Cannot return null from a non-@Nullable component method"),
          Preconditions.checkNotNull(appComponent.getAppSettings(), "Cannot return null from a non-@Nullable component method"));
    }
  }

  /**
   * Each call returns a new SelectPaymentMethodPresenter with its own router.
   */
  private final class FooterFactory implements PaymentSubcomponent {
    @Override
    public SelectPaymentMethodPresenter paymentScreen() {
      return new SelectPaymentMethodPresenter(
          createCheckoutScreen(),
          Preconditions.checkNotNull(appComponent.getTracker(), "Cannot return null from a non-@Nullable component method"));
    }
  }

  /**
   * Each call returns a new presenter using the shared mapper.
   */
  private final class ScreenFactory implements SummarySubcomponent {
    @Override
    public SubscriptionPlansPresenter summaryScreen() {
      // The plan repository is fetched directly here, whereas BillingFlowFactory reaches it
      // through billingProvider.
      return new SubscriptionPlansPresenter(
          Preconditions.checkNotNull(appComponent.getSubscriptionPlanRepository(), "Cannot return null from a non-@Nullable component method"),
          subscriptionPlanMapperProvider.get(),
          createCheckoutScreen(),
          Preconditions.checkNotNull(appComponent.getPurchaseRepository(), "Cannot return null from a non-@Nullable component method"),
          Preconditions.checkNotNull(appComponent.getTracker(), "Cannot return null from a non-@Nullable component method"),
          Preconditions.checkNotNull(appComponent.getAppSettings(), "Cannot return null from a non-@Nullable component method"));
    }
  }

  /**
   * Holds one SelectSubscriptionPlanPresenter per instance, built from this ValueModule and the
   * outer component's providers.
   */
  private final class BillingFlowFactory implements AddressSubcomponent {
    private ValueModule valueModule;

    /**
     * Built from the module after its null check, and passed to the presenter factory as its first
     * provider.
     */
    private ValueFactory valueFactory;

    private Provider<SelectSubscriptionPlanPresenter> presenterProvider;

    private BillingFlowFactory(ValueModule valueModule) {
      initialize(valueModule);
    }

    private void initialize(final ValueModule valueModule) {
      // A null module throws here, before the factory is made.
      this.valueModule = Preconditions.checkNotNull(valueModule);
      this.valueFactory = ValueFactory.create(valueModule);
      // DoubleCheck.provider caches the presenter, so addressScreen returns the same one for the life of this
      // factory.
      this.presenterProvider =
          DoubleCheck.provider(
              SelectSubscriptionPlanPresenterFactory.create(
                  valueFactory,
                  purchaseRouterFactory,
                  billingProvider,
                  subscriptionPlanMapperProvider,
                  trackerProvider,
                  settingsProvider));
    }

    @Override
    public SelectSubscriptionPlanPresenter addressScreen() {
      // The first call builds the presenter from all six providers, and every later call returns
      // that same instance.
      return presenterProvider.get();
    }
  }
}
