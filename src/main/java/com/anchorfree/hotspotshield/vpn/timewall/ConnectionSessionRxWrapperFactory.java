/*
 * Dagger factory that builds a ConnectionSessionRxWrapper from a Context provider and an
 * AppSchedulers provider. get delegates to provideInstance, which resolves both providers at call
 * time, and create only wraps the providers.
 */
package com.anchorfree.hotspotshield.vpn.timewall;

import android.content.Context;

import com.anchorfree.hotspotshield.common.AppSchedulers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConnectionSessionRxWrapperFactory implements Factory<ConnectionSessionRxWrapper> {
  private final Provider<Context> contextProvider;

  private final Provider<AppSchedulers> schedulersProvider;

  public ConnectionSessionRxWrapperFactory(
      Provider<Context> contextProvider, Provider<AppSchedulers> schedulersProvider) {
    this.contextProvider = contextProvider;
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public ConnectionSessionRxWrapper get() {
    return provideInstance(contextProvider, schedulersProvider);
  }

  public static ConnectionSessionRxWrapper provideInstance(
      Provider<Context> contextProvider, Provider<AppSchedulers> schedulersProvider) {
    return new ConnectionSessionRxWrapper(contextProvider.get(), schedulersProvider.get());
  }

  public static ConnectionSessionRxWrapperFactory create(
      Provider<Context> contextProvider, Provider<AppSchedulers> schedulersProvider) {
    return new ConnectionSessionRxWrapperFactory(contextProvider, schedulersProvider);
  }
}
