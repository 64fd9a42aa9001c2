/*
 * Declares a single network check that returns a ProbeResult.
 */
package com.anchorfree.hydrasdk.network.probe;

/**
 * One network check; it reports failures in its result rather than throwing.
 */
public interface Probe {

    ProbeResult probe();
}
