/*
 * Holds a list of probes and runs them in order on a bolts background task, collecting one result
 * per probe. A slow probe, such as an endpoint connect waiting up to its timeout, delays every
 * later one. describe joins the results' toString forms with semicolons.
 */
package com.anchorfree.hydrasdk.network.probe;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import bolts.Task;

/**
 * Runs its probes one after another off the calling thread.
 */
public class ProbeSet {

    private final List<Probe> probes;

    public ProbeSet(List<Probe> probes) {
        this.probes = probes;
    }

    public Task<List<ProbeResult>> runProbes() {
        return Task.callInBackground(() -> {
            List<ProbeResult> results = new ArrayList<>();
            for (Probe probe : probes) {
                results.add(probe.probe());
            }
            return results;
        });
    }

    /**
     * One line of text for the results, in probe order.
     */
    public static String describe(List<ProbeResult> results) {
        return TextUtils.join(";", results);
    }
}
