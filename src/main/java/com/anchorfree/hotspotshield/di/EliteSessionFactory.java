/*
 * Dagger factory for HostStore. It calls NetworkModule.provideHostStore with the SharedPrefsStore
 * resolved eagerly and the EncryptedPrefs wrapped as a Lazy. A null from the module becomes a
 * NullPointerException with a fixed message.
 */
package com.anchorfree.hotspotshield.di;

import com.anchorfree.eliteapi.host.HostStore;
import com.anchorfree.hotspotshield.common.storage.EncryptedPrefs;
import com.anchorfree.hotspotshield.repository.SharedPrefsStore;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EliteSessionFactory implements Factory<HostStore> {
  private final NetworkModule module;
  private final Provider<SharedPrefsStore> repositoryProvider;
  private final Provider<EncryptedPrefs> settingsProvider;

  public EliteSessionFactory(NetworkModule module, Provider<SharedPrefsStore> repositoryProvider, Provider<EncryptedPrefs> settingsProvider) {  
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public HostStore get() {  
    return provideInstance(module, repositoryProvider, settingsProvider);
  }

  public static HostStore provideInstance(NetworkModule module, Provider<SharedPrefsStore> repositoryProvider, Provider<EncryptedPrefs> settingsProvider) {  
    // DoubleCheck.lazy holds off building EncryptedPrefs until the HostStore first calls get() on
    // it, then keeps that instance. A new Lazy is made on every factory get(), so the memoisation
    // belongs to each HostStore rather than being shared.
    return provide(module, repositoryProvider.get(), DoubleCheck.lazy(settingsProvider));
  }

  public static EliteSessionFactory create(NetworkModule module, Provider<SharedPrefsStore> repositoryProvider, Provider<EncryptedPrefs> settingsProvider) {  
    return new EliteSessionFactory(module, repositoryProvider, settingsProvider);
  }

  public static HostStore provide(NetworkModule instance, SharedPrefsStore repositoryProvider, Lazy<EncryptedPrefs> settingsProvider) {  
    return Preconditions.checkNotNull(instance.provideHostStore(repositoryProvider, settingsProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
