/*
 * Builds AdMob AdRequest objects for one ad event, adding extras for the direct-deal, AdMob,
 * publisher and publisher-banner adapters, plus the device location when there is one.
 * getAdRequest is the entry point. It either asks LocationSource for a location or skips that
 * step, then wraps the finished request and the location source code in an AdRequestHolder. If
 * location is declined or none is found, the same request is built without a location and with
 * source code 0.
 */
package com.anchorfree.hotspotshield.ads;

import android.location.Location;
import android.os.Bundle;

import com.anchorfree.hotspotshield.ads.dfp.PublisherAdapter;
import com.anchorfree.hotspotshield.ads.dfp.banner.PublisherBannerAdapter;
import com.anchorfree.hotspotshield.ads.direct.DirectDealAdAdapter;
import com.anchorfree.hotspotshield.common.location.LocationDescriptor;
import com.anchorfree.hotspotshield.common.location.LocationSource;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;

import io.reactivex.Single;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class AdRequestFactory {

    public static final String TAG = "ads::AdRequestFactory";

    private final LocationSource locationSource;

    @Inject
    public AdRequestFactory(LocationSource locationSource) {
        this.locationSource = locationSource;
    }

    /**
     * Every request carries all four extras bundles, added in the same order; the two branches
     * below differ only in whether a location is used.
     */
    private AdRequest buildAdRequest(int adEvent, Location location) {

        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();

        addDirectDeals(adEvent, adRequestBuilder);
        addAdMobNetwork(adRequestBuilder);

        if (location != null) {
            addDfp(adRequestBuilder, location);
            addDfpBanner(adEvent, adRequestBuilder, location);
            // The location reaches the DFP extras in both branches, with null meaning none, but
            // setLocation is only called when a location exists.
            adRequestBuilder.setLocation(location); // adding location to Request
        } else {
            addDfp(adRequestBuilder, null);
            addDfpBanner(adEvent, adRequestBuilder, null);
        }

        addTestDevices(adRequestBuilder);

        return adRequestBuilder.build();
    }

    public void addDirectDeals(int adEvent, AdRequest.Builder adRequestBuilder) {
        Bundle customEventExtras = new Bundle();
        customEventExtras.putInt("event_type", adEvent);
        adRequestBuilder.addCustomEventExtrasBundle(
                DirectDealAdAdapter.class, customEventExtras);
    }

    public void addAdMobNetwork(AdRequest.Builder adRequestBuilder) {
        Bundle adMobExtras = new Bundle();
        adMobExtras.putString("npa", "0");
        adRequestBuilder.addNetworkExtrasBundle(
                AdMobAdapter.class, adMobExtras);
    }

    /**
     * When there is no location, the "location" key is left out rather than set to null, so anyone
     * reading the bundle finds the key missing.
     */
    public void addDfp(AdRequest.Builder adRequestBuilder, Location location) {
        Bundle customEventExtras = new Bundle();
        if (location != null) {
            customEventExtras.putParcelable("location", location);
        }
        adRequestBuilder.addCustomEventExtrasBundle(
                PublisherAdapter.class, customEventExtras);
    }

    /**
     * Uses the same "event_type" key and the same optional "location" key as the two methods
     * above, in a bundle for the banner adapter.
     */
    public void addDfpBanner(int adEvent, AdRequest.Builder adRequestBuilder, Location location) {
        Bundle customEventExtras = new Bundle();
        customEventExtras.putInt("event_type", adEvent);
        if (location != null) {
            customEventExtras.putParcelable("location", location);
        }
        adRequestBuilder.addCustomEventExtrasBundle(
                PublisherBannerAdapter.class, customEventExtras);
    }

    private void addTestDevices(AdRequest.Builder adRequestBuilder) {
    }

    private AdRequestHolder createAdRequest(int adEvent, LocationDescriptor locationDescriptor) {
        Location location = null;
        // 0 is the location source code used whenever there is no descriptor.
        int locationSource = 0;

        if (locationDescriptor != null) {
            location = locationDescriptor.getLocation();
            locationSource = locationDescriptor.getLocationSource();
        }
        AdRequest adRequest = buildAdRequest(adEvent, location);
        return new AdRequestHolder(adRequest, locationSource);
    }

    public Single<AdRequestHolder> getAdRequest(boolean optInLocation, int adEvent) {
        // Built eagerly on every call, on the calling thread, even when the location path later
        // supplies its own request.
        Single<AdRequestHolder> dummyLocation = Single.just(createAdRequest(adEvent, null));

        if (optInLocation) {
            // If the location lookup completes without a value, the request without a location is
            // used instead. An error from the lookup is not handled here and reaches the
            // subscriber.
            return locationSource.getLocation()
                    .map(locationDescriptor -> createAdRequest(adEvent, locationDescriptor))
                    .switchIfEmpty(dummyLocation);
        } else {
            return dummyLocation;
        }
    }
}
