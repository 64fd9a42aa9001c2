/*
 * Each public method subscribes to updateConfig from the repository. It swaps an empty stream for
 * a default-built UpdateConfig, logs the config, maps one field and takes the first value as a
 * Single. If the stream completes with nothing, the fallback value in first() is used. The dialog
 * check also needs the time the dialog was last shown, read from preferences.
 */
package com.anchorfree.hotspotshield.common;

import com.anchorfree.eliteapi.data.UpdateConfig;
import com.anchorfree.hotspotshield.common.log.Log2;
import com.anchorfree.hotspotshield.repository.AppPreferences;
import com.anchorfree.hotspotshield.repository.ConfigRepository2;

import java.util.concurrent.TimeUnit;

/**
 * Decides on update dialogs and required updates from the remote update config. Any failure falls
 * back to false or an empty URL.
 */
public class VersionEnforcer {

    private static final String TAG = "VersionEnforcer";
    private final AppPreferences preferences;
    private final ConfigRepository2 eliteRepository;

    public VersionEnforcer(AppPreferences preferences, ConfigRepository2 eliteRepository) {
        this.preferences = preferences;
        this.eliteRepository = eliteRepository;
    }

    public io.reactivex.Single<Boolean> isUpdateDialogDue() {
        Log2.ignore(TAG);
        // The time and the diff are computed when this method is called, not on subscription, so a
        // Single kept and subscribed later uses the earlier diff.
        long time = System.currentTimeMillis();
        // When the key is missing the default is the current time, which makes the diff 0.
        // isDialogDue reads a diff of 0 as never shown.
        long dialogLastShownTime = preferences.getLong2("last_update_dialog_ts", time);
        long timeDiffFromLastDialogShown = time - dialogLastShownTime;

        return eliteRepository
                .updateConfig()
                .switchIfEmpty(io.reactivex.Observable.just(UpdateConfig.newBuilder().build()))
                .doOnNext(VersionEnforcer::logDialogResponse)
                .map(UpdateConfig::getUpdateAvailable)
                .map(updateAvailable -> isDialogDue(timeDiffFromLastDialogShown, updateAvailable))
                .first(false);
    }

    private static void logDialogResponse(UpdateConfig config) throws Exception {
        Log2.debug(TAG, config.toString());
    }

    /**
     * Example: updateAvailable 70000 and last shown 25 hours ago gives a diff of 90,000,000 ms,
     * more than 86,400,000, so true. Shown 2 hours ago gives false. A stored time later than now
     * gives a negative diff, which is also false.
     */
    private static Boolean isDialogDue(long timeDiffFromLastDialogShown, Integer updateAvailable) throws Exception {
        // Compared against the same 70000 threshold that isRequiredVersionNewer uses.
        boolean updateAvailableIsNewer = updateAvailable >= 70000;
        boolean updateDialogNotYetShown = timeDiffFromLastDialogShown == 0;
        boolean updateDialogShownMoreThenDayAgo = timeDiffFromLastDialogShown > TimeUnit.DAYS.toMillis(1);
        return updateAvailableIsNewer && (updateDialogNotYetShown || updateDialogShownMoreThenDayAgo);
    }

    public io.reactivex.Single<Boolean> isUpdateRequired() {
        Log2.ignore(TAG);
        return eliteRepository
                .updateConfig()
                .switchIfEmpty(io.reactivex.Observable.just(UpdateConfig.newBuilder().build()))
                .doOnNext(VersionEnforcer::logVersionResponse)
                .map(UpdateConfig::getUpdateRequired)
                .map(VersionEnforcer::isRequiredVersionNewer)
                .first(false);
    }

    private static void logVersionResponse(UpdateConfig config) throws Exception {
        Log2.debug(TAG, config.toString());
    }

    /**
     * An update is required when the required update value is at least 70000.
     */
    private static Boolean isRequiredVersionNewer(Integer version) throws Exception {
        return version >= 70000;
    }

    /**
     * Emits the URL field as is. The empty-string fallback applies only when the stream completes
     * without a value.
     */
    public io.reactivex.Single<String> getUpdateUrl() {
        Log2.ignore(TAG);
        return eliteRepository
                .updateConfig()
                .switchIfEmpty(io.reactivex.Observable.just(UpdateConfig.newBuilder().build()))
                .doOnNext(VersionEnforcer::logUrlResponse)
                .map(UpdateConfig::getUrl)
                .first("");
    }

    private static void logUrlResponse(UpdateConfig config) throws Exception {
        Log2.debug(TAG, config.toString());
    }

}
