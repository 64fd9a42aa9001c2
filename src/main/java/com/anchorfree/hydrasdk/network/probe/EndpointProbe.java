/*
 * Opens a TCP socket, asks the protector to keep it out of the tunnel, then connects to the
 * configured endpoint with a 5-second timeout and reports the connect time. ENDPOINT is read once,
 * when the class loads.
 */
package com.anchorfree.hydrasdk.network.probe;

import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * Passes when a protected TCP connection to the probe endpoint opens within the timeout. The
 * endpoint is the setting hydrasdk.probe.host (host:port).
 */
public class EndpointProbe implements Probe {

    static final String ENDPOINT = System.getProperty("hydrasdk.probe.host", "localhost:443");
    private static final int TIMEOUT_MS = 5000;

    private final SocketProtector socketProtector;

    public EndpointProbe(SocketProtector socketProtector) {
        this.socketProtector = socketProtector;
    }

    static InetSocketAddress endpoint() {
        // Splits at the last colon, so localhost:443 gives host localhost and port 443. A value
        // with no colon, or with a non-numeric port, throws; both probes catch that and report a
        // failure.
        int colon = ENDPOINT.lastIndexOf(':');
        return new InetSocketAddress(ENDPOINT.substring(0, colon), Integer.parseInt(ENDPOINT.substring(colon + 1)));
    }

    @Override
    public ProbeResult probe() {
        try (Socket socket = new Socket()) {
            if (!socketProtector.protect(socket)) {
                return new ProbeResult("endpoint", false, "not protected");
            }
            // The timer starts after protection, so the reported time covers only the connect.
            long start = System.currentTimeMillis();
            socket.connect(endpoint(), TIMEOUT_MS);
            return new ProbeResult("endpoint", true, ENDPOINT + " " + (System.currentTimeMillis() - start) + "ms");
        } catch (Exception e) {
            return new ProbeResult("endpoint", false, ENDPOINT + " " + e);
        }
    }
}
