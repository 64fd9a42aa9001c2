/*
 * Supplies the OkHttpClient by resolving a SharedPrefsStore and passing it to
 * NetworkModule2.provideOkHttpClient. A call to get() runs through the instance overload to the
 * static ones, and the last throws NullPointerException with the given message if the module
 * returns null. The factory keeps no client, so each get() asks the module again, and sharing one
 * client across callers depends on how this factory is wrapped.
 */
package com.anchorfree.hotspotshield.di;

import com.anchorfree.hotspotshield.repository.SharedPrefsStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OkHttpClientFactory implements Factory<okhttp3.OkHttpClient> {
    private final NetworkModule2 module;
    private final Provider<SharedPrefsStore> userRepository;

    @Override
    public okhttp3.OkHttpClient get() {
        return provideOkHttpClient();
    }

    public OkHttpClientFactory(NetworkModule2 networkModule2, Provider<SharedPrefsStore> provider) {
        this.module = networkModule2;
        this.userRepository = provider;
    }

    public okhttp3.OkHttpClient provideOkHttpClient() {
        return provideOkHttpClient(this.module, this.userRepository);
    }

    public static okhttp3.OkHttpClient provideOkHttpClient(NetworkModule2 networkModule2, Provider<SharedPrefsStore> provider) {
        return provideOkHttpClient(networkModule2, provider.get());
    }

    public static OkHttpClientFactory create(NetworkModule2 networkModule2, Provider<SharedPrefsStore> provider) {
        return new OkHttpClientFactory(networkModule2, provider);
    }

    public static okhttp3.OkHttpClient provideOkHttpClient(NetworkModule2 networkModule2, SharedPrefsStore sharedPrefsStore) {
        return Preconditions.checkNotNull(networkModule2.provideOkHttpClient(sharedPrefsStore), "Cannot return null from a non-@Nullable @Provides method");
    }
}
