/*
 * Builds Google publisher ad requests that carry extras bundles for a direct-deal adapter, the
 * AdMob network and two publisher adapters, tagged with an event type and optionally a device
 * location. getAdRequest is the entry point. It always prepares a request without location. With
 * policy compliance on, it first tries the LocationSource and falls back to that request if no
 * location arrives. Each result is wrapped in PublisherAdRequestHolder together with a
 * location-source code.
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
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;

import io.reactivex.Single;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class PublisherAdRequestFactory {

    public static final String TAG = "ads::AdRequestFactory";
    /**
     * Queried only when getAdRequest is called with policy compliance on.
     */
    private final LocationSource locationSource;

    @Inject
    public PublisherAdRequestFactory(LocationSource locationSource) {
        this.locationSource = locationSource;
    }

    /**
     * Extras are added in a fixed order. When the location is non-null, it goes into both
     * publisher bundles and onto the request via setLocation. When it is null, the same bundles
     * are still added, just without the location key.
     */
    private PublisherAdRequest buildAdRequest(int type, Location location) {

        PublisherAdRequest.Builder requestBuilder = new PublisherAdRequest.Builder();

        addDirectDeals(type, requestBuilder);

        addAdMobNetwork(requestBuilder);

        if (location != null) {
            addDfp(requestBuilder, location);
            addDfpBanner(type, requestBuilder, location);
            requestBuilder.setLocation(location);
        } else {
            addDfp(requestBuilder, null);
            addDfpBanner(type, requestBuilder, null);
        }

        addTestDevices(requestBuilder);

        PublisherAdRequest adRequest = requestBuilder.build();

        return adRequest;
    }

    private void addTestDevices(PublisherAdRequest.Builder requestBuilder) {

    }

    /**
     * Passes the event type to DirectDealAdAdapter under the key "event_type".
     */
    public void addDirectDeals(int type, PublisherAdRequest.Builder requestBuilder) {
        Bundle directDealsExtras = new Bundle();
        directDealsExtras.putInt("event_type", type);
        requestBuilder.addCustomEventExtrasBundle(DirectDealAdAdapter.class, directDealsExtras);
    }

    public void addAdMobNetwork(PublisherAdRequest.Builder requestBuilder) {
        Bundle adMobExtras = new Bundle();
        // Attaches a fixed string extra for the AdMob adapter. It does not depend on the event
        // type or the location.
        adMobExtras.putString("npa", "0");
        requestBuilder.addNetworkExtrasBundle(AdMobAdapter.class, adMobExtras);
    }

    /**
     * The bundle is added even when empty, so PublisherAdapter receives an extras bundle whether
     * or not a location exists.
     */
    public void addDfp(PublisherAdRequest.Builder requestBuilder, Location location) {
        Bundle dfpExtras = new Bundle();
        if (location != null) {
            dfpExtras.putParcelable("location", location);
        }
        requestBuilder.addCustomEventExtrasBundle(PublisherAdapter.class, dfpExtras);
    }

    /**
     * The banner adapter gets both the event type and, when present, the location.
     */
    public void addDfpBanner(int type, PublisherAdRequest.Builder requestBuilder, Location location) {
        Bundle dfpBannerExtras = new Bundle();
        dfpBannerExtras.putInt("event_type", type);
        if (location != null) {
            dfpBannerExtras.putParcelable("location", location);
        }
        requestBuilder.addCustomEventExtrasBundle(PublisherBannerAdapter.class, dfpBannerExtras);
    }

    /**
     * A null descriptor gives a null location and a location source of 0, which is what the
     * fallback holder reports.
     */
    private PublisherAdRequestHolder createAdRequest(int type, LocationDescriptor locationDescriptor) {
        Location location = null;
        int locationSource = 0;
        if (locationDescriptor != null) {
            location = locationDescriptor.getLocation();
            locationSource = locationDescriptor.getLocationSource();
        }
        return new PublisherAdRequestHolder(buildAdRequest(type, location), locationSource);
    }

    public Single<PublisherAdRequestHolder> getAdRequest(boolean isPolicyCompliance, int type) {
        // Built before the branch so the fallback is ready. In compliance mode it is used only
        // when the location source completes without a value.
        PublisherAdRequestHolder defaultRequest = createAdRequest(type, null);

        Single<PublisherAdRequestHolder> defaultRequestObservable = Single.just(defaultRequest);

        if (isPolicyCompliance) {
            // Each location descriptor is turned into a request carrying that location and its
            // source code.
            return locationSource.getLocation()
                    .map(locationDescriptor -> {
                        return createAdRequest(type, locationDescriptor);
                    })
                    .switchIfEmpty(defaultRequestObservable);

        } else {
            return defaultRequestObservable;
        }
    }

}
