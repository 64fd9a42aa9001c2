/*
 * Carries the tracking fields taken from a station config and makes them parcelable so they can
 * pass between Android components. Instances are immutable, and a shared empty instance is
 * available through empty(). Both non-Parcel constructors leave serverAuth at "0" unless a
 * non-null value is given. Parcel reading and writing use one fixed field order, which
 * writeToParcel and the Parcel constructor must keep in step.
 */
package com.anchorfree.hotspotshield.repository.vpnconfig;

import android.os.Parcel;
import android.os.Parcelable;

import com.anchorfree.hotspotshield.common.StringUtils;

public class HydraConfigTrackingData implements Parcelable {

    private static final String SERVER_AUTH = "0";
    /**
     * Shared singleton built by the private constructor. Its ucrSdId is "" rather than null, so
     * equals and hashCode, which call ucrSdId methods without a null check, work on it.
     */
    private static final HydraConfigTrackingData EMPTY_TRACKING_DATA = new HydraConfigTrackingData();

    private final String country;
    private final String ucrSdSource;
    private final String ucrHydraMode;
    private final String serverAuth;
    private final String ucrSdId;
    private final String sdTag;
    private final int sdInTunnel;

    private HydraConfigTrackingData() {
        this.ucrSdId = "";
        this.country = null;
        this.ucrSdSource = null;
        this.ucrHydraMode = null;
        this.serverAuth = SERVER_AUTH;
        this.sdTag = null;
        this.sdInTunnel = 0;
    }

    /**
     * ucrSdId comes first in the argument list although it is stored fourth; a null serverAuth is
     * replaced by SERVER_AUTH.
     */
    public HydraConfigTrackingData(String ucrSdId, String country, String ucrSdSource, String ucrHydraMode, String serverAuth, String sdTag, int sdInTunnel) {
        this.country = country;
        this.ucrSdSource = ucrSdSource;
        this.ucrHydraMode = ucrHydraMode;
        this.ucrSdId = ucrSdId;
        this.serverAuth = serverAuth != null ? serverAuth : SERVER_AUTH;
        this.sdTag = sdTag;
        this.sdInTunnel = sdInTunnel;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them: country, ucrSdSource,
     * ucrHydraMode, ucrSdId, serverAuth, sdTag, sdInTunnel. Reordering either side alone would
     * shift every value into the wrong field.
     */
    protected HydraConfigTrackingData(Parcel in) {
        country = in.readString();
        ucrSdSource = in.readString();
        ucrHydraMode = in.readString();
        ucrSdId = in.readString();
        serverAuth = in.readString();
        sdTag = in.readString();
        sdInTunnel = in.readInt();
    }

    public static HydraConfigTrackingData empty() {
        return EMPTY_TRACKING_DATA;
    }

    public static final Creator<HydraConfigTrackingData> CREATOR = new Creator<HydraConfigTrackingData>() {
        @Override
        public HydraConfigTrackingData createFromParcel(Parcel in) {
            return new HydraConfigTrackingData(in);
        }

        @Override
        public HydraConfigTrackingData[] newArray(int size) {
            return new HydraConfigTrackingData[size];
        }
    };

    public String getCountry() {
        return country;
    }

    public String getUcrSdSource() {
        return ucrSdSource;
    }

    public String getUcrHydraMode() {
        return ucrHydraMode;
    }

    public String getServerAuth() {
        return serverAuth;
    }

    public String getUcrSdId() {
        return ucrSdId;
    }

    public String getSdTag() {
        return sdTag;
    }

    public int getSdInTunnel() {
        return sdInTunnel;
    }

    /**
     * Looks only at ucrSdId, country, ucrHydraMode and ucrSdSource. serverAuth, sdTag and
     * sdInTunnel are ignored, so an instance with only those set still counts as empty.
     */
    public boolean isEmpty() {
        return StringUtils.isEmpty(ucrSdId) && country == null && ucrHydraMode == null && ucrSdSource == null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        HydraConfigTrackingData that = (HydraConfigTrackingData) o;

        // Compares all seven fields. ucrSdId and serverAuth are dereferenced directly, while the
        // rest use null-aware comparison.
        if (sdInTunnel != that.sdInTunnel) return false;
        if (!ucrSdId.equals(that.ucrSdId)) return false;
        if (country != null ? !country.equals(that.country) : that.country != null) return false;
        if (ucrSdSource != null ? !ucrSdSource.equals(that.ucrSdSource) : that.ucrSdSource != null)
            return false;
        if (ucrHydraMode != null ? !ucrHydraMode.equals(that.ucrHydraMode) : that.ucrHydraMode != null)
            return false;
        if (!serverAuth.equals(that.serverAuth)) return false;
        return sdTag != null ? sdTag.equals(that.sdTag) : that.sdTag == null;
    }

    @Override
    public int hashCode() {
        // Combines the same seven fields as equals with the usual 31 multiplier, so equal objects
        // get equal hash codes.
        int result = ucrSdId.hashCode();
        result = 31 * result + (country != null ? country.hashCode() : 0);
        result = 31 * result + (ucrSdSource != null ? ucrSdSource.hashCode() : 0);
        result = 31 * result + (ucrHydraMode != null ? ucrHydraMode.hashCode() : 0);
        result = 31 * result + serverAuth.hashCode();
        result = 31 * result + (sdTag != null ? sdTag.hashCode() : 0);
        result = 31 * result + sdInTunnel;
        return result;
    }

    @Override
    public int describeContents() {
        // Zero because no file descriptors are written to the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(country);
        dest.writeString(ucrSdSource);
        dest.writeString(ucrHydraMode);
        dest.writeString(ucrSdId);
        dest.writeString(serverAuth);
        dest.writeString(sdTag);
        dest.writeInt(sdInTunnel);
    }
}
