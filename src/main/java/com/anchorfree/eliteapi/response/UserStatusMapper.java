/*
 * Maps a protobuf UserStatus into the app's UserStatus. It copies login, device counts and the
 * anonymous flag, and converts each package with its expiration time in milliseconds. It also
 * derives two flags by scanning the Android subscriptions list for specific status codes.
 */
package com.anchorfree.eliteapi.response;

import com.anchorfree.eliteapi.data.PackageDetail;
import com.anchorfree.eliteapi.data.UserStatus;

import java.util.ArrayList;
import java.util.List;

import proto.api.GoogleSubscriptionOuterClass;
import proto.api.PackageOuterClass;
import proto.api.UserStatusOuterClass;

public class UserStatusMapper {
    public UserStatus mapUserStatus(UserStatusOuterClass.UserStatus userStatus) {

        // Both flags start false and stay false when there are no Android subscriptions.
        boolean hasActiveSubscription = false;
        boolean hasExpiredSubscription = false;

        UserStatusOuterClass.UserStatus.AndroidParams androidParams = userStatus.getAndroidParams();

        // Skips the scan when the params are absent or the list is empty.
        if (androidParams != null && androidParams.getSubscriptionsCount() > 0) {
            List<GoogleSubscriptionOuterClass.GoogleSubscription> subscriptionList = androidParams.getSubscriptionsList();

            for (GoogleSubscriptionOuterClass.GoogleSubscription s : subscriptionList) {
                // Stops early once both flags are set, since later entries cannot change either
                // one.
                if (hasExpiredSubscription && hasActiveSubscription) {
                    break;
                }

                if (!hasExpiredSubscription) {
                    // Any subscription with status 4 sets the on-hold flag, and once true it is
                    // never reset.
                    hasExpiredSubscription = s.getStatus() == 4;
                }

                if (!hasActiveSubscription) {
                    // Any status 3 sets the grace-period flag. For example, statuses [3, 1, 4]
                    // give both flags true, while [1, 2] leave both false.
                    hasActiveSubscription = s.getStatus() == 3;
                }
            }
        }

        return UserStatus.newBuilder()
                .setLogin(userStatus.getLogin())
                .setDevicesMax(userStatus.getDevicesMax())
                .setDevicesUsed(userStatus.getDevicesUsed())
                .setPackageDetails(mapPackages(userStatus.getPackagesList()))
                .setOnHold(hasExpiredSubscription)
                .setInGracePeriod(hasActiveSubscription)
                .setAnonymous(userStatus.getIsAnonymous())
                .build();
    }

    /**
     * Converts each package in order. The package id maps by numeric value into PackageType, and
     * the expiration value is scaled by 1000L, so 1700000000 becomes 1700000000000.
     */
    private List<PackageDetail> mapPackages(List<PackageOuterClass.Package> packagesList) {
        List<PackageDetail> packages = new ArrayList<>();
        for (PackageOuterClass.Package packagePb : packagesList) {
            PackageDetail packageDetail = PackageDetail.newBuilder()
                    .setId(PackageDetail.PackageType.forNumber(packagePb.getId().getNumber()))
                    .setExpirationTimeMs(packagePb.getExpirationDate() * 1000L)
                    .setIsActive(packagePb.getIsActive())
                    .build();
            packages.add(packageDetail);
        }
        return packages;
    }
}
