package com.anchorfree.hydrasdk.callbacks;

import com.anchorfree.hydrasdk.exceptions.VpnException;
import com.anchorfree.hydrasdk.vpnservice.VPNState;

/**
 * Callback to be notified about state of vpn
 */
public interface VpnCallback {

    /**
     * Errors come by this method rather than as state changes.
     */
    void onError(VpnException e);

    void onStateChanged(VPNState state);
}
