/*
 * Holds ad settings parsed from JSON by Gson: an interval, a coordinate pair, a list of AdAction
 * events, a URL and a policy flag. Callers read it through helpers that convert the raw fields.
 * toLocation builds an Android Location, getUnsafeBaseUrl trims the URL to its scheme and host
 * using okhttp's parser, and getEvent searches the events by placement type. A missing events list
 * is treated as empty throughout, including in equals and hashCode.
 */
package com.anchorfree.eliteapi.data;

import android.location.Location;

import com.anchorfree.eliteapi.log.EliteLog;
import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

import okhttp3.HttpUrl;

public class AdsConfig {
    @SerializedName(value = "to") private int adsInterval;
    @SerializedName(value = "l1") private double latitude;
    @SerializedName(value = "l2") private double longitude;
    @SerializedName(value = "list") private List<AdAction> eventsList;
    @SerializedName(value = "usf") private String unsafeUrl;
    @SerializedName(value = "policy_compliance") private boolean policyCompliance;

    public Location toLocation() {
        // A 0.0/0.0 pair is read as no location, so a real point at exactly zero latitude and zero
        // longitude also yields null.
        if (longitude == 0.0 && latitude == 0.0) {
            return null;
        }
        final Location location = new Location("");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        return location;
    }

    public int getAdsInterval() {
        return adsInterval;
    }

    public boolean isPolicyCompliance() {
        return policyCompliance;
    }

    /**
     * Extracts base unsafe url
     *
     * @return unsafe url. For example, from http://example.com/ad/toolbar will return http://example.com
     */
    public String getUnsafeBaseUrl() {
        if (unsafeUrl != null) {
            try {
                HttpUrl u = HttpUrl.parse(unsafeUrl);
                // HttpUrl.parse returns null rather than throwing for text it can't parse, so such
                // input falls through to the final null.
                if (u != null) {
                    // Keeps only the scheme and host, so any port, path and query are dropped; an
                    // address with a non-default port loses that port here.
                    return u.scheme() + "://" + u.host();
                }
            } catch (Throwable e) {
                // Any failure is logged, and the method then returns null instead of propagating
                // it.
                EliteLog.logError(e.getMessage(), e);
            }
        }
        return null;
    }

    public AdAction getEvent(int orderType) {
        // Returns the first event with this placement type, or null; also null if the events list was
        // absent from the JSON.
        for (AdAction a : getEventsList()) {
            if (a.getPlacementType() == orderType) {
                return a;
            }
        }
        return null;
    }

    public List<AdAction> getEventsList() {
        return eventsList != null ? eventsList : Collections.<AdAction>emptyList();
    }

    @Override public String toString() {
        return "AdsConfig{"
                + "adsInterval=" + adsInterval
                + ", latitude=" + latitude
                + ", longitude=" + longitude
                + ", eventsList=" + eventsList
                + ", unsafeUrl='" + unsafeUrl + '\''
                + ", policyCompliance=" + policyCompliance
                + '}';
    }

    /**
     * Shorter than toString: leaves out the events list and the policy flag.
     */
    public String describe() {
        return "AdsConfig{"
                + "adsInterval=" + adsInterval
                + ", latitude=" + latitude
                + ", longitude=" + longitude
                + ", unsafeUrl='" + unsafeUrl + '\''
                + '}';
    }

    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        AdsConfig adsConfig = (AdsConfig) o;

        if (adsInterval != adsConfig.adsInterval) return false;
        // Double.compare treats NaN as equal to itself and tells 0.0 from -0.0, which agrees with
        // the bit-based hash below.
        if (Double.compare(adsConfig.latitude, latitude) != 0) return false;
        if (Double.compare(adsConfig.longitude, longitude) != 0) return false;
        if (policyCompliance != adsConfig.policyCompliance) return false;
        // Compared through the getter, so a null list and an empty list count as equal; hashCode
        // uses the same getter to stay consistent with this.
        if (!getEventsList().equals(adsConfig.getEventsList())) return false;
        return unsafeUrl != null ? unsafeUrl.equals(adsConfig.unsafeUrl) : adsConfig.unsafeUrl == null;

    }

    @Override public int hashCode() {
        int result;
        long temp;
        result = adsInterval;
        temp = Double.doubleToLongBits(latitude);
        // Folds the double's 64-bit pattern into 32 bits by XORing its high and low halves.
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(longitude);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        result = 31 * result + getEventsList().hashCode();
        result = 31 * result + (unsafeUrl != null ? unsafeUrl.hashCode() : 0);
        result = 31 * result + (policyCompliance ? 1 : 0);
        return result;
    }
}
