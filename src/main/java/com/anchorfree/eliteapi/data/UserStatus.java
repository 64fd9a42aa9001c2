/*
 * Account state parsed from JSON or built with UserStatusBuilder: a list of PackageDetail entries
 * plus a login, device counts and anonymous, on-hold and grace flags. Most queries scan the
 * package list through two private getActivePackage overloads, which match each entry's id against
 * package types and ask whether the entry is active. Expiry checks compare each package's
 * expiration time with the clock at call time. removeExpiredPackages returns a filtered copy
 * instead of changing this object, and withActualPackages turns the list into a sorted,
 * plus-joined summary string.
 */
package com.anchorfree.eliteapi.data;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Account status with package details
 */
public class UserStatus {
    @SerializedName(value = "package_details", alternate = "packageDetails") private List<PackageDetail> packageDetails;
    @SerializedName(value = "login") private String login;
    @SerializedName(value = "devices_max", alternate = "devicesMax") private int devicesMax;
    @SerializedName(value = "devices_used", alternate = "devicesUsed") private int devicesUsed;
    @SerializedName(value = "is_anonymous", alternate = "isAnonymous") private boolean isAnonymous;
    @SerializedName(value = "is_on_hold", alternate = "isOnHold") private boolean isOnHold;
    /**
     * This flag is taken from the response as is, whereas isGracePeriod derives grace state from
     * the active packages, so the two can disagree.
     */
    @SerializedName(value = "in_grace_period", alternate = "inGracePeriod") private boolean inGracePeriod;

    private UserStatus(UserStatusBuilder builder) {
        packageDetails = builder.packageDetails;
        login = builder.login;
        devicesMax = builder.devicesMax;
        devicesUsed = builder.devicesUsed;
        isAnonymous = builder.isAnonymous;
        isOnHold = builder.isOnHold;
        inGracePeriod = builder.inGracePeriod;
    }

    public static UserStatusBuilder newBuilder() {
        return new UserStatusBuilder();
    }

    public List<PackageDetail> getPackageDetails() {
        return packageDetails;
    }

    public String getLogin() {
        return login;
    }

    public int getDevicesMax() {
        return devicesMax;
    }

    public int getDevicesUsed() {
        return devicesUsed;
    }

    public boolean isOnHold() {
        return isOnHold;
    }

    public boolean isInGracePeriod() {
        return inGracePeriod;
    }

    public boolean hasExpiredPackages(){
        // A package counts as expired from the exact millisecond of its expiration time: this
        // check uses <= and removeExpiredPackages uses >, so for one clock reading each package
        // falls on exactly one side.
        long currentTime = System.currentTimeMillis();
        for (PackageDetail p : getPackageDetails()) {
            if (p.getExpirationTimeMs() <= currentTime){
                return true;
            }
        }
        return false;
    }

    /**
     * Builds a new UserStatus holding only the packages whose expiration time is still in the
     * future and copies every other field; this instance is unchanged.
     */
    public UserStatus removeExpiredPackages(){
        long currentTime = System.currentTimeMillis();
        List<PackageDetail> activePackages = new ArrayList<>(getPackageDetails().size());
        for (PackageDetail p : getPackageDetails()) {
            if (p.getExpirationTimeMs() > currentTime){
                activePackages.add(p);
            }
        }
        return UserStatus.newBuilder()
                .setPackageDetails(activePackages)
                .setLogin(login)
                .setDevicesMax(devicesMax)
                .setDevicesUsed(devicesUsed)
                .setAnonymous(isAnonymous)
                .setOnHold(isOnHold)
                .setInGracePeriod(inGracePeriod)
                .build();
    }

    public long getEliteExpiration() {
        // An active ELITE package wins, the grace-period package is only a fallback, and 0 means
        // neither is active. For example, an active ELITE package expiring at 1000 gives 1000 even
        // if a grace package expires later.
        PackageDetail eliteInfo = getActivePackage(PackageDetail.PackageType.ELITE);
        if (eliteInfo == null) {
            eliteInfo = getActivePackage(PackageDetail.PackageType.ELITE_GRACE_PERIOD);
        }

        return eliteInfo != null ? eliteInfo.getExpirationTimeMs() : 0;
    }

    public long getBusinessExpiration() {
        PackageDetail pd = getActivePackage(PackageDetail.PackageType.BUSINESS);

        return pd != null ? pd.getExpirationTimeMs() : 0;
    }

    public boolean isGracePeriod() {
        List<PackageDetail> activePackages = getActivePackage(
                PackageDetail.PackageType.ELITE, PackageDetail.PackageType.ELITE_GRACE_PERIOD);

        // True only when exactly one ELITE-family package is active and it is the grace-period
        // one; an active ELITE alongside it makes the size 2, so the result is false.
        return activePackages.size() == 1 && activePackages.get(0).getId() == PackageDetail.PackageType.ELITE_GRACE_PERIOD;
    }

    /**
     * Returns the first active entry of this type, or null; any later active entries of the same
     * type are ignored.
     */
    private PackageDetail getActivePackage(PackageDetail.PackageType packageType) {
        for (PackageDetail pd : getPackageDetails()) {
            if (pd.getId() == packageType) {
                if (pd.isActive())
                    return pd;
            }
        }

        return null;
    }

    private List<PackageDetail> getActivePackage(PackageDetail.PackageType ...  packageType) {
        List<PackageDetail> result = new ArrayList<>();
        // binarySearch below needs a sorted array, so the requested types are sorted in their
        // natural order; this reorders the varargs array in place.
        Arrays.sort(packageType);

        for (PackageDetail pd : getPackageDetails()) {
            // An entry is kept when it is active and its id is one of the requested types, and the
            // result keeps the list's order.
            if (pd.isActive() && Arrays.binarySearch(packageType, pd.getId()) >= 0) {
                result.add(pd);
            }
        }

        return result;
    }

    public boolean isAnonymous() {
        return isAnonymous;
    }

    /**
     * Counts either a regular or a grace-period elite package, as long as one of them is active.
     */
    public boolean isElite() {
        return !getActivePackage(
                PackageDetail.PackageType.ELITE, PackageDetail.PackageType.ELITE_GRACE_PERIOD).isEmpty();
    }

    public boolean isBusiness() {
        return getActivePackage(PackageDetail.PackageType.BUSINESS) != null;
    }

    /**
     * For example, an active ELITE package and an inactive BUSINESS package yield
     * "elite+expired_business". Entries with a null id are skipped, and "free" is returned when
     * nothing is left.
     */
    public String withActualPackages() {
        List<String> packageNames = new ArrayList<>();
        for (PackageDetail p : packageDetails) {
            PackageDetail.PackageType id = p.getId();
            if (id != null) {
                // Mark expired packages with a prefix
                String packageName = (p.isActive()? "" : "expired_") + id.name().toLowerCase(Locale.ENGLISH);
                packageNames.add(packageName);
            }
        }
        if (packageNames.size() > 0) {
            // Sorting makes the text independent of the server's list order, so the same set of
            // packages always gives the same string.
            Collections.sort(packageNames);
            StringBuilder sb = new StringBuilder();
            String sep = "";
            for (String name : packageNames) {
                sb.append(sep);
                sb.append(name);
                sep = "+";
            }
            return sb.toString();
        }
        return "free";
    }

    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        UserStatus that = (UserStatus) o;

        // Compares every field, dereferencing packageDetails and login directly on the strength of
        // the builder's non-null defaults.
        return devicesMax == that.devicesMax
                && devicesUsed == that.devicesUsed
                && isOnHold == that.isOnHold
                && inGracePeriod == that.inGracePeriod
                && isAnonymous == that.isAnonymous
                && packageDetails.equals(that.packageDetails)
                && login.equals(that.login);

    }

    @Override public int hashCode() {
        int result = packageDetails.hashCode();
        result = 31 * result + login.hashCode();
        result = 31 * result + devicesMax;
        result = 31 * result + devicesUsed;
        result = 31 * result + (isOnHold ? 1 : 0);
        result = 31 * result + (inGracePeriod ? 1 : 0);
        result = 31 * result + (isAnonymous ? 1 : 0);
        return result;
    }

    @Override public String toString() {
        return "UserStatus{"
                + "packageDetails=" + packageDetails
                + ", login='" + login + '\''
                + ", devicesMax=" + devicesMax
                + ", devicesUsed=" + devicesUsed
                + ", isOnHold=" + isOnHold
                + ", inGracePeriod=" + inGracePeriod
                + ", isAnonymous=" + isAnonymous
                + '}';
    }

    /**
     * The defaults describe an anonymous user with no packages, an empty login and one of one
     * devices used, so a build with no setters called still gives a complete object.
     */
    public static final class UserStatusBuilder {
        private List<PackageDetail> packageDetails = new ArrayList<>();
        private String login = "";
        private int devicesMax = 1;
        private int devicesUsed = 1;
        private boolean isOnHold = false;
        private boolean inGracePeriod = false;
        private boolean isAnonymous = true;

        private UserStatusBuilder() {
        }


        public UserStatusBuilder setPackageDetails(List<PackageDetail> packageDetails) {
            this.packageDetails = packageDetails;
            return this;
        }

        public UserStatusBuilder setLogin(String login) {
            this.login = login;
            return this;
        }

        public UserStatusBuilder setDevicesMax(int devicesMax) {
            this.devicesMax = devicesMax;
            return this;
        }

        public UserStatusBuilder setDevicesUsed(int devicesUsed) {
            this.devicesUsed = devicesUsed;
            return this;
        }

        public UserStatusBuilder setAnonymous(boolean anonymous) {
            isAnonymous = anonymous;
            return this;
        }

        public UserStatusBuilder setOnHold(boolean onHold) {
            isOnHold = onHold;
            return this;
        }

        public UserStatusBuilder setInGracePeriod(boolean inGracePeriod) {
            this.inGracePeriod = inGracePeriod;
            return this;
        }

        public UserStatus build() {
            return new UserStatus(this);
        }
    }
}
