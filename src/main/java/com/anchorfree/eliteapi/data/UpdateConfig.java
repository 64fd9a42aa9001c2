/*
 * Describes an app update: a URL plus two int indicators, read by Gson from snake_case keys or
 * camelCase alternates. UpdateConfigBuilder leaves all three unset, and the constructor turns a
 * null URL into an empty string. This lets equals and hashCode call url methods without null
 * checks. The indicators are plain ints with no range check and are 0 when unset.
 */
package com.anchorfree.eliteapi.data;

import com.google.gson.annotations.SerializedName;

public class UpdateConfig {

    @SerializedName(value = "url")
    private final String url;
    /**
     * Stored as ints rather than booleans; the getters return the raw number and attach no meaning
     * to nonzero values.
     */
    @SerializedName(value = "update_available", alternate = "updateAvailable")
    private final int updateAvailable;
    @SerializedName(value = "update_required", alternate = "updateRequired")
    private final int updateRequired;

    private UpdateConfig(UpdateConfigBuilder builder) {
        // Replacing null with "" means a config built without setUrl has getUrl() equal to "" and
        // a url hash of 0, and equals such a config when both indicators match.
        url = builder.url != null ? builder.url : "";
        updateAvailable = builder.updateAvailable;
        updateRequired = builder.updateRequired;
    }

    public static UpdateConfigBuilder newBuilder() {
        return new UpdateConfigBuilder();
    }

    public String getUrl() {
        return url;
    }

    public int getUpdateAvailable() {
        return updateAvailable;
    }

    public int getUpdateRequired() {
        return updateRequired;
    }

    @Override
    public String toString() {
        return "UpdateConfig{" +
                "url='" + url + '\'' +
                ", updateAvailable=" + updateAvailable +
                ", updateRequired=" + updateRequired +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        UpdateConfig that = (UpdateConfig) o;

        if (updateAvailable != that.updateAvailable) return false;
        if (updateRequired != that.updateRequired) return false;
        return url.equals(that.url);

    }

    @Override
    public int hashCode() {
        // Starts from the url hash, which is never null after construction, then folds in the two
        // ints with the usual factor of 31.
        int result = url.hashCode();
        result = 31 * result + updateAvailable;
        result = 31 * result + updateRequired;
        return result;
    }

    /**
     * No constructor is declared, so the implicit public one lets callers instantiate it directly
     * as well as through newBuilder.
     */
    public static final class UpdateConfigBuilder {
        private String url;
        private int updateAvailable;
        private int updateRequired;

        public UpdateConfigBuilder setUrl(String url) {
            this.url = url;
            return this;
        }

        public UpdateConfigBuilder setUpdateAvailable(int updateAvailable) {
            this.updateAvailable = updateAvailable;
            return this;
        }

        public UpdateConfigBuilder setUpdateRequired(int updateRequired) {
            this.updateRequired = updateRequired;
            return this;
        }

        public UpdateConfig build() {
            return new UpdateConfig(this);
        }
    }
}
