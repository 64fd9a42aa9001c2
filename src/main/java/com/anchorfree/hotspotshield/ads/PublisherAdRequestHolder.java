/*
 * Immutable pair of a built PublisherAdRequest and an integer recording where its location came
 * from. The factory sets that integer to 0 when no location descriptor was used. toString prints
 * both fields for logging.
 */
package com.anchorfree.hotspotshield.ads;

import com.google.android.gms.ads.doubleclick.PublisherAdRequest;

public class PublisherAdRequestHolder {

    private final PublisherAdRequest adRequest;
    private final int locationSource;

    public PublisherAdRequestHolder(PublisherAdRequest adRequest, int locationSource) {
        this.adRequest = adRequest;
        this.locationSource = locationSource;
    }

    public PublisherAdRequest getAdRequest() {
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
