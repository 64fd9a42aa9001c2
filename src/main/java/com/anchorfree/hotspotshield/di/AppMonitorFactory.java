/*
 * Supplies AppMonitorSource by calling AppModule.provideAppMonitor with no arguments. get(),
 * provideAppMonitor and the proxy each forward to the next, and the proxy turns a null module
 * result into a NullPointerException.
 */
package com.anchorfree.hotspotshield.di;

import com.anchorfree.hotspotshield.appmonitor.AppMonitorSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppMonitorFactory implements Factory<AppMonitorSource> {
  private final AppModule module;

  public AppMonitorFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public AppMonitorSource get() {
    return provideAppMonitor(module);
  }

  public static AppMonitorSource provideAppMonitor(AppModule module) {
    return proxyProvideAppMonitor(module);
  }

  public static AppMonitorFactory create(AppModule module) {
    return new AppMonitorFactory(module);
  }

  /**
   * The module is the only state, so every get() calls the module method afresh.
   */
  public static AppMonitorSource proxyProvideAppMonitor(AppModule instance) {
    return Preconditions.checkNotNull(instance.provideAppMonitor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
