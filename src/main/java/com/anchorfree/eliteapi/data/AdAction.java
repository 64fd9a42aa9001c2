/*
 * Models one ad event entry read from JSON by Gson: a placement type, placement id, log text, app
 * list and provider number. Instances come either from AdActionBuilder or from parsing. The
 * builder starts every field at zero, an empty string or an empty list, and the getters substitute
 * empty values when parsing left a field null. equals and hashCode compare all five fields, while
 * describe gives a shorter form that reports only the app list's size.
 */
package com.anchorfree.eliteapi.data;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AdAction {

    /**
     * The "ev" key holds the placement type that AdsConfig.getEvent matches on.
     */
    @SerializedName(value = "ev") private int placementType = 0;
    /**
     * Either the snake_case key or the camelCase alternate is accepted when parsing; the first
     * name is the one written out.
     */
    @SerializedName(value = "placement_id", alternate = "placementId") private String placementId = "";
    @SerializedName(value = "log") private String log = "";
    @SerializedName(value = "app-list") private List<String> appList = new ArrayList<>();
    @SerializedName(value = "provider") private int provider = 0;

    private AdAction(AdActionBuilder builder) {
        placementType = builder.placementType;
        provider = builder.provider;
        placementId = builder.placementId;
        log = builder.log;
        // The builder's list is stored by reference, not copied.
        appList = builder.appList;
    }

    public static AdActionBuilder newBuilder() {
        return new AdActionBuilder();
    }

    public int getPlacementType() {
        return placementType;
    }

    public String getPlacementId() {
        // Null-guarded because parsing can leave the field null, so callers get a non-null string.
        return placementId != null ? placementId : "";
    }

    public String getLog() {
        return log != null ? log : "";
    }

    public List<String> getAppList() {
        return appList != null ? appList : Collections.<String>emptyList();
    }

    @Override public String toString() {
        return "AdAction{"
                + "placementType=" + placementType
                + ", placementId='" + placementId + '\''
                + ", log='" + log + '\''
                + ", provider=" + provider
                + ", appList=" + appList
                + '}';
    }

    /**
     * Unlike toString, this prints only the app list's size, so a list of three packages shows as
     * appListSize=3 however long the entries are.
     */
    public String describe() {
        return "AdAction{"
                + "placementType=" + placementType
                + ", placementId='" + placementId + '\''
                + ", log='" + log + '\''
                + ", provider=" + provider
                + ", appListSize=" + getAppList().size()
                + '}';
    }

    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        AdAction adAction = (AdAction) o;

        // Each reference field is compared null-safely: two nulls match, but a null and a non-null
        // value do not.
        return placementType == adAction.placementType
                && provider == adAction.provider
                && !(placementId != null ? !placementId.equals(adAction.placementId) : adAction.placementId != null)
                && !(log != null ? !log.equals(adAction.log) : adAction.log != null)
                && !(appList != null ? !appList.equals(adAction.appList) : adAction.appList != null);

    }

    /**
     * Uses the same five fields as equals in the multiply-by-31 chain, so equal actions get equal
     * hashes.
     */
    @Override public int hashCode() {
        int result = placementType;
        result = 31 * result + (placementId != null ? placementId.hashCode() : 0);
        result = 31 * result + (log != null ? log.hashCode() : 0);
        result = 31 * result + (appList != null ? appList.hashCode() : 0);
        result = 31 * result + provider;
        return result;
    }

    /**
     * Starts with placement type and provider at 0, an empty id and log, and a fresh empty list;
     * only type, id and log have setters, each returning the builder for chaining.
     */
    public static final class AdActionBuilder {
        private int placementType = 0;
        private int provider = 0;
        private List<String> appList = new ArrayList<>();
        private String placementId = "";
        private String log = "";

        public AdActionBuilder setPlacementType(int placementType) {
            this.placementType = placementType;
            return this;
        }

        public AdActionBuilder setPlacementId(String placementId) {
            this.placementId = placementId;
            return this;
        }

        public AdActionBuilder setLog(String log) {
            this.log = log;
            return this;
        }

        public AdAction build() {
            return new AdAction(this);
        }
    }
}
