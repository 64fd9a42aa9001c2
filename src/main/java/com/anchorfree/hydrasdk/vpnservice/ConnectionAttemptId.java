/*
 * Immutable value that pairs a connection attempt's id string with its start time; the constructor
 * stores both and the getters return them.
 */
package com.anchorfree.hydrasdk.vpnservice;

/**
 * One connection attempt: its id and the time it started, in milliseconds.
 */
public class ConnectionAttemptId {

    private final String id;
    private final long time;

    public ConnectionAttemptId(String id, long time) {
        this.id = id;
        this.time = time;
    }

    public String getId() {
        return id;
    }

    public long getTime() {
        return time;
    }
}
