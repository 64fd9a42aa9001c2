/*
 * Dagger factory that builds a new CleanJunkFileInteractor on each get(), pulling the Application
 * and CacheRepository from their providers at that moment. create wraps the providers in a
 * factory, and newInstance does the construction.
 */
package com.anchorfree.hotspotshield.tools.interactor;

import android.app.Application;

import com.anchorfree.hotspotshield.repository.CacheRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CleanJunkFileInteractorFactory implements Factory<CleanJunkFileInteractor> {
  private final Provider<Application> applicationProvider;

  private final Provider<CacheRepository> repositoryProvider;

  public CleanJunkFileInteractorFactory(Provider<Application> applicationProvider, Provider<CacheRepository> repositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CleanJunkFileInteractor get() {
    return provideInstance();
  }

  public CleanJunkFileInteractor provideInstance() {
    return newInstance(applicationProvider, repositoryProvider);
  }

  /**
   * Both providers are resolved on each call and the constructor runs each time, querying
   * installed apps again; nothing is reused.
   */
  public static CleanJunkFileInteractor newInstance(Provider<Application> applicationProvider, Provider<CacheRepository> repositoryProvider) {
    return new CleanJunkFileInteractor(applicationProvider.get(), repositoryProvider.get());
  }

  public static CleanJunkFileInteractorFactory create(Provider<Application> applicationProvider, Provider<CacheRepository> repositoryProvider) {
    return new CleanJunkFileInteractorFactory(applicationProvider, repositoryProvider);
  }
}
