/*
 * String-keyed bag of event attributes that can become a JSONObject and cross process boundaries
 * as a Parcelable. Parcelling writes the whole map as one JSON string and reading parses it back
 * through JsonMapper, so values return as whatever that mapping yields, not always their original
 * Java types. A malformed string gives empty params instead of an error.
 */
package com.anchorfree.hotspotshield.tracking;

import android.os.Parcel;
import android.os.Parcelable;

import com.anchorfree.hotspotshield.common.JsonMapper;
import com.anchorfree.hotspotshield.common.log.Log2;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class EventParams implements Parcelable {

    private final Map<String, Object> params;

    public EventParams() {
        params = new HashMap<>();
    }

    /**
     * Keeps the given map itself, so later changes the caller makes to it show up here.
     */
    public EventParams(Map<String, Object> params) {
        this.params = params;
    }

    /**
     * Null values are dropped, so has() is false for keys that were put with null.
     */
    public void put(String key, Object value) {
        if (value != null) {
            params.put(key, value);
        }
    }

    public boolean has(String key) {
        return params.containsKey(key);
    }

    public Object get(String key) {
        return params.get(key);
    }

    /**
     * Returns "" for a missing key and the value's toString otherwise.
     */
    public String getStringValue(String key) {
        String result = "";
        Object value = params.get(key);
        if (value != null) {
            result = value.toString();
        }
        return result;
    }

    /**
     * JSONObject's map constructor wraps nested maps and collections as JSON values.
     */
    public JSONObject toJson() {
        return new JSONObject(toMap());
    }

    /**
     * Read-only view; later put calls still show through it.
     */
    public Map<String, Object> toMap() {
        return Collections.unmodifiableMap(params);
    }

    @Override
    public String toString() {
        return "EventParams{" +
                "params=" + params +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        EventParams that = (EventParams) o;

        return params.equals(that.params);

    }

    @Override
    public int hashCode() {
        return params.hashCode();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The parcel carries a single string; the round trip relies on toJson giving valid JSON.
        String serialized = toJson().toString();
        parcel.writeString(serialized);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<EventParams> CREATOR = new Creator<EventParams>() {
        public EventParams createFromParcel(Parcel in) {
            return readFromParcel(in);
        }

        public EventParams[] newArray(int size) {
            return createArray(size);
        }

        // A JSONException while parsing is logged, and empty params are returned instead.
        public EventParams readFromParcel(Parcel in) {
            String serialized = in.readString();
            Map<String, Object> params;
            try {
                JSONObject jsonObject = new JSONObject(serialized);
                params = JsonMapper.toMap(jsonObject);
            } catch (JSONException e) {
                params = new HashMap<>();
                Log2.verbose("EventParams", e.getMessage(), e);
            }
            return new EventParams(params);
        }

        public EventParams[] createArray(int size) {
            return new EventParams[size];
        }
    };
}
