package com.anchorfree.hotspotshield.common;

/**
 * Throws NullPointerException on null (with the caller's message, if it gives one).
 */
public class Preconditions {

    public static <T> T checkNotNull(T val) {
        if (val == null) {
            throw new NullPointerException();
        }
        return val;
    }

    public static <T> T checkNotNull(T val, String message) {
        if (val == null) {
            throw new NullPointerException(message);
        }
        return val;
    }

    public static <T> T requireNonNull(T val) {
        checkNotNull(val);
        return val;
    }

}
