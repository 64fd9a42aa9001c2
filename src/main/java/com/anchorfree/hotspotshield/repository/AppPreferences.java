/*
 * Typed getters and setters over the app's default SharedPreferences, each pairing a key constant
 * with a default returned when the key is absent. Writes here go through apply(), so they are
 * committed in the background without blocking the caller. Besides plain values, it keeps
 * connection counters, a trial-offer deadline fixed on first read and a last-known location stored
 * as float coordinates, with a zero latitude or longitude treated as no location. The context is
 * used only to read the default terms and policy URLs from string resources.
 */
package com.anchorfree.hotspotshield.repository;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.preference.PreferenceManager;

import com.anchorfree.hotspotshield.common.location.LocationDescriptor;
import com.anchorfree.hotspotshield.common.log.Log2;

import hssb.android.free.app.R;

import java.util.concurrent.TimeUnit;

public class AppPreferences extends SharedPrefsStore {

    private final Context context;

    public AppPreferences(Context appContext) {
        super(PreferenceManager.getDefaultSharedPreferences(appContext));
        this.context = appContext;
    }

    /**
     * Defaults to "optimal" when no country has been chosen.
     */
    public String getSelectedCountry() {
        return getSharedPreferences().getString(SELECTED_COUNTRY, "optimal");
    }

    public void setSelectedCountry(String selectedCountry) {
        getSharedPreferences().edit().putString(SELECTED_COUNTRY, selectedCountry).apply();
    }

    /**
     * Falls back to a string resource when no URL is stored.
     */
    public String getTosUrl() {
        return getSharedPreferences().getString(TOS_URL, context.getString(R.string.default_tos_url));
    }

    public String getPolicyUrl() {
        return getSharedPreferences().getString(POLICY_URL, context.getString(R.string.default_policy_url));
    }

    /**
     * Zero means no access has been recorded.
     */
    public long getAppAccessTimestamp() {
        return getSharedPreferences().getLong(APP_ACCESS_TIMESTAMP, 0);
    }

    public void setAppAccessTimestamp(long ts) {
        getSharedPreferences().edit().putLong(APP_ACCESS_TIMESTAMP, ts).apply();
    }

    public long getLastAdTimestamp() {
        return getSharedPreferences().getLong(LAST_AD_TIMESTAMP, 0);
    }

    public void setLastAdTimestamp(long ts) {
        getSharedPreferences().edit().putLong(LAST_AD_TIMESTAMP, ts).apply();
    }

    /**
     * Defaults to two minutes, which is 120000 ms.
     */
    public long getAdTimeout() {
        return getSharedPreferences().getLong(AD_TIMEOUT, TimeUnit.MINUTES.toMillis(2));
    }

    public void setAdTimeout(long ts) {
        getSharedPreferences().edit().putLong(AD_TIMEOUT, ts).apply();
    }

    /**
     * Also gates the rate-us banner bookkeeping in recordSuccessfulConnection().
     */
    public boolean isLoveDialogShown() {
        return getSharedPreferences().getBoolean(LOVE_DIALOG_SHOWN, false);
    }

    public void setLoveDialogShown(boolean value) {
        getSharedPreferences().edit().putBoolean(LOVE_DIALOG_SHOWN, value).apply();
    }

    /**
     * Zero until recordSuccessfulConnection() stores a streak value that is a multiple of five.
     */
    public int getRateUsBannerConnectionNumber() {
        return getSharedPreferences().getInt(RATE_US_BANNER_SHOW_ON_CONNECTION_NUMBER, 0);
    }

    public void setRateUsBannerConnectionNumber(int value) {
        getSharedPreferences().edit().putInt(RATE_US_BANNER_SHOW_ON_CONNECTION_NUMBER, value).apply();
    }

    public String getGoogleAdId() {
        return getSharedPreferences().getString(GOOGLE_ADVERTISING_ID, "");
    }

    public void setGoogleAdId(String googleAdId) {
        getSharedPreferences().edit().putString(GOOGLE_ADVERTISING_ID, googleAdId).apply();
    }

    /**
     * Empty string when nothing is stored; this value seeds the token comparison in
     * RegisterFirebaseTokenOperation.
     */
    public String getFirebaseToken() {
        return getSharedPreferences().getString(FIREBASE_TOKEN, "");
    }

    public void setFirebaseToken(String value) {
        getSharedPreferences().edit().putString(FIREBASE_TOKEN, value).apply();
    }

    /**
     * Consecutive successes since the last resetSuccessStreak(); getSuccessCount() keeps the
     * all-time total.
     */
    public int getSuccessStreak() {
        return getSharedPreferences().getInt(SUCCESS_STREAK, 0);
    }

    /**
     * Written only by recordSuccessfulConnection(), as System.currentTimeMillis() at that moment.
     */
    public long getLastSuccessfulConnectTimestamp() {
        return getSharedPreferences().getLong(LAST_SUCCESSFUL_CONNECT_TIMESTAMP , 0);
    }

    /**
     * Zero until setLastBatteryOptimizationTimestamp() is called.
     */
    public long getLastBatteryOptimizationTimestamp() {
        return getSharedPreferences().getLong(LAST_BATTERY_OPTIMIZATION_TS , 0);
    }

    public void setLastBatteryOptimizationTimestamp(long ts) {
        getSharedPreferences().edit().putLong(LAST_BATTERY_OPTIMIZATION_TS , ts).apply();
    }

    public void setForceTrial(boolean forceTrial) {
        getSharedPreferences()
                .edit()
                .putBoolean(FORCE_TRIAL, forceTrial)
                .apply();
    }

    public void setNoClose(boolean noClose) {
        getSharedPreferences().edit().putBoolean(NO_CLOSE, noClose).apply();
    }

    /**
     * False unless setForceTrial(true) has been called.
     */
    public boolean isForceTrial() {
        return getSharedPreferences().getBoolean(FORCE_TRIAL, false);
    }

    public boolean isTosAccepted() {
        return getBoolean2(TOS, false);
    }

    public void markTosAccepted() {
        getSharedPreferences().edit().putBoolean(TOS, true).apply();
    }


    public long getLastSubscriptionOnHoldDialog() {
        return getSharedPreferences().getLong(SUBSCRIPTION_ON_HOLD_DIALOG, 0);
    }

    /**
     * Stores the current wall-clock time rather than a flag; zero from the getter means the dialog
     * was never shown.
     */
    public void markSubscriptionOnHoldDialogShown() {
        getSharedPreferences().edit()
                .putLong(SUBSCRIPTION_ON_HOLD_DIALOG, System.currentTimeMillis())
                .apply();
    }

    /**
     * Zero when no re-engagement start has been stored.
     */
    public long getReEngagementStartTime() {
        return getSharedPreferences().getLong(RE_ENGAGEMENT_START_TIME, 0);
    }

    public void setReEngagementStartTime(long ts) {
        getSharedPreferences().edit().putLong(RE_ENGAGEMENT_START_TIME, ts).apply();
    }

    public long getReEngagementLastCheckTimestamp() {
        return getSharedPreferences().getLong(RE_ENGAGEMENT_LAST_CHECK_TIME, 0);
    }

    public void setReEngagementLastCheckTimestamp(long ts) {
        getSharedPreferences().edit().putLong(RE_ENGAGEMENT_LAST_CHECK_TIME, ts).apply();
    }

    /**
     * Compares against an empty string when nothing is stored, so in that case only an empty url
     * matches; a null url throws.
     */
    public boolean matchesLastCustomerSurveyUrl(String url) {
        return url.equals(getSharedPreferences().getString(LAST_CUSTOMER_SURVEY_URL, ""));
    }

    public void setLastCustomerSurveyUrl(String url) {
        getSharedPreferences().edit().putString(LAST_CUSTOMER_SURVEY_URL, url).apply();
    }

    /**
     * Synchronized so two concurrent first calls on this instance cannot store different
     * deadlines. Example: a first read at time T stores and returns T plus 604800000 ms (seven
     * days), and later reads return that same value until the key is cleared.
     */
    public synchronized long getTrialOfferExpirationTime() {
        long expires = getSharedPreferences().getLong(TRIAL_OFFER_EXPIRATION_TIME, 0);
        if (expires == 0) {
            expires = System.currentTimeMillis() + TimeUnit.DAYS.toMillis(7);
            getSharedPreferences().edit()
                    .putLong(TRIAL_OFFER_EXPIRATION_TIME, expires)
                    .apply();
        }
        return expires;
    }

    /**
     * Both counters are read before the editor opens and are written together in one apply(),
     * along with the current time.
     */
    public void recordSuccessfulConnection() {
        int successStreak = getSuccessStreak() + 1;
        int successCount = getSuccessCount() + 1;
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putInt(SUCCESS_STREAK, successStreak);
        editor.putInt(SUCCESS_COUNT, successCount);
        editor.putLong(LAST_SUCCESSFUL_CONNECT_TIMESTAMP, System.currentTimeMillis());
        // Applies only while the love dialog has not been shown. A streak of 5, 10, 15 and so on
        // is recorded as the rate-us banner connection number. For example, going from 9 to 10
        // stores 10, while reaching 11 stores nothing.
        if (!isLoveDialogShown()) {
            if (successStreak > 0 && successStreak % 5 == 0) {
                editor.putInt(RATE_US_BANNER_SHOW_ON_CONNECTION_NUMBER, successStreak);
            }
        }
        editor.apply();
    }

    /**
     * Leaves the total success count and the rate-us banner number untouched.
     */
    public void resetSuccessStreak() {
        getSharedPreferences().edit().putInt(SUCCESS_STREAK, 0).apply();
    }

    public int getSuccessCount() {
        return getSharedPreferences().getInt(SUCCESS_COUNT, 0);
    }

    public void markPrivacyPolicyUpdateViewed() {
        getSharedPreferences().edit().putLong(KEY_PRIVACY_POLICY_UPDATE_VIEWED, System.currentTimeMillis()).apply();
    }

    /**
     * Zero until markPrivacyPolicyUpdateViewed() stores the current time.
     */
    public long getPrivacyPolicyUpdateViewed() {
        return getSharedPreferences().getLong(KEY_PRIVACY_POLICY_UPDATE_VIEWED, 0);
    }

    /**
     * Returns null unless both stored coordinates are non-zero, so a real location on the equator
     * or the prime meridian reads as absent. Only latitude and longitude are restored into the
     * Location, and the source and timestamp are passed alongside it.
     */
    public LocationDescriptor getLastKnownLocation() {
        SharedPreferences prefs = getSharedPreferences();
        float locationLat = prefs.getFloat(LAST_KNOWN_LOCATION_LAT, 0.0f);
        float locationLon = prefs.getFloat(LAST_KNOWN_LOCATION_LON, 0.0f);
        int locationSource = prefs.getInt(LAST_KNOWN_LOCATION_SOURCE, 0);
        long locationTs = prefs.getLong(LAST_KNOWN_LOCATION_TS, 0);
        if (locationLat != 0 && locationLon != 0) {
            Location location = new Location("hssb.android.free.app");
            location.setLatitude(locationLat);
            location.setLongitude(locationLon);
            Log2.debug(TAG, location.toString());
            return new LocationDescriptor(location, locationSource, locationTs);
        }
        return null;
    }

    /**
     * Skips the write without notice when either coordinate is zero, matching the getter's test.
     * Coordinates are narrowed from double to float, so near 40 degrees the precision kept is a
     * few millionths of a degree. A null descriptor throws at the log call.
     */
    public void setLastKnownLocation(LocationDescriptor descriptor) {
        Log2.verbose(TAG, descriptor.toString());
        Location location = descriptor.getLocation();
        double locationLat = location.getLatitude();
        double locationLon = location.getLongitude();
        if (locationLat != 0 && locationLon != 0) {
            SharedPreferences.Editor editor = getSharedPreferences().edit();
            editor.putFloat(LAST_KNOWN_LOCATION_LAT, (float) locationLat);
            editor.putFloat(LAST_KNOWN_LOCATION_LON, (float) locationLon);
            editor.putInt(LAST_KNOWN_LOCATION_SOURCE, descriptor.getLocationSource());
            editor.putLong(LAST_KNOWN_LOCATION_TS, descriptor.getTimestamp());
            editor.apply();
        }
    }

    /**
     * Log tag used by the location methods.
     */
    private static final String TAG = "RxSharedPreferences";

    // Shared Preferences for this type
    private static final String SELECTED_COUNTRY = "selected_country";
    private static final String TOS_URL = "tos_url";
    private static final String POLICY_URL = "policy_url";
    private static final String APP_ACCESS_TIMESTAMP = "app_access_ts";
    private static final String LAST_AD_TIMESTAMP = "last_ad_ts";
    private static final String AD_TIMEOUT = "ad_timeout";
    private static final String LOVE_DIALOG_SHOWN = "love_dialog_shown";
    private static final String RATE_US_BANNER_SHOW_ON_CONNECTION_NUMBER = "show_rate_us_banner_on_connection_number";
    private static final String GOOGLE_ADVERTISING_ID = "google_ad_id";
    private static final String FIREBASE_TOKEN = "firebase_token";
    private static final String SUCCESS_STREAK = "success_streak";
    private static final String SUCCESS_COUNT = "success_count";
    private static final String LAST_SUCCESSFUL_CONNECT_TIMESTAMP =
            "last_successful_connect_timestamp";
    private static final String LAST_BATTERY_OPTIMIZATION_TS = "last_battery_optimization_ts";
    private static final String FORCE_TRIAL = "force_trial";
    private static final String NO_CLOSE = "no_close";
    private static final String TOS = "tos";
    private static final String SUBSCRIPTION_ON_HOLD_DIALOG = "last_subscription_on_hold_dialog";
    private static final String RE_ENGAGEMENT_START_TIME = "re_engagement_start_time";
    private static final String RE_ENGAGEMENT_LAST_CHECK_TIME = "re_engagement_last_check_timestamp";
    private static final String LAST_CUSTOMER_SURVEY_URL = "last_customer_survey_url";
    private static final String TRIAL_OFFER_EXPIRATION_TIME = "trial_offer_expiration_time";
    private static final String KEY_PRIVACY_POLICY_UPDATE_VIEWED = "key_privacy_policy_update_viewed";
    private static final String LAST_KNOWN_LOCATION_LAT = "last_known_location_lat";
    private static final String LAST_KNOWN_LOCATION_LON = "last_known_location_lon";
    private static final String LAST_KNOWN_LOCATION_SOURCE = "last_known_location_source";
    private static final String LAST_KNOWN_LOCATION_TS = "last_known_location_ts";
}
