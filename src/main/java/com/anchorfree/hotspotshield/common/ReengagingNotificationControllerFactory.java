/*
 * Stateless factory: create always returns one shared instance, but each call to get builds a new
 * ReengagingNotificationController with its no-argument constructor.
 */
package com.anchorfree.hotspotshield.common;

import dagger.internal.Factory;

public final class ReengagingNotificationControllerFactory implements Factory<ReengagingNotificationController> {
    private static final ReengagingNotificationControllerFactory INSTANCE = new ReengagingNotificationControllerFactory();

    @Override
    public ReengagingNotificationController get() {
        return provideInstance();
    }

    public static ReengagingNotificationController provideInstance() {
        return new ReengagingNotificationController();
    }

    public static ReengagingNotificationControllerFactory create() {
        return INSTANCE;
    }
}
