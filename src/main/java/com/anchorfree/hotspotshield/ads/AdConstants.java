/*
 * Holds the integer and string codes that the ad code shares: advertiser ids with their lowercase
 * names, ad type labels and ad event ids. It also has a helper that picks an advertiser from a
 * placement id.
 */
package com.anchorfree.hotspotshield.ads;

import android.util.SparseArray;

import java.util.Locale;

public interface AdConstants {

    /**
     * Advertiser ids. When adding a new one, please also update {@link Advertisers#ADVERTISERS}.
     */
    interface Advertisers {
        /**
         * Fallback id; ADVERTISERS maps it to "unknown", and AdError.getError returns "UNKNOWN"
         * for it.
         */
        int UNKNOWN = 0;

        int AD_MOB = 26;
        int DFP = 31;
        int FACEBOOK = 27;

        /**
         * Double-brace initialisation fills the SparseArray once, when the interface is loaded.
         * Looking up an id that is not listed here, for example 99, returns null from get(int).
         */
        SparseArray<String> ADVERTISERS = new SparseArray<String>() {{
            put(UNKNOWN, "unknown");
            put(AD_MOB, "admob");
            put(DFP, "dfp");
            put(FACEBOOK, "facebook");
        }};

        /**
         * Lowercases with Locale.ENGLISH so the result doesn't depend on the device locale, then
         * looks for "dfp" anywhere in the id. "Home_DFP_1" gives DFP (31) and anything else gives
         * AD_MOB (26). A null id throws NullPointerException.
         */
        static int getAdIdForPlacement(String placementId) {
            return placementId.toLowerCase(Locale.ENGLISH).contains("dfp") ? DFP : AD_MOB;
        }
    }

    interface AdType {
        String INTERSTITIAL = "ad_interstitial";
        String NATIVE = "native";
        String REWARDED = "rewarded_video";
    }

    /**
     * Event ids are a separate range. REWARDED_VIDEO has the same value, 31, as Advertisers.DFP,
     * so the two kinds of code must not be compared with each other.
     */
    interface AdEvent {
        int UNKNOWN = 0;
        int MANUAL_CONNECT = 13;
        int APP_FOREGROUND = 16;
        int LOCK_SCREEN_ACTION = 30;
        int REWARDED_VIDEO = 31;
        int NATIVE_AD_1 = 32;
        int NATIVE_AD_2 = 33;
        int NATIVE_AD_3 = 34;
    }
}
