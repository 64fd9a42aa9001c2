/*
 * Holds compile-time constants; bugsnagEnabled is a constant primitive, so code that branches on
 * it is resolved when it compiles.
 */
package com.anchorfree.hotspotshield;

/**
 * Flags fixed when the app is built. {@code bugsnagEnabled} marks the full build: the account
 * entry in the menu, the trial offers and the tracking keys.
 */
public final class BuildFlags {

    public static final boolean bugsnagEnabled = true;

    private BuildFlags() {
    }
}
