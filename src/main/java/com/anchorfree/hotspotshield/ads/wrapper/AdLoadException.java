/*
 * Unchecked exception carrying the SDK error code of a failed interstitial load.
 */
package com.anchorfree.hotspotshield.ads.wrapper;

public class AdLoadException extends RuntimeException {

    private final int errorCode;

    public AdLoadException(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
