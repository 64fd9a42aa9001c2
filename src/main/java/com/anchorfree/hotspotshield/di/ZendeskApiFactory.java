/*
 * Supplies ZendeskApi by resolving an OkHttpClient and passing it to AppModule2.provideZendeskApi,
 * which wraps it in a new ZendeskApi. A call to get() runs through the instance overload to the
 * static ones, the last of which throws NullPointerException if the module returns null. The
 * client is fetched on every get(), so whether requests share one OkHttpClient depends on the
 * provider passed in.
 */
package com.anchorfree.hotspotshield.di;

import com.anchorfree.hotspotshield.zendesk.ZendeskApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ZendeskApiFactory implements Factory<ZendeskApi> {
    private final AppModule2 module;
    private final Provider<okhttp3.OkHttpClient> okHttpClient;

    @Override
    public ZendeskApi get() {
        return provideZendeskApi();
    }

    public ZendeskApiFactory(AppModule2 appModule2, Provider<okhttp3.OkHttpClient> provider) {
        this.module = appModule2;
        this.okHttpClient = provider;
    }

    public ZendeskApi provideZendeskApi() {
        return provideZendeskApi(this.module, this.okHttpClient);
    }

    public static ZendeskApi provideZendeskApi(AppModule2 appModule2, Provider<okhttp3.OkHttpClient> provider) {
        return provideZendeskApi(appModule2, provider.get());
    }

    public static ZendeskApiFactory create(AppModule2 appModule2, Provider<okhttp3.OkHttpClient> provider) {
        return new ZendeskApiFactory(appModule2, provider);
    }

    public static ZendeskApi provideZendeskApi(AppModule2 appModule2, okhttp3.OkHttpClient httpClient) {
        return Preconditions.checkNotNull(appModule2.provideZendeskApi(httpClient),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
