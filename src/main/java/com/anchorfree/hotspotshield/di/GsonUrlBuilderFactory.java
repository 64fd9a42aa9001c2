/*
 * Supplies a DomainsParser by resolving Gson from its provider and calling
 * NetworkModule.provideDomainsParser, which wraps it in a new parser; a null result raises a
 * NullPointerException. Every get() builds another parser, because the @Singleton on the module
 * method is not applied in this class.
 */
package com.anchorfree.hotspotshield.di;

import com.anchorfree.eliteapi.urlbuilder.DomainsParser;
import com.google.gson.Gson;

import javax.inject.Provider;

/**
 * Instances of this class are responsible for creating instances of {@link DomainsParser}.
 */
public final class GsonUrlBuilderFactory implements dagger.internal.Factory<DomainsParser> {
  private final NetworkModule module;

  private final Provider<Gson> gsonProvider;

  @Override
  public DomainsParser get() {
    return provide();
  }

  public GsonUrlBuilderFactory(
      NetworkModule module, Provider<Gson> gsonProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
  }

  public DomainsParser provide() {
    return provide(module, gsonProvider);
  }

  public static DomainsParser provide(
      NetworkModule module, Provider<Gson> gsonProvider) {
    // Gson is resolved per call, so the parser uses whatever instance the provider returns at that
    // moment.
    return provide(module, gsonProvider.get());
  }

  public static GsonUrlBuilderFactory create(
      NetworkModule module, Provider<Gson> gsonProvider) {
    return new GsonUrlBuilderFactory(module, gsonProvider);
  }

  public static DomainsParser provide(
      NetworkModule instance, Gson gson) {
    return dagger.internal.Preconditions.checkNotNull(instance.provideDomainsParser(gson), "Cannot return null from a non-@Nullable @Provides method");
  }
}
