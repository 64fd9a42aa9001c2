/*
 * Implements AdComponent by building ad interactors and native-ad objects from two inputs held by
 * a Builder: an AdModule that supplies the ad action and the policy-compliance flag, and an
 * AppComponent that supplies the shared app services. Nothing is cached. Each public method calls
 * its constructor or factory method again, and the interactor methods also build a fresh
 * interstitial wrapper. Every dependency is pulled from the AppComponent at call time. The Builder
 * must be given both inputs before build(), or build() throws.
 */
package com.anchorfree.hotspotshield.ads;

import com.anchorfree.hotspotshield.ads.interactor.VpnOffInteractor;
import com.anchorfree.hotspotshield.ads.interactor.VpnOffInteractor_Factory;
import com.anchorfree.hotspotshield.ads.interactor.VpnOnInteractor;
import com.anchorfree.hotspotshield.ads.interactor.VpnOnInteractor_Factory;
import com.anchorfree.hotspotshield.ads.natives.AdMobAdvancedNativeAd;
import com.anchorfree.hotspotshield.ads.wrapper.AdMobInterstitialWrapper;
import com.anchorfree.hotspotshield.di.AppComponent;

import dagger.internal.Preconditions;

public final class DaggerAdComponent implements AdComponent {
  /**
   * Per-component ad settings. The ad action is read through AdModule_GetAdActionFactory and the
   * compliance flag through isPolicyCompliance each time an object is built.
   */
  private AdModule adModule;

  /**
   * App-wide source of all other dependencies. Each getter result is passed through checkNotNull
   * where it is used, so a null from the AppComponent raises an exception with the
   * component-method message instead of reaching a constructor.
   */
  private AppComponent hssComponent;

  private DaggerAdComponent(Builder builder) {

    initialize(builder);

  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Creates a new wrapper on every call, so vpnOnInteractor and vpnOffInteractor never share one
   * instance. The module's ad action goes first, followed by the context, tracker, lifecycle owner
   * and settings from the AppComponent.
   */
  private AdMobInterstitialWrapper getAdMobInterstitialWrapper() {
    return new AdMobInterstitialWrapper(
        AdModule_GetAdActionFactory.proxyGetAdAction(adModule),
        Preconditions.checkNotNull(hssComponent.getContext(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(hssComponent.getTracker(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(hssComponent.getLifecycleOwner(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(hssComponent.getAppSettings(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Only copies the builder's fields. build() has already rejected nulls, so both fields are
   * non-null once the constructor returns.
   */
  private void initialize(final Builder builder) {
      this.adModule = builder.adModule;
      this.hssComponent = builder.hssComponent;
  }

  @Override
  public VpnOnInteractor vpnOnInteractor() {
    // The module's ad action reaches this interactor twice: once inside the interstitial wrapper
    // and once as a direct argument. The arguments are positional and must follow the factory
    // method's parameter order.
    return VpnOnInteractor_Factory.newVpnOnInteractor(
        getAdMobInterstitialWrapper(), 
        Preconditions.checkNotNull(hssComponent.getPublisherAdRequestFactory(), "Cannot return null from a non-@Nullable component method"), 
        Preconditions.checkNotNull(hssComponent.getTracker(), "Cannot return null from a non-@Nullable component method"), 
        Preconditions.checkNotNull(hssComponent.getUserAccountRepository(), "Cannot return null from a non-@Nullable component method"), 
        Preconditions.checkNotNull(hssComponent.getVpnOnRepository(), "Cannot return null from a non-@Nullable component method"), 
        Preconditions.checkNotNull(hssComponent.getAppMonitor(), "Cannot return null from a non-@Nullable component method"), 
        Preconditions.checkNotNull(hssComponent.getVpnBuilder(), "Cannot return null from a non-@Nullable component method"), 
        Preconditions.checkNotNull(hssComponent.getAdsIntervalRepository(), "Cannot return null from a non-@Nullable component method"), 
        adModule.isPolicyCompliance(), 
        AdModule_GetAdActionFactory.proxyGetAdAction(adModule), 
        Preconditions.checkNotNull(hssComponent.getAppSettings(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public VpnOffInteractor vpnOffInteractor() {
    // Unlike the VPN-on variant, this takes the VPN-off handler and the network client instead of
    // the tracker, VPN-on repository and app monitor. It passes no separate ad action beyond the
    // one inside the wrapper.
    return VpnOffInteractor_Factory.newVpnOffInteractor(
        getAdMobInterstitialWrapper(), 
        Preconditions.checkNotNull(hssComponent.getPublisherAdRequestFactory(), "Cannot return null from a non-@Nullable component method"), 
        Preconditions.checkNotNull(hssComponent.getVpnOffHandler(), "Cannot return null from a non-@Nullable component method"), 
        Preconditions.checkNotNull(hssComponent.getUserAccountRepository(), "Cannot return null from a non-@Nullable component method"), 
        Preconditions.checkNotNull(hssComponent.getNetworkClient(), "Cannot return null from a non-@Nullable component method"), 
        Preconditions.checkNotNull(hssComponent.getVpnBuilder(), "Cannot return null from a non-@Nullable component method"), 
        Preconditions.checkNotNull(hssComponent.getAdsIntervalRepository(), "Cannot return null from a non-@Nullable component method"), 
        adModule.isPolicyCompliance(), 
        Preconditions.checkNotNull(hssComponent.getAppSettings(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public AdMobAdvancedNativeAd adMobAdvancedNativeAd() {
    // Uses the plain ad request factory, not the publisher request factory that the two
    // interactors receive.
    return new AdMobAdvancedNativeAd(
        Preconditions.checkNotNull(hssComponent.getContext(), "Cannot return null from a non-@Nullable component method"), 
        Preconditions.checkNotNull(hssComponent.getTracker(), "Cannot return null from a non-@Nullable component method"), 
        Preconditions.checkNotNull(hssComponent.getAdRequestFactory(), "Cannot return null from a non-@Nullable component method"), 
        Preconditions.checkNotNull(hssComponent.getVpnBuilder(), "Cannot return null from a non-@Nullable component method"), 
        AdModule_GetAdActionFactory.proxyGetAdAction(adModule), 
        Preconditions.checkNotNull(hssComponent.getAppSettings(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Collects the two required inputs. Each setter returns the builder for chaining, and calling a
   * setter again replaces the earlier value.
   */
  public static final class Builder {
    private AdModule adModule;

    private AppComponent hssComponent;

    private Builder() {
    }

    public AdComponent build() {
      // The checks run in this order, so when both inputs are missing the exception names
      // AdModule.
      if (adModule == null) {
        throw new IllegalStateException(AdModule.class.getCanonicalName() + " must be set");
      }
      if (hssComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerAdComponent(this);
    }

    public Builder adModule(AdModule adModule) {
      // Null is rejected here at set time, before build() runs its own checks.
      this.adModule = Preconditions.checkNotNull(adModule);
      return this;
    }

    public Builder hssComponent(AppComponent appComponent) {
      this.hssComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
