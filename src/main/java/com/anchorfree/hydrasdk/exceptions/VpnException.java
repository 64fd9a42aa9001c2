/*
 * Base checked IOException for VPN failures. Its static factories map raw errors, cancellation and
 * remote stop reasons onto the subclasses.
 */
package com.anchorfree.hydrasdk.exceptions;

import java.io.IOException;

public class VpnException extends IOException {

    protected VpnException(String message, Throwable cause) {
        super(message, cause);
    }

    protected VpnException(String message) {
        super(message);
    }

    protected VpnException(Throwable cause) {
        super(cause);
    }

    public static VpnException fromMessage(String message){
        return new VpnException(message);
    }

    public static VpnException wrap(Throwable e) {
        return new InternalException("Unexpected", e);
    }

    public static VpnException fromNetworkError(Throwable e) {
        return new NetworkRelatedException(e);
    }

    public static VpnException cancelled() {
        return new ConnectionCancelledException();
    }

    /**
     * Unknown reasons give null, so callers must check the result. For example, "timeout" gives
     * null, and a null reason throws from the String switch.
     */
    public static VpnException fromRemoteReason(String errorReason) {
        switch (errorReason) {
            case "a_error":
                return new VpnException("VPN stopped by RemoteVpn");
            case "a_network":
                return new NetworkChangeVpnException();
        }
        return null;
    }

    /**
     * An existing VpnException is returned as is; anything else is wrapped as an unexpected
     * internal error, so the caller always gets a VpnException.
     */
    public static VpnException ensure(Throwable e) {
        return e instanceof VpnException ? (VpnException) e : wrap(e);
    }

    /**
     * Default text is the prefix plus the message. For example, a message of "x" gives
     * "VpnException:x".
     */
    public String describe() {
        return "VpnException:" + getMessage();
    }

}
