/*
 * Dagger factory for EncryptedPrefs. It keeps the context and device-id providers and resolves
 * both each time get() is called. Every call therefore builds a new EncryptedPrefs, which reads
 * the device id and opens its Tray store in the constructor. Any scoping to a single instance is
 * applied outside this class.
 */
package com.anchorfree.hotspotshield.common.storage;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EncryptedPrefsFactory implements Factory<EncryptedPrefs> {
  private final Provider<Context> contextProvider;

  private final Provider<DeviceIdProvider> deviceIdProvider;

  public EncryptedPrefsFactory(Provider<Context> contextProvider,
      Provider<DeviceIdProvider> deviceIdProvider) {
    this.contextProvider = contextProvider;
    this.deviceIdProvider = deviceIdProvider;
  }

  @Override
  public EncryptedPrefs get() {
    return createInstance();
  }

  public static EncryptedPrefsFactory create(Provider<Context> contextProvider,
      Provider<DeviceIdProvider> deviceIdProvider) {
    return new EncryptedPrefsFactory(contextProvider, deviceIdProvider);
  }

  public EncryptedPrefs createInstance() {
    return newInstance(contextProvider, deviceIdProvider);
  }

  public static EncryptedPrefs newInstance(Provider<Context> contextProvider,
      Provider<DeviceIdProvider> deviceIdProvider) {
    // Both providers are resolved only here, when the instance is built, not when the factory is
    // created.
    return new EncryptedPrefs(contextProvider.get(), deviceIdProvider.get());
  }
}
