/*
 * Supplies a RoutingPolicy by calling NetworkModule.provideRoutingPolicy with the VpnController
 * provider itself and a LocationSource resolved at call time. The controller is not resolved in
 * this class, so creating a policy builds only the LocationSource; the controller is obtained
 * later, inside the policy's connection check. A null result from the module raises a
 * NullPointerException.
 */
package com.anchorfree.hotspotshield.di;

import com.anchorfree.eliteapi.urlbuilder.RoutingPolicy;

import javax.inject.Provider;

/**
 * Instances of this class are responsible for creating instances of {@link RoutingPolicy}.
 */
public final class UrlBuilderFactory implements dagger.internal.Factory<RoutingPolicy> {
  private final NetworkModule module;

  /**
   * Passed on unresolved; the routing policy calls get() on it each time it checks the VPN state.
   */
  private final Provider<com.anchorfree.hotspotshield.vpn.VpnController> vpnControllerProvider;

  private final Provider<com.anchorfree.hotspotshield.common.location.LocationSource> locationSourceProvider;

  @Override
  public RoutingPolicy get() {
    return provide();
  }

  public UrlBuilderFactory(
      NetworkModule module,
      Provider<com.anchorfree.hotspotshield.vpn.VpnController> vpnControllerProvider,
      Provider<com.anchorfree.hotspotshield.common.location.LocationSource> locationSourceProvider) {
    this.module = module;
    this.vpnControllerProvider = vpnControllerProvider;
    this.locationSourceProvider = locationSourceProvider;
  }

  public RoutingPolicy provide() {
    return provide(module, vpnControllerProvider, locationSourceProvider);
  }

  public static RoutingPolicy provide(
      NetworkModule module,
      Provider<com.anchorfree.hotspotshield.vpn.VpnController> vpnControllerProvider,
      Provider<com.anchorfree.hotspotshield.common.location.LocationSource> locationSourceProvider) {
    // Only the location source is resolved here; the controller provider is passed on as it is.
    return provide(module, vpnControllerProvider, locationSourceProvider.get());
  }

  public static UrlBuilderFactory create(
      NetworkModule module,
      Provider<com.anchorfree.hotspotshield.vpn.VpnController> vpnControllerProvider,
      Provider<com.anchorfree.hotspotshield.common.location.LocationSource> locationSourceProvider) {
    return new UrlBuilderFactory(module, vpnControllerProvider, locationSourceProvider);
  }

  public static RoutingPolicy provide(
      NetworkModule instance,
      Provider<com.anchorfree.hotspotshield.vpn.VpnController> vpnControllerProvider,
      com.anchorfree.hotspotshield.common.location.LocationSource locationSource) {
    return dagger.internal.Preconditions.checkNotNull(instance.provideRoutingPolicy(vpnControllerProvider, locationSource), "Cannot return null from a non-@Nullable @Provides method");
  }
}
