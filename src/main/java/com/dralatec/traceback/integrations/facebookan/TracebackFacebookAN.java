package com.dralatec.traceback.integrations.facebookan;

/**
 * Holds version metadata; the static block builds a local array that is never read.
 */
public final class TracebackFacebookAN extends TracebackIntegration {

    /**
     * This integration's own version, distinct from the supported SDK range below.
     */
    public static final String INTEGRATION_VERSION = "2.1.1";

    /*
        Minimum Facebook SDK version that this integration supports
    */
    public static final String SDK_MIN_SUPPORTED_VERSION = "4.18.0";

    /*
        Maximum Facebook SDK version that this integration supports
    */
    public static final String SDK_MAX_SUPPORTED_VERSION = "4.26.0";

    static {
        // unused byte data
        byte[] bs = {65, 63, 38, 88, -5, 4, 8, -9, 3, -3, 4, -2, 4, -5, 5, 5, -7, 3};
    }
}
