/*
 * Fluent helper that collects interceptors into an OkHttpClient.Builder and builds the client.
 * Call baseBuilder before addInterceptor, because it replaces the builder and drops interceptors
 * added before it.
 */
package com.anchorfree.eliteapi.network;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * Builds an OkHttpClient from a base builder (by default a new one) with extra interceptors.
 */
public class HttpClientBuilder {
    private OkHttpClient.Builder builder = new OkHttpClient.Builder();

    public HttpClientBuilder baseBuilder(OkHttpClient.Builder baseBuilder) {
        this.builder = baseBuilder;
        return this;
    }

    public HttpClientBuilder addInterceptor(Interceptor interceptor) {
        builder.addInterceptor(interceptor);
        return this;
    }

    public OkHttpClient build() {
        return builder.build();
    }
}
