/*
 * Supplies Picasso by resolving a Context and passing it to PicassoModule.providePicasso, which
 * builds an instance with an AppIconRequestHandler registered. A call to get() runs through the
 * instance overload to the static ones, and the last throws NullPointerException if the module
 * returns null. Nothing is cached here and the module builds a new Picasso on each call, so
 * sharing one instance depends on the wrapper.
 */
package com.anchorfree.hotspotshield.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PicassoFactory implements Factory<com.squareup.picasso.Picasso> {
    private final PicassoModule module;
    private final Provider<Context> context;

    @Override
    public com.squareup.picasso.Picasso get() {
        return providePicasso();
    }

    public PicassoFactory(PicassoModule picassoModule, Provider<Context> provider) {
        this.module = picassoModule;
        this.context = provider;
    }

    public com.squareup.picasso.Picasso providePicasso() {
        return providePicasso(this.module, this.context);
    }

    public static com.squareup.picasso.Picasso providePicasso(PicassoModule picassoModule, Provider<Context> provider) {
        return providePicasso(picassoModule, provider.get());
    }

    public static PicassoFactory create(PicassoModule picassoModule, Provider<Context> provider) {
        return new PicassoFactory(picassoModule, provider);
    }

    public static com.squareup.picasso.Picasso providePicasso(PicassoModule picassoModule, Context context) {
        return Preconditions.checkNotNull(picassoModule.providePicasso(context),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
