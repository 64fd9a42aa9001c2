/*
 * Turns an advertiser id and a numeric load error code into a readable error name. Only AdMob and
 * DFP ids are decoded, and both use the same AdMob code table. Any other advertiser, and any code
 * outside the table, yields "UNKNOWN".
 */
package com.anchorfree.hotspotshield.ads;

public class AdError {

    private static final String UNKNOWN = "UNKNOWN";
    private static final String OK = "OK";
    private static final String INTERNAL_ERROR = "INTERNAL_ERROR";
    private static final String INVALID_REQUEST = "INVALID_REQUEST";
    private static final String NETWORK_ERROR = "NETWORK_ERROR";
    private static final String NO_FILL = "NO_FILL";

    private static final String MEDIATION_ERROR = "MEDIATION_ERROR";
    private static final String SERVER_ERROR = "SERVER_ERROR";
    private static final String LOAD_TOO_FREQUENTLY = "LOAD_TOO_FREQUENTLY";

    /**
     * Error code meaning the ad loaded without error.
     */
    public static final int ERROR_OK = -1;

    /**
     * Example: getError(31, 3) returns "NO_FILL", while getError(27, 3) returns "UNKNOWN" because
     * FACEBOOK has no table here.
     */
    public static String getError(int advertiserId, int errorCode) {
        switch (advertiserId) {
            case AdConstants.Advertisers.AD_MOB:
            case AdConstants.Advertisers.DFP:
                return getAdMobError(errorCode);

            default:
                return UNKNOWN;
        }
    }

    /**
     * Codes 0 to 3 follow the AdMob SDK's load error codes. -1 (ERROR_OK) is this class's own
     * success marker and lies outside that range.
     */
    private static String getAdMobError(int errorCode) {
        switch (errorCode) {
            case ERROR_OK:
                return OK;

            case 0:
                return INTERNAL_ERROR;

            case 1:
                return INVALID_REQUEST;

            case 2:
                return NETWORK_ERROR;

            case 3:
                return NO_FILL;

            default:
                return UNKNOWN;
        }
    }
}
