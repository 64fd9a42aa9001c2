/*
 * Supplies AppSchedulers by calling SchedulersModule.provideSchedulers through a chain of
 * overloads ending in provideSchedulersNonNull, which throws NullPointerException if the module
 * returns null. The module builds a new AppSchedulers on each call. The RxJava schedulers inside
 * it are the library's shared ones, so repeated get() calls differ only in the wrapper object.
 */
package com.anchorfree.hotspotshield.di;

import com.anchorfree.hotspotshield.common.AppSchedulers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SchedulersFactory implements Factory<AppSchedulers> {
    private final SchedulersModule module;

    @Override
    public AppSchedulers get() {
        return provideSchedulers();
    }

    public SchedulersFactory(SchedulersModule schedulersModule) {
        this.module = schedulersModule;
    }

    public AppSchedulers provideSchedulers() {
        return provideSchedulers(this.module);
    }

    public static AppSchedulers provideSchedulers(SchedulersModule schedulersModule) {
        return provideSchedulersNonNull(schedulersModule);
    }

    public static SchedulersFactory create(SchedulersModule schedulersModule) {
        return new SchedulersFactory(schedulersModule);
    }

    public static AppSchedulers provideSchedulersNonNull(SchedulersModule schedulersModule) {
        return Preconditions.checkNotNull(schedulersModule.provideSchedulers(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
