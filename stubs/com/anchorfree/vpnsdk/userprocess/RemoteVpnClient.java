// Stand-in for the VPN SDK's user-process client (com.anchorfree.vpnsdk.userprocess.RemoteVpnClient),
// which drives the SDK's tunnel service. The tunnel is a device: this stand-in opens none. It moves
// through the SDK's states, refuses a start without network, credentials or VPN permission, and
// reports the device's traffic while connected, which a full tunnel would carry, as the tunnel's
// counters; they keep counting across connections.
package com.anchorfree.vpnsdk.userprocess;

import android.content.Context;
import android.net.TrafficStats;
import android.net.VpnService;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.anchorfree.hydrasdk.callbacks.ActionCallback;
import com.anchorfree.hydrasdk.callbacks.ResultCallback;
import com.anchorfree.hydrasdk.callbacks.TrafficListener;
import com.anchorfree.hydrasdk.callbacks.VpnCallback;
import com.anchorfree.hydrasdk.exceptions.CredentialsLoadException;
import com.anchorfree.hydrasdk.exceptions.NoNetworkException;
import com.anchorfree.hydrasdk.exceptions.VpnException;
import com.anchorfree.hydrasdk.exceptions.VpnPermissionDeniedException;
import com.anchorfree.hydrasdk.network.NetworkTypeSource;
import com.anchorfree.hydrasdk.vpnservice.ConnectionAttemptId;
import com.anchorfree.hydrasdk.vpnservice.ConnectionStatus;
import com.anchorfree.hydrasdk.vpnservice.VPNState;
import com.anchorfree.hydrasdk.vpnservice.credentials.AppPolicy;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class RemoteVpnClient {

    private static final long TRAFFIC_INTERVAL_MS = 1000;

    private final Context context;
    private final NetworkTypeSource networkTypeSource;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<VpnCallback> vpnListeners = new CopyOnWriteArrayList<>();
    private final List<TrafficListener> trafficListeners = new CopyOnWriteArrayList<>();
    private final Runnable trafficTick = this::onTrafficTick;

    private VPNState state = VPNState.IDLE;
    private String sessionId = "";
    private String protocol = "";
    private ConnectionAttemptId attemptId = new ConnectionAttemptId("", 0);
    private long rxStart;
    private long txStart;
    /** {received, sent} by the earlier connections. */
    private long[] carried = {0, 0};

    public RemoteVpnClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.networkTypeSource = new NetworkTypeSource(this.context);
    }

    /**
     * Unlike the SDK, whose service loads credentials and sets up the tunnel before it reports
     * back, every step and both callbacks here run on the caller's thread before this method
     * returns. The reason, appPolicy and extras arguments are ignored here, though in the SDK the
     * app policy decides which apps' traffic goes through the tunnel.
     */
    public synchronized void startVpn(String virtualLocation, String reason, AppPolicy appPolicy,
                                      Bundle extras, ActionCallback callback) {
        attemptId = new ConnectionAttemptId(UUID.randomUUID().toString(), System.currentTimeMillis());
        if (!networkTypeSource.isNetworkAvailable()) {
            fail(new NoNetworkException(), callback);
            return;
        }
        setState(VPNState.CONNECTING_CREDENTIALS);
        // Here only a missing or empty location fails, whereas the SDK fetches credentials for the
        // location and fails when that fetch fails.
        if (virtualLocation == null || virtualLocation.isEmpty()) {
            fail(new CredentialsLoadException(new IllegalArgumentException("No virtual location to load credentials for")), callback);
            return;
        }
        setState(VPNState.CONNECTING_PERMISSIONS);
        if (VpnService.prepare(context) != null) {
            fail(new VpnPermissionDeniedException(), callback);
            return;
        }
        setState(VPNState.CONNECTING_VPN);
        sessionId = UUID.randomUUID().toString();
        protocol = "hydra";
        rxStart = deviceBytes(TrafficStats.getTotalRxBytes());
        txStart = deviceBytes(TrafficStats.getTotalTxBytes());
        setState(VPNState.CONNECTED);
        handler.postDelayed(trafficTick, TRAFFIC_INTERVAL_MS);
        callback.onSuccess();
    }

    public synchronized void stopVpn(String reason, ActionCallback callback) {
        if (state != VPNState.IDLE) {
            if (state == VPNState.CONNECTED) {
                carried = traffic();
            }
            setState(VPNState.DISCONNECTING);
            handler.removeCallbacks(trafficTick);
            sessionId = "";
            protocol = "";
            setState(VPNState.IDLE);
        }
        callback.onSuccess();
    }

    public synchronized void getState(ResultCallback<VPNState> callback) {
        callback.onSuccess(state);
    }

    public synchronized void getConnectionStatus(ResultCallback<ConnectionStatus> callback) {
        callback.onSuccess(new ConnectionStatus(sessionId, protocol, attemptId));
    }

    /**
     * Bytes received and sent over all connections so far; 0 when not connected.
     */
    public synchronized long getTrafficBytes() {
        long[] traffic = traffic();
        return traffic[0] + traffic[1];
    }

    /**
     * The stand-in keeps no credentials between starts, so there is nothing to drop.
     */
    public void resetCredentials(ActionCallback callback) {
        callback.onSuccess();
    }

    public void addVpnListener(VpnCallback listener) {
        vpnListeners.add(listener);
    }

    public void removeVpnListener(VpnCallback listener) {
        vpnListeners.remove(listener);
    }

    public void addTrafficListener(TrafficListener listener) {
        trafficListeners.add(listener);
    }

    public void removeTrafficListener(TrafficListener listener) {
        trafficListeners.remove(listener);
    }

    private void fail(VpnException e, ActionCallback callback) {
        state = VPNState.ERROR;
        for (VpnCallback listener : vpnListeners) {
            listener.onError(e);
        }
        setState(VPNState.IDLE);
        callback.onError(e);
    }

    private void setState(VPNState newState) {
        state = newState;
        for (VpnCallback listener : vpnListeners) {
            listener.onStateChanged(newState);
        }
    }

    private synchronized void onTrafficTick() {
        if (state != VPNState.CONNECTED) {
            return;
        }
        long[] traffic = traffic();
        for (TrafficListener listener : trafficListeners) {
            listener.onTrafficUpdate(traffic[0], traffic[1]);
        }
        handler.postDelayed(trafficTick, TRAFFIC_INTERVAL_MS);
    }

    /**
     * {received, sent} over all connections so far.
     */
    private long[] traffic() {
        if (state != VPNState.CONNECTED) {
            return new long[]{0, 0};
        }
        return new long[]{
                carried[0] + deviceBytes(TrafficStats.getTotalRxBytes()) - rxStart,
                carried[1] + deviceBytes(TrafficStats.getTotalTxBytes()) - txStart};
    }

    /**
     * The system answers UNSUPPORTED (-1) where it keeps no counts; that counts as 0.
     */
    private static long deviceBytes(long bytes) {
        return Math.max(bytes, 0);
    }
}
