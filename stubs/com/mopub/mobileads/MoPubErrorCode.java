/* Stand-in for the MoPub SDK (not served): loads no ads; every load fails with NO_FILL so the app goes on. */
package com.mopub.mobileads;

public enum MoPubErrorCode {
    NO_FILL, NETWORK_NO_FILL, INTERNAL_ERROR
}
