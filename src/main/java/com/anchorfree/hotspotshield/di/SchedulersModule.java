package com.anchorfree.hotspotshield.di;

import com.anchorfree.hotspotshield.common.AppSchedulers;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * Provides one shared AppSchedulers built from four scheduler instances.
 */
@Module
class SchedulersModule {
    SchedulersModule() {
    }

    @Provides
    @Singleton
    AppSchedulers provideSchedulers() {
        // Argument order sets which scheduler fills each AppSchedulers slot; reordering swaps
        // their roles.
        return new AppSchedulers(io.reactivex.a.b.a_2.a(), io.reactivex.j.a_2.a(), io.reactivex.j.a_2.b(),
                io.reactivex.j.a_2.d());
    }
}
