package com.anchorfree.hotspotshield.common;

/**
 * Throws NullPointerException without a message on null.
 */
public class Preconditions {

    public static <T> void checkNotNull(T val) {
        if (val == null) {
            throw new NullPointerException();
        }
    }

    public static <T> T requireNonNull(T val) {
        checkNotNull(val);
        return val;
    }

}
