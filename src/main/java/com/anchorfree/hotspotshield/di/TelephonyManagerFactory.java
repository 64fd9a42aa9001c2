/*
 * Supplies TelephonyManager by resolving the Application and passing it to
 * NetworkModule2.provideTelephonyManager. A call to get() runs through the instance overload to
 * the static ones, and the factory caches nothing between calls, so each get() asks the module
 * again for the manager.
 */
package com.anchorfree.hotspotshield.di;

import android.app.Application;
import android.telephony.TelephonyManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TelephonyManagerFactory implements Factory<TelephonyManager> {
    private final NetworkModule2 module;
    private final Provider<Application> application;

    @Override
    public TelephonyManager get() {
        return provideTelephonyManager();
    }

    public TelephonyManagerFactory(NetworkModule2 networkModule2, Provider<Application> provider) {
        this.module = networkModule2;
        this.application = provider;
    }

    public TelephonyManager provideTelephonyManager() {
        return provideTelephonyManager(this.module, this.application);
    }

    public static TelephonyManager provideTelephonyManager(NetworkModule2 networkModule2,
            Provider<Application> provider) {
        return provideTelephonyManager(networkModule2, provider.get());
    }

    public static TelephonyManagerFactory create(NetworkModule2 networkModule2, Provider<Application> provider) {
        return new TelephonyManagerFactory(networkModule2, provider);
    }

    public static TelephonyManager provideTelephonyManager(NetworkModule2 networkModule2, Application application) {
        // Unlike the other factories here, this result is not null-checked, so a null from the
        // module reaches the caller of get() unchanged.
        return networkModule2.provideTelephonyManager(application);
    }
}
