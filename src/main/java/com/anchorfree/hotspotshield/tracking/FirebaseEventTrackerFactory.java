/*
 * Dagger factory that builds a FirebaseEventTracker from a Context provider and a DeviceIdSource
 * provider. get() delegates to the static newInstance, so every call makes a fresh tracker with no
 * caching. create() is the static constructor wrapper that generated components call.
 */
package com.anchorfree.hotspotshield.tracking;

import android.content.Context;

import com.anchorfree.hotspotshield.repository.DeviceIdSource;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for FirebaseEventTracker; each get() creates a new instance.
 */
public final class FirebaseEventTrackerFactory implements Factory<FirebaseEventTracker> {
  /**
   * The providers are stored unresolved, and nothing is read from them until get() runs.
   */
  private final Provider<Context> contextProvider;
  private final Provider<DeviceIdSource> repositoryProvider;

  public FirebaseEventTrackerFactory(
      Provider<Context> contextProvider, Provider<DeviceIdSource> repositoryProvider) {
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public FirebaseEventTracker get() {
    // Both providers pass through unchanged, so each get() resolves the Context anew.
    return newInstance(contextProvider, repositoryProvider);
  }

  public static FirebaseEventTrackerFactory create(
      Provider<Context> contextProvider, Provider<DeviceIdSource> repositoryProvider) {
    return new FirebaseEventTrackerFactory(contextProvider, repositoryProvider);
  }

  public static FirebaseEventTracker newInstance(
      Provider<Context> contextProvider, Provider<DeviceIdSource> repositoryProvider) {
    // Context is resolved immediately, but the DeviceIdSource provider is passed as is, so the
    // tracker decides when to read the device id.
    return new FirebaseEventTracker(contextProvider.get(), repositoryProvider);
  }
}
