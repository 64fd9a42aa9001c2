package com.anchorfree.hotspotshield.di;

import android.content.Context;

import com.anchorfree.hotspotshield.common.ui.icon.AppIconRequestHandler;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * Builds the image loader with an extra request handler for app icons.
 */
@Module
class PicassoModule {
    PicassoModule() {
    }

    @Provides
    @Singleton
    public com.squareup.picasso.Picasso providePicasso(Context context) {
        com.squareup.picasso.Picasso.Builder builder = new com.squareup.picasso.Picasso.Builder(context);
        // The handler has to be registered before the builder's final build() call, which builds the
        // instance.
        builder.addRequestHandler(new AppIconRequestHandler(context));
        return builder.build();
    }
}
