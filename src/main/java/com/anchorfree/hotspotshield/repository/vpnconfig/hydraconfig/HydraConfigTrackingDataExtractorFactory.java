/*
 * Dagger factory that builds HydraConfigTrackingDataExtractor from a Provider of DeviceIdSource.
 * get() and createInstance() both delegate to the static newInstance, which resolves the provider
 * on each call and passes the result to the constructor. create() only wraps a provider in a new
 * factory. Nothing is cached here, so each get() builds a new extractor.
 */
package com.anchorfree.hotspotshield.repository.vpnconfig.hydraconfig;

import com.anchorfree.hotspotshield.repository.DeviceIdSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HydraConfigTrackingDataExtractorFactory implements Factory<HydraConfigTrackingDataExtractor> {
  private final Provider<DeviceIdSource> deviceInfoProvider;

  public HydraConfigTrackingDataExtractorFactory(Provider<DeviceIdSource> deviceInfoProvider) {
    this.deviceInfoProvider = deviceInfoProvider;
  }

  @Override
  public HydraConfigTrackingDataExtractor get() {
    return createInstance();
  }

  public HydraConfigTrackingDataExtractor createInstance() {
    return newInstance(deviceInfoProvider);
  }

  public static HydraConfigTrackingDataExtractor newInstance(
      Provider<DeviceIdSource> deviceInfoProvider) {
    return new HydraConfigTrackingDataExtractor(deviceInfoProvider.get());
  }

  public static HydraConfigTrackingDataExtractorFactory create(
      Provider<DeviceIdSource> deviceInfoProvider) {
    return new HydraConfigTrackingDataExtractorFactory(deviceInfoProvider);
  }
}
