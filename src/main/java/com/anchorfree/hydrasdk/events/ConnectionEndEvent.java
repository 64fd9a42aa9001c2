/*
 * Builds the analytics payload for a finished connection. Chained setters fill in the duration and
 * the two traffic counters. toBundle adds them to the base event bundle: the duration as a long
 * and the traffic as one JSON string.
 */
package com.anchorfree.hydrasdk.events;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

public class ConnectionEndEvent extends BaseEvent {

    /**
     * Package-private so that subclasses can reuse this payload under their own event name.
     */
    ConnectionEndEvent(String name) {
        super(name);
    }

    public ConnectionEndEvent() {
        this("connection_end");
    }

    private long duration;
    private long bytesIn;
    private long bytesOut;

    @Override public Bundle toBundle() {
        Bundle bundle = super.toBundle();
        bundle.putLong("duration", duration);
        // Both counters go in as one JSON text. For example, bytesIn 10 and bytesOut 20 give
        // {"bytes_in":10,"bytes_out":20} under "traffic".
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("bytes_in", bytesIn);
            jsonObject.put("bytes_out", bytesOut);
        } catch (JSONException ignored) {

        }
        putString(bundle, "traffic", jsonObject.toString());
        return bundle;
    }

    public ConnectionEndEvent setDuration(long seconds) {
        duration = seconds;
        return this;
    }

    public long getDuration() {
        return duration;
    }

    public ConnectionEndEvent setBytesIn(long bytesIn) {
        this.bytesIn = bytesIn;
        return this;
    }

    public ConnectionEndEvent setBytesOut(long bytesOut) {
        this.bytesOut = bytesOut;
        return this;
    }

    public long getBytesIn() {
        return bytesIn;
    }

    public long getBytesOut() {
        return bytesOut;
    }
}
