/*
 * Supplies a reconnect exception handler that retries a failed VPN start with the next transport.
 * canHandleException first defers to the base class, which is built with the retry limit, and then
 * accepts only errors raised in one of the three connecting states. handleException then raises
 * the "transport_index" extra by one and passes the new arguments to the reconnect manager.
 * CREATOR rebuilds the handler from a Parcel through the private constructor.
 */
package com.anchorfree.hydrasdk.vpnservice.credentials;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.anchorfree.hydrasdk.exceptions.NoVpnTransportsException;
import com.anchorfree.hydrasdk.exceptions.VpnException;
import com.anchorfree.hydrasdk.reconnect.ReconnectExceptionHandler;
import com.anchorfree.hydrasdk.reconnect.VpnStartArguments;
import com.anchorfree.hydrasdk.vpnservice.VPNState;

public class AutoTransportSwitcher {

	public static class SwitchTransportOnErrorHandler extends ReconnectExceptionHandler {

		public SwitchTransportOnErrorHandler(int retriesLimit) {
			super(retriesLimit);
		}

		private SwitchTransportOnErrorHandler(Parcel source) {
			super(source);
		}

		@Override
		protected boolean canHandleException(VpnException e, VPNState state, int attemptNumber) {
			if (!super.canHandleException(e, state, attemptNumber)) {
				return false;
			}
			boolean isConnecting = isConnecting(state);

			// A NoVpnTransportsException is refused even while connecting, so no transport switch
			// follows it.
			boolean isNoSelectedTransport = e instanceof NoVpnTransportsException;
			return isConnecting && !isNoSelectedTransport;
		}

		private boolean isConnecting(VPNState state) {
			return state == VPNState.CONNECTING_VPN
					|| state == VPNState.CONNECTING_CREDENTIALS || state == VPNState.CONNECTING_PERMISSIONS;
		}

		// Restarts the connection with the next transport index.
		@Override
		protected void handleException(VpnStartArguments recoveryVpnArguments, VpnException vpnException, int nextAttemptNumber) {
			Bundle extras = recoveryVpnArguments.getExtra();

			// A missing index counts as 0, so the first switch writes 1, and a stored 2 becomes 3.
			int transportIndex = extras.getInt("transport_index", 0);

			// The extras are copied into a new Bundle, so the Bundle held by the incoming
			// arguments is not modified.
			Bundle newExtras = new Bundle();
			newExtras.putAll(extras);
			newExtras.putInt("transport_index", transportIndex + 1);

			VpnStartArguments newArgs = recoveryVpnArguments.withExtra(newExtras);
			getReconnectManager().reconnect(newArgs);
		}

		public static final Creator<SwitchTransportOnErrorHandler> CREATOR = new Parcelable.Creator<SwitchTransportOnErrorHandler>() {
			public SwitchTransportOnErrorHandler createFromParcel(Parcel source) {
				return new SwitchTransportOnErrorHandler(source);
			}

			public SwitchTransportOnErrorHandler[] newArray(int size) {
				return new SwitchTransportOnErrorHandler[size];
			}
		};
	}
}
