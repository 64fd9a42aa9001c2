/*
 * Supplies a persistent device id and a per-device sampling percentile derived from it. The id
 * comes from preferences, then from a serial provider, then from hardware identifiers, and finally
 * from random hex until it is neither empty nor blacklisted; the result is stored back. Generated
 * ids end in a two-character md5 checksum. A replaced id is announced by a delayed broadcast, and
 * explicit regeneration also posts an event-bus event.
 */
package com.anchorfree.hotspotshield.repository;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.anchorfree.hotspotshield.BuildFlags;
import com.anchorfree.hotspotshield.common.StringUtils;
import com.anchorfree.hotspotshield.common.log.Log2;
import com.anchorfree.hotspotshield.common.storage.DeviceIdProvider;
import com.anchorfree.hotspotshield.di.EventBus;
import com.anchorfree.hotspotshield.events.accountEvents.DeviceIdRegeneratedEvent;
import com.anchorfree.hotspotshield.tracking.events.HashRegenerationEvent;

import dagger.Lazy;

import hssb.android.free.app.R;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.UUID;

import javax.inject.Provider;

public class DeviceIdSource {
    private static final String TAG = "DeviceIdSource";
    /**
     * Chosen by a build flag; every generated id starts with it.
     */
    private static final String hashPrefix = BuildFlags.bugsnagEnabled ? "G" : "R";

    private final Context context;
    private final AppPreferences preferences;
    private final SharedPrefsStore idGenerator;
    /**
     * Ids from this resource array count as invalid, just like empty ones.
     */
    private final List<String> blacklist;
    private final Lazy<EventBus> trackerLazy;
    private final Provider<TelephonyManager> telephonyProvider;
    private final DeviceIdProvider serialProvider;

    public DeviceIdSource(Context context,
                          AppPreferences preferences,
                          SharedPrefsStore idGenerator,
                          DeviceIdProvider serialProvider,
                          Lazy<EventBus> trackerLazy,
                          Provider<TelephonyManager> telephonyProvider) {
        this.context = context;
        this.preferences = preferences;
        this.idGenerator = idGenerator;
        this.trackerLazy = trackerLazy;
        this.telephonyProvider = telephonyProvider;
        this.serialProvider = serialProvider;
        blacklist = Arrays.asList(context.getResources().getStringArray(R.array.hash_blacklist));
    }

    /**
     * Takes the last two hex digits of md5(deviceId + input) as 0–255 and scales them to 0–100,
     * truncating. "ff" gives 255, which becomes 100, and "80" gives 128, which becomes 50. The
     * same device and input always give the same value, and any failure leaves 100.
     */
    public int getSampleChance(String input) {
        int value = 100;
        try {
            String hash = StringUtils.md5(getDeviceId() + input);
            value = Integer.parseInt(hash.substring(hash.length() - 2, hash.length()), 16);
            value = (int) (((double) value) / 255 * 100);
        } catch (Throwable e) {
            Log2.warning(TAG, e.getMessage(), e);
        }
        Log2.info(TAG, "hashPercentile = " + value);
        return value;
    }

    @SuppressLint("HardwareIds")
    public String getDeviceId() {
        String preferredId = preferences.getString("device_id", "");
        String serialId = preferredId;
        boolean isNewId = false;

        // A valid stored id is used as is; otherwise the serial provider is asked.
        if (isInvalidId(serialId)) {
            serialId = readSerialId(context);
        }

        // A derived id counts as new, which later triggers the version marker.
        if (isInvalidId(serialId)) {
            serialId = generateSerialBasedId(context);
            isNewId = true;
        }

        String deviceId = serialId;
        // Repeats until the random id passes the blacklist check.
        while (isInvalidId(deviceId)) {
            deviceId = generateRandomId(hashPrefix);
            isNewId = true;
        }

        // Preferences are written only when the id changed, and the version marker only for ids
        // generated here.
        if (!deviceId.equals(preferredId)) {
            preferences.putString("device_id", deviceId);
            if (isNewId) {
                preferences.putInt("hash_generated_by_version", 70000);
            }
        }

        // A random id replaced the serial-based one
        if (!deviceId.equals(serialId)) {
            broadcastHashUpdate(deviceId, serialId, true);
        }
        return deviceId;
    }

    /**
     * Package-private. It always produces a fresh random id and overwrites the stored one,
     * whatever its state.
     */
    String regenerateDeviceId() {
        return storeNewDeviceId(hashPrefix);
    }

    private String storeNewDeviceId(String hashPrefix) {
        Log2.ignore(TAG);
        String randomId = generateRandomId(hashPrefix);
        String oldHashId = preferences.getString("device_id", "");
        preferences.putString("device_id", randomId);
        broadcastHashUpdate(randomId, oldHashId, false);
        trackerLazy.get().post(new DeviceIdRegeneratedEvent());
        return randomId;
    }

    private void broadcastHashUpdate(String newHash, String prevHash, boolean isChecksumChanged) {
        Log2.verbose(TAG, "\nold = " + prevHash + "\nnew = " + newHash);
        HashRegenerationEvent event = new HashRegenerationEvent(prevHash, newHash, isChecksumChanged);
        Intent intent = new Intent("hssb.android.free.app.HASH_UPDATED");
        intent.putExtra("event", event);
        // The no-argument Handler posts to the calling thread's looper; the broadcast goes out 10
        // seconds later.
        new Handler().postDelayed(() ->
                sendHashBroadcast(intent), 10000);
    }

    private void sendHashBroadcast(Intent intent) {
        context.sendBroadcast(intent);
    }

    @SuppressLint("HardwareIds")
    private String generateSerialBasedId(Context context) {
        // Concatenates the serial, the IMEI and the Android id. If that is empty or blacklisted, a
        // random UUID is hashed instead. The prefix plus 32 uppercase hex digits gives 33
        // characters, and appendChecksum then replaces the last two.
        String input = Build.SERIAL + getImei() + Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String md5 = StringUtils.md5(isInvalidId(input) ? UUID.randomUUID().toString() : input).toUpperCase(Locale.ENGLISH);
        return appendChecksum(hashPrefix + md5);
    }

    private String getImei() {
        String imei = "";
        // The IMEI is read only below API 23; in other cases, on a null result or on
        // SecurityException, it stays empty.
        if (android.os.Build.VERSION.SDK_INT < 23) {
            TelephonyManager telephonyManager = telephonyProvider.get();
            if (telephonyManager != null) {
                try {
                    imei = telephonyManager.getDeviceId();
                    if (imei == null) {
                        imei = "";
                    }
                } catch (SecurityException e) {
                    Log2.warning(TAG, "Unable to read IMEI. error:" + e.getMessage(), e);
                }
            }
        }
        return imei;
    }

    private boolean isInvalidId(String extraId) {
        return StringUtils.isEmpty(extraId)
                || blacklist.contains(extraId);
    }

    private String readSerialId(Context context) {
        return serialProvider.getDeviceId(context);
    }

    /**
     * Builds the prefix and "-", appends hex chunks until there are at least 33 characters, cuts
     * to 33 and uppercases. The last two characters are then replaced by the checksum.
     */
    private String generateRandomId(String hashPrefix) {
        Random r = new Random();
        StringBuilder sb = new StringBuilder(hashPrefix + "-");
        while (sb.length() < 33) {
            sb.append(Integer.toHexString(r.nextInt()));
        }
        String input = sb.toString().substring(0, 33).toUpperCase(Locale.ENGLISH);
        return appendChecksum(input);
    }

    // Replaces the last two characters with the last two of the md5 of the rest
    private String appendChecksum(String input) {
        int length = input.length();
        // Input must have at least two characters. A 33-character id keeps 31 and gains 2 checksum
        // characters, so its length stays 33.
        input = input.substring(0, length - 2);

        String checksum = StringUtils.md5(input).toUpperCase(Locale.ENGLISH);
        int checksumLen = checksum.length();
        checksum = checksum.substring(checksumLen - 2, checksumLen);
        return input.concat(checksum);
    }
}
