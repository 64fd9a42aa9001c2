/*
 * Holds app-wide feature switches; SIGN_IN_ENABLED is a boxed Boolean, so callers unbox it when
 * testing it.
 */
package com.anchorfree.hotspotshield;

/**
 * Features that are switched on or off for the whole app.
 */
public final class FeatureFlags {

    /** Shows the sign-in button on the opt-in screen. */
    public static final Boolean SIGN_IN_ENABLED = Boolean.TRUE;

    private FeatureFlags() {
    }
}
