/*
 * Resolves the user's country code and an approximate location. getCountryCode tries the SIM, then
 * the mobile network, then the device locale, and upper-cases the result. getLocation returns the
 * cached descriptor from AppPreferences while it is under two days old; otherwise it asks the ads
 * config for a server-supplied location, falls back to geocoding the carrier country, and caches
 * whichever succeeds. PaymentUtils country lists are matched against these codes ignoring case.
 */
package com.anchorfree.hotspotshield.common.location;

import android.content.Context;
import android.location.Location;
import android.os.Build;
import android.os.LocaleList;
import androidx.annotation.IntDef;
import android.telephony.TelephonyManager;

import com.anchorfree.eliteapi.data.AdsConfig;
import com.anchorfree.hotspotshield.geo.GeoGenerator;
import com.anchorfree.hotspotshield.common.AppSchedulers;
import com.anchorfree.hotspotshield.common.PaymentUtils;
import com.anchorfree.hotspotshield.common.Preconditions;
import com.anchorfree.hotspotshield.common.StringUtils;
import com.anchorfree.hotspotshield.common.log.Log2;
import com.anchorfree.hotspotshield.repository.AppPreferences;
import com.anchorfree.hotspotshield.repository.ConfigRepository2;
import com.anchorfree.hotspotshield.repository.SharedPrefsStore;

import dagger.Lazy;

import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton public class LocationSource {

    /**
     * 2 days is 172,800,000 ms; isFresh compares the age strictly against it.
     */
    private static final long maxAgeMillis = TimeUnit.DAYS.toMillis(2);

    private final Context context;
    private final GeoGenerator geocoder;
    private final AppPreferences locationRepository;
    private final Lazy<ConfigRepository2> eliteRepository;
    private final AppSchedulers schedulers;
    private final SharedPrefsStore preferences;

    @Inject
    public LocationSource(Context context,
                          GeoGenerator geocoder,
                          AppPreferences locationRepository,
                          Lazy<ConfigRepository2> eliteRepository,
                          SharedPrefsStore preferences,
                          AppSchedulers schedulers) {
        this.context = context;
        this.locationRepository = locationRepository;
        this.eliteRepository = eliteRepository;
        this.schedulers = schedulers;
        this.preferences = preferences;
        this.geocoder = geocoder;
    }

    /**
     * The carrier code wins whenever it is non-empty. Example: carrier gives "" and locale gives
     * "fr", so the result is "FR".
     */
    public String getCountryCode() {
        String countryCode = getCarrierCountryCode();
        if (StringUtils.isEmpty(countryCode)) {
            countryCode = getLocaleCountryCode();
            Log2.debug("LocationSource", "local country = " + countryCode);
        }
        return countryCode.toUpperCase(Locale.US);
    }

    public Maybe<LocationDescriptor> getLocation() {
        Log2.ignore("LocationSource");
        // Maybe.fromCallable completes empty when the stored value is null, so a missing cache and
        // a stale one both fall through to resolveLocation; only that branch is moved to the IO
        // scheduler.
        return  Maybe.fromCallable(locationRepository::getLastKnownLocation)
                .filter((LocationDescriptor l) -> isFresh(l))
                .switchIfEmpty(resolveLocation());
    }

    private Maybe<LocationDescriptor> resolveLocation(){
        // The server location comes first and the geocoded carrier country only if the server
        // gives nothing; errors are logged and still propagated, and only a success is written
        // back as the cached location, carrying a fresh timestamp.
        return fetchRemoteLocation()
                .switchIfEmpty(fetchDeviceLocation())
                .doOnError(LocationSource::logLocationError)
                .doOnSuccess(locationRepository::setLastKnownLocation)
                .subscribeOn(schedulers.getIoScheduler());
    }

    private static void logLocationError(Throwable err) throws Exception {
        Log2.warning("LocationSource", err.getMessage(), err);
    }

    private boolean isFresh(LocationDescriptor l) {
        // Example: a descriptor stored 47 hours ago is fresh; at 48 hours or more it is not.
        return (System.currentTimeMillis() - l.getTimestamp()) < maxAgeMillis;
    }

    private Maybe<LocationDescriptor> fetchRemoteLocation() {
        Log2.ignore("LocationSource");
        // The config repository is built inside the callable, and only the first emitted ads
        // config is used; a config without a location makes this Maybe complete empty so the
        // device fallback runs.
        return Single.fromCallable(eliteRepository::get).flatMapObservable(ConfigRepository2::adsConfig).firstElement()
                .filter(LocationSource::hasLocation)
                .map(LocationSource::extractLocation)
                .map(LocationSource::toRemoteDescriptor);
    }

    private static boolean hasLocation(AdsConfig c) throws Exception {
        return c.toLocation() != null;
    }

    private static Location extractLocation(AdsConfig c) throws Exception {
        return Preconditions.requireNonNull(c.toLocation());
    }

    private static LocationDescriptor toRemoteDescriptor(Location l) throws Exception {
        return new LocationDescriptor(l, LocationSource.Sources.REMOTE_SERVER);
    }

    private Maybe<LocationDescriptor> fetchDeviceLocation() {
        return Maybe.fromCallable(this::geocodeCountry).map(LocationSource::toDeviceDescriptor);
    }

    private Location geocodeCountry() throws Exception {
        // Uses the carrier code, which may be empty; a null from the geocoder completes the Maybe
        // empty.
        return geocoder.getLocation(getCarrierCountryCode());
    }

    private static LocationDescriptor toDeviceDescriptor(Location l) throws Exception {
        return new LocationDescriptor(l, LocationSource.Sources.DEVICE);
    }


    public String getCarrierCountryCode() {
        // Stays empty when no two-letter code is found or any Throwable is thrown, so this method
        // never returns null.
        String countryCode = "";
        try {
            final TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (manager != null) {
                String simCountry = manager.getSimCountryIso();
                Log2.debug("LocationSource", "sim country = " + simCountry);

                if (simCountry != null && simCountry.length() == 2) { // sim country present
                    countryCode = simCountry;
                } else if(manager.getPhoneType() != TelephonyManager.PHONE_TYPE_CDMA){
                    String networkCountry = manager.getNetworkCountryIso();
                    Log2.debug("LocationSource", "net country = " + networkCountry);

                    if (networkCountry != null && networkCountry.length() == 2) { // network country present
                        countryCode = networkCountry;
                    }
                }
            }
        } catch (Throwable e) {
            Log2.verbose("LocationSource", e.getMessage(), e);
        }
        Log2.debug("LocationSource", countryCode);
        return countryCode;
    }

    public String getLocaleCountryCode() {
        Log2.ignore("LocationSource");
        // From API 24 the first entry of the locale list is used; older versions, or an empty
        // list, fall back to the configuration's single locale field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            LocaleList localeList = context.getResources().getConfiguration().getLocales();
            if (localeList.size() > 0) {
                return localeList.get(0).getCountry();
            }
        }
        return context.getResources().getConfiguration().locale.getCountry();
    }


    /**
     * Passes the raw, possibly lower-case carrier code; containsCountry ignores case, so it still
     * matches upper-case list entries.
     */
    public boolean isCarrierCountryListed() {
        return containsCountry(PaymentUtils.CARRIER_COUNTRY_CODES, getCarrierCountryCode());
    }

    /**
     * Checks the code from getCountryCode, carrier first and locale as fallback, against the
     * locale list.
     */
    public boolean isLocaleCountryListed() {
        return containsCountry(PaymentUtils.LOCALE_COUNTRY_CODES, getCountryCode());
    }

    /**
     * Linear scan returning true on the first match and false for an empty list.
     */
    private boolean containsCountry(List<String> countries, String countryCode) {
        for (String country: countries) {
            if (countryCode.equalsIgnoreCase(country)) {
                return true;
            }
        }
        return false;
    }

    @IntDef({Sources.REMOTE_SERVER, Sources.DEVICE})
    public @interface Sources {
        int REMOTE_SERVER = 1;
        int DEVICE = 2;
    }

}
