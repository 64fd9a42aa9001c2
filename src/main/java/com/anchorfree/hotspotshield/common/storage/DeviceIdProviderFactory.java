/*
 * Dagger factory for DeviceIdProvider; create() returns one shared factory object, and each get()
 * builds a new provider.
 */
package com.anchorfree.hotspotshield.common.storage;

import dagger.internal.Factory;

/**
 * The factory holds no state, so a single static instance serves every caller.
 */
public final class DeviceIdProviderFactory implements Factory<DeviceIdProvider> {
  private static final DeviceIdProviderFactory INSTANCE = new DeviceIdProviderFactory();

  @Override
  public DeviceIdProvider get() {
    return createInstance();
  }

  public DeviceIdProvider createInstance() {
    return newDeviceIdProvider();
  }

  public static DeviceIdProviderFactory create() {
    return INSTANCE;
  }

  public static DeviceIdProvider newDeviceIdProvider() {
    return new DeviceIdProvider();
  }
}
