/* Stand-in for the Google Mobile Ads SDK (not served): loads no ads; every load reports "no fill" so the app goes on. */
package com.google.ads.mediation.admob;

/** Only its class is used, as the key of the AdMob network extras. */
public final class AdMobAdapter {
}
