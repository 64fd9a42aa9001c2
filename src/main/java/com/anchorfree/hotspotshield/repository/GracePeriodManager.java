/*
 * Keeps a one-day grace window as an absolute end time in milliseconds under the "grace_period"
 * preference. Activating stores now plus 24 hours, and clearing stores 0, which every real clock
 * is already past. While the end has not passed, a user status can be swapped for a built one
 * holding a single active grace-period package. Every reader goes to the stored value, so the
 * in-period check, the built package's expiry and the observed stream all see the same end time.
 */
package com.anchorfree.hotspotshield.repository;

import com.anchorfree.eliteapi.data.PackageDetail;
import com.anchorfree.eliteapi.data.UserStatus;
import com.anchorfree.hotspotshield.common.log.Log2;

import io.reactivex.Observable;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

public class GracePeriodManager {
    private final AppPreferences preferences;

    public GracePeriodManager(AppPreferences preferences) {
        this.preferences = preferences;
    }

    public void activateGracePeriod() {
        Log2.ignore("GracePeriod");
        long millis = System.currentTimeMillis();
        long millisInDay = TimeUnit.DAYS.toMillis(1);
        // For example, now = 1,000,000 gives end = 87,400,000; calling again restarts the day from
        // the new now instead of extending the old end.
        long gracePeriodEnd = millis + millisInDay;
        preferences.putLong2("grace_period", gracePeriodEnd);
    }

    public void clearGracePeriod() {
        Log2.ignore("GracePeriod");
        preferences.putLong2("grace_period", 0L);
    }

    public boolean isInGracePeriod() {
        // The check is inclusive, so the exact end millisecond still counts; the default of 0
        // (never set or cleared) makes this false.
        return System.currentTimeMillis() <= getGracePeriodEnd();
    }

    Observable<Long> observeGracePeriod() {
        // Emits the stored end at once and again after each write, including a clear to 0.
        return preferences.observeLong("grace_period", 0L);
    }

    UserStatus applyGracePeriod(UserStatus userStatus) {
        if (isInGracePeriod()) {
            return buildGracePeriodStatus(userStatus);
        } else {
            return userStatus;
        }
    }

    private long getGracePeriodEnd() {
        return preferences.getLong2("grace_period", 0);
    }


    /**
     * The original packages are dropped for the single grace package. With a null status the
     * result is anonymous, with login "" and one device allowed and used; otherwise login,
     * anonymity and device counts are copied.
     */
    private UserStatus buildGracePeriodStatus(UserStatus status) {
        PackageDetail elitePackageDetail = PackageDetail.newBuilder()
                .setId(PackageDetail.PackageType.ELITE_GRACE_PERIOD)
                .setIsActive(true)
                .setExpirationTimeMs(getGracePeriodEnd())
                .build();
        return UserStatus.newBuilder()
                .setLogin(status != null ? status.getLogin() : "")
                .setPackageDetails(Collections.singletonList(elitePackageDetail))
                .setAnonymous(status == null || status.isAnonymous())
                .setDevicesMax(status != null ? status.getDevicesMax() : 1)
                .setDevicesUsed(status != null ? status.getDevicesUsed() : 1)
                .build();
    }

}
