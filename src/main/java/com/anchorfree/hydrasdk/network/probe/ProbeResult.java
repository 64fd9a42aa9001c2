/*
 * Holds a probe's name, pass flag and details. toString joins them with colons, for example
 * route:fail:not protected.
 */
package com.anchorfree.hydrasdk.network.probe;

/**
 * The outcome of one probe: its name, whether it passed and what it saw.
 */
public class ProbeResult {

    private final String name;
    private final boolean success;
    private final String details;

    public ProbeResult(String name, boolean success, String details) {
        this.name = name;
        this.success = success;
        this.details = details;
    }

    @Override
    public String toString() {
        return name + ":" + (success ? "ok" : "fail") + ":" + details;
    }
}
