/*
 * Provides one application-wide AppSchedulers holding the Android main-thread scheduler and
 * RxJava's computation, io and single schedulers, passed to the constructor in that order.
 */
package com.anchorfree.hotspotshield.di;

import com.anchorfree.hotspotshield.common.AppSchedulers;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
class SchedulersModule {
    SchedulersModule() {
    }

    @Provides
    @Singleton
    AppSchedulers provideSchedulers() {
        return new AppSchedulers(io.reactivex.android.schedulers.AndroidSchedulers.mainThread(),
                io.reactivex.schedulers.Schedulers.computation(), io.reactivex.schedulers.Schedulers.io(),
                io.reactivex.schedulers.Schedulers.single());
    }
}
