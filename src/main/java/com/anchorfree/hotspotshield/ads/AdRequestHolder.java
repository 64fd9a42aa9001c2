/*
 * Immutable pair of a built AdRequest and the integer code for where its location came from.
 * AdRequestFactory sets the code to 0 when the request has no location descriptor.
 */
package com.anchorfree.hotspotshield.ads;

import com.google.android.gms.ads.AdRequest;

public class AdRequestHolder {
    private final AdRequest adRequest;
    private final int locationSource;

    public AdRequestHolder(AdRequest adRequest, int locationSource) {
        this.adRequest = adRequest;
        this.locationSource = locationSource;
    }

    public AdRequest getAdRequest() {
        return adRequest;
    }

    public int getLocationSource() {
        return locationSource;
    }

    @Override
    public String toString() {
        return "AdRequestHolder{" +
                "adRequest=" + adRequest +
                ", locationSource=" + locationSource +
                '}';
    }
}
