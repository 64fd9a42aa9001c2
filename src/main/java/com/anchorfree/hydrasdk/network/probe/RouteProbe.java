/*
 * Protects a datagram socket, then connects it to the same endpoint EndpointProbe uses and reports
 * the local address the system chose. Any exception becomes a failed result carrying the
 * exception's text.
 */
package com.anchorfree.hydrasdk.network.probe;

import java.net.DatagramSocket;

/**
 * Passes when the system has a route to the probe endpoint; the details give the local address
 * it picks. Connecting a datagram socket sends nothing.
 */
public class RouteProbe implements Probe {

    private final SocketProtector socketProtector;

    public RouteProbe(SocketProtector socketProtector) {
        this.socketProtector = socketProtector;
    }

    @Override
    public ProbeResult probe() {
        try (DatagramSocket socket = new DatagramSocket()) {
            if (!socketProtector.protect(socket)) {
                return new ProbeResult("route", false, "not protected");
            }
            // Connecting a datagram socket only fixes the destination, which makes the system pick
            // a route and local address.
            socket.connect(EndpointProbe.endpoint());
            return new ProbeResult("route", true, "via " + socket.getLocalAddress().getHostAddress());
        } catch (Exception e) {
            return new ProbeResult("route", false, e.toString());
        }
    }
}
