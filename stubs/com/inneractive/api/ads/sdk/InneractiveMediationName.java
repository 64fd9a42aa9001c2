/* Stand-in for the Inneractive SDK (not served): loads no ads; every load fails with NO_FILL so the app goes on. */
package com.inneractive.api.ads.sdk;

public enum InneractiveMediationName {
    ADMOB, DFP
}
