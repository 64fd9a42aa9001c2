/*
 * Exposes VPN control to clients in other processes through a binder stub, passing connect,
 * disconnect and queries on to the shared VpnManager. While it exists, the service registers
 * itself with the manager as state and event listener. It sends each state change, error, traffic
 * update and message to the matching RemoteCallbackList of client callbacks. Results of connect
 * and disconnect go back through the callbacks the client passes with each call.
 */
package com.anchorfree.hydrasdk.vpnservice;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteCallbackList;
import android.os.RemoteException;

import com.anchorfree.hydrasdk.VpnCallback;
import com.anchorfree.hydrasdk.callbacks.VpnStateListener;
import com.anchorfree.hydrasdk.exceptions.HydraException;
import com.anchorfree.hydrasdk.exceptions.VPNException;
import com.anchorfree.hydrasdk.utils.Logger;
import com.anchorfree.hydrasdk.vpnservice.credentials.Credentials;

import java.util.List;

/**
 * Remote Hydra service implementation. Used by clients to implement critical VPN handling actions in separate so-called
 * 'remote' process.
 */
public class RemoteControlService extends Service implements VpnStateListener, VpnEventListener, VpnStateCallback {
    /**
     * Logger
     */
    private final Logger logger = Logger.getLogger(RemoteControlService.class);

    /**
     * Binding interface stub
     */
    private HydraRemote.HydraRemoteStub binder;

    /**
     * Link to monitor to expose state to AIDL callbacks
     */
    private VpnManager vpnManager;

    /**
     * List of traffic callbacks to broadcast traffic events from Hydra
     */
    private final RemoteCallbackList<TrafficCallback> trafficCallbacks = new RemoteCallbackList<>();

    /**
     * List of state callbacks to broadcast VPN state
     */
    private final RemoteCallbackList<StateCallback> stateCallbacks = new RemoteCallbackList<>();

    /**
     * List of message callbacks to broadcast VPN messages
     */
    private final RemoteCallbackList<MessageCallback> messageCallbacks = new RemoteCallbackList<>();


    /**
     * The stub reads vpnManager, which is assigned in onCreate; the system runs onCreate before
     * onBind hands out this stub.
     */
    public RemoteControlService() {
        binder = new HydraRemote.HydraRemoteStub() {
            @Override
            public void connect(final Credentials credentials,
                                final ConnectCallback callback) throws RemoteException {
                vpnManager.connect(credentials, new VpnCallback() {
                    @Override
                    public void onSuccess() {
                        try {
                            // A RemoteException here, such as when the client process has died, is
                            // logged and not passed back to the manager.
                            callback.onSuccess();
                        } catch (RemoteException e) {
                            logger.error(e);
                        }
                    }

                    @Override
                    public void onError(HydraException reason) {
                        try {
                            // The HydraException is wrapped in an ExceptionContainer so it can be
                            // passed to the remote callback.
                            callback.onError(new ExceptionContainer(reason));
                        } catch (RemoteException e) {
                            logger.error(e);
                        }
                    }
                });
            }

            @Override
            public void disconnect(final DisconnectCallback callback) throws RemoteException {
                vpnManager.stop(new VpnCallback() {
                    @Override
                    public void onSuccess() {
                        try {
                            callback.onSuccess();
                        } catch (RemoteException e) {
                            logger.error(e);
                        }
                    }

                    @Override
                    public void onError(HydraException reason) {
                        try {
                            callback.onError(new ExceptionContainer(reason));
                        } catch (RemoteException e) {
                            logger.error(e);
                        }
                    }
                });
            }


            @Override
            public void addStateCallback(StateCallback callback) throws RemoteException {
                // Null callbacks are ignored. A new state callback is sent the current state right
                // away, so it does not wait for the next change.
                if (callback != null) {
                    stateCallbacks.register(callback);
                    callback.onStateChanged(vpnManager.getState());
                }
            }

            @Override
            public void addTrafficCallback(TrafficCallback callback) throws RemoteException {
                if (callback != null) {
                    // A new traffic callback likewise gets the current totals at once, output
                    // before input; message callbacks get no initial value.
                    trafficCallbacks.register(callback);
                    TrafficStats stats = vpnManager.getTrafficStats();
                    callback.onTraffic(stats.getBytesOut(), stats.getBytesIn());
                }
            }

            @Override
            public void addMessageCallback(MessageCallback callback) {
                if (callback != null) {
                    messageCallbacks.register(callback);
                }
            }

            @Override
            public void removeStateCallback(StateCallback callback) throws RemoteException {
                if (callback != null) {
                    stateCallbacks.unregister(callback);
                }
            }

            @Override
            public void removeTrafficCallback(TrafficCallback callback) throws RemoteException {
                if (callback != null) {
                    trafficCallbacks.unregister(callback);
                }
            }

            @Override
            public void removeMessageCallback(MessageCallback callback) throws RemoteException {
                if (callback != null) {
                    messageCallbacks.unregister(callback);
                }
            }

            @Override
            public VPNState getState() throws RemoteException {
                return vpnManager.getState();
            }

            @Override
            public long getTrafficTotal() throws RemoteException {
                return vpnManager.getTrafficTotal();
            }

            @Override
            public TrafficStats getTrafficStats() throws RemoteException {
                return vpnManager.getTrafficStats();
            }

            @Override
            public List<HydraConnectionInfo> getConnectionInfo(int count) throws RemoteException {
                return vpnManager.getConnectionInfo(count);
            }
        };
    }

    /**
     * Returns the name of the running process whose pid matches this one, or null when the list is
     * unavailable or has no match.
     */
    public static String getProcessName(Context mContext) {
        String name = null;
        int id = android.os.Process.myPid();
        ActivityManager manager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (null != processes) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.pid == id) {
                    name = process.processName;
                    break;
                }
            }
        }
        return name;

    }

    @Override
    public void onCreate() {
        super.onCreate();
        logger.debug("Process name " + getProcessName(getApplicationContext()));
        vpnManager = VpnManager.INSTANCE;
        // While this service exists it is removed as a state callback and added as event and state
        // listener. onDestroy reverses this and adds it back as a state callback.
        vpnManager.removeStateCallback(this);
        vpnManager.addEventListener(this);
        vpnManager.addStateListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        vpnManager.removeStateListener(this);
        vpnManager.removeEventListener(this);
        vpnManager.addStateCallback(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * Synchronized because a RemoteCallbackList allows only one broadcast at a time, and each
     * beginBroadcast must be paired with finishBroadcast. All four broadcast methods lock this
     * service, so their broadcasts never overlap.
     */
    @Override
    public synchronized void onStateChanged(VPNState state) {
        int N = stateCallbacks.beginBroadcast();
        for (int i = 0; i < N; i++) {
            try {
                // A client whose call fails is logged and skipped, so the remaining clients still
                // get the state.
                stateCallbacks.getBroadcastItem(i).onStateChanged(state);
            } catch (RemoteException e) {
                logger.error(e);
            }
        }
        stateCallbacks.finishBroadcast();
    }

    @Override
    public synchronized void onError(VPNException reason) {
        // Errors go to the state callbacks rather than to a separate list, each wrapped in an
        // ExceptionContainer.
        int N = stateCallbacks.beginBroadcast();
        for (int i = 0; i < N; i++) {
            try {
                stateCallbacks.getBroadcastItem(i).onError(new ExceptionContainer(reason));
            } catch (RemoteException e) {
                logger.error(e);
            }
        }
        stateCallbacks.finishBroadcast();
    }

    @Override
    public synchronized void onTraffic(long output, long input) {
        // Arguments keep the (output, input) order of VpnEventListener.onTraffic.
        int N = trafficCallbacks.beginBroadcast();
        for (int i = 0; i < N; i++) {
            try {
                trafficCallbacks.getBroadcastItem(i).onTraffic(output, input);
            } catch (RemoteException e) {
                logger.error(e);
            }
        }
        trafficCallbacks.finishBroadcast();
    }

    @Override
    public synchronized void onMessage(String message) {
        // Only clients registered through addMessageCallback receive messages.
        int N = messageCallbacks.beginBroadcast();
        for (int i = 0; i < N; i++) {
            try {
                messageCallbacks.getBroadcastItem(i).onMessage(message);
            } catch (RemoteException e) {
                logger.error(e);
            }
        }
        messageCallbacks.finishBroadcast();
    }
}
