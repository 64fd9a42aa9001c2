/* Stand-in for the Google Mobile Ads SDK (not served): loads no ads; every load reports "no fill" so the app goes on. */
package com.google.android.gms.ads.doubleclick;

import android.location.Location;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class PublisherAdRequest {
    private final Location location;
    private final Map<Class<?>, Bundle> customEventExtras;

    PublisherAdRequest(Location location, Map<Class<?>, Bundle> customEventExtras) {
        this.location = location;
        this.customEventExtras = customEventExtras;
    }

    public Location getLocation() {
        return location;
    }

    /** The extras that mediation hands to the custom-event adapter of the given class, or null. */
    public Bundle getCustomEventExtrasBundle(Class<?> adapterClass) {
        return customEventExtras.get(adapterClass);
    }

    public static class Builder {
        private Location location;
        private final Map<Class<?>, Bundle> customEventExtras = new HashMap<>();

        public Builder addCustomEventExtrasBundle(Class<?> adapterClass, Bundle extras) {
            customEventExtras.put(adapterClass, extras);
            return this;
        }

        /**
         * This method and setContentUrl drop their argument here; the SDK's request sends them
         * with the ad call.
         */
        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle extras) {
            return this;
        }

        public Builder setLocation(Location location) {
            this.location = location;
            return this;
        }

        public Builder setContentUrl(String url) {
            return this;
        }

        public PublisherAdRequest build() {
            return new PublisherAdRequest(location, new HashMap<>(customEventExtras));
        }
    }
}
