/*
 * Connect fails with this when the time wall controller reports reached.
 */
package com.anchorfree.hotspotshield.vpn.exception;

public class TimeWallWasReachedException extends VpnControllerException {
    public TimeWallWasReachedException() {
        super("The time wall was reached");
    }
}
