/*
 * Runs the platform VPN service that hosts the Hydra native tunnel. startVpn and stopVpn queue
 * work on one static background thread, so starts and stops run one at a time in the order they
 * were submitted. setupTunnel builds the tunnel interface, puts its file descriptor into the
 * session string and hands that string to the native library. Native header events arrive through
 * onHdr and become state changes, traffic counts and errors for the registered state callback and
 * event listener; every reported error also stops the VPN. protect lets the native side keep its
 * own sockets out of the tunnel.
 */
package com.anchorfree.hydrasdk.vpnservice;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Network;
import android.net.VpnService;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;

import com.anchorfree.hdr.AFHydra;
import com.anchorfree.hdr.HydraConnInfo;
import com.anchorfree.hdr.HydraHeaderListener;
import com.anchorfree.hydrasdk.VpnCallback;
import com.anchorfree.hydrasdk.helpers.AppRulesManager;
import com.anchorfree.hydrasdk.helpers.VpnServiceBuilderHelper;
import com.anchorfree.hydrasdk.utils.CollectionUtils;
import com.anchorfree.hydrasdk.utils.ExecutorTask;
import com.anchorfree.hydrasdk.utils.Logger;
import com.anchorfree.hydrasdk.exceptions.HydraException;
import com.anchorfree.hydrasdk.exceptions.VPNException;
import com.anchorfree.hydrasdk.vpnservice.network.NetworkMonitor;
import com.anchorfree.hydrasdk.vpnservice.network.NetworkFactory;
import com.anchorfree.hydrasdk.vpnservice.network.NetworkProtector;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * VPN service running the Hydra native tunnel.
 */
public class HydraVpnService extends VpnService implements HydraHeaderListener {
    /**
     * Static, so every instance of the service shares one queue; tunnelFd, connected and sessionId
     * are written only from tasks on this thread.
     */
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * Logger
     */
    private final Logger logger = Logger.getLogger(HydraVpnService.class);

    /**
     * Stores binder stub
     */
    private final IBinder binder = new LocalBinder();

    /**
     * Compiled pattern for extracting values from {@link #reportError(String, String)} method
     */
    private Pattern portPattern = Pattern.compile("\\d+");
    /**
     * Android tunnel file descriptor, received from system once VPN is started
     */
    private ParcelFileDescriptor tunnelFd;

    /**
     * Default VPN callback, reports event to calling service
     */
    private VpnStateCallback listener;

    /**
     * Receives traffic counts parsed from "B" header events; while it is null those counts are
     * dropped.
     */
    private VpnEventListener eventListener;

    /**
     * Set true once the native tunnel is started, and false on every stop whether or not a tunnel
     * was open.
     */
    private boolean connected;

    private AppRulesManager appRules;

    private NetworkMonitor networkMonitor;
    private NetworkProtector networkProtector;

    /**
     * The session string after the descriptor placeholder has been replaced; it is stored on each
     * successful setup.
     */
    private String sessionId;


    public void setStateCallback(VpnStateCallback listener) {
        this.listener = listener;
    }

    public void setEventListener(VpnEventListener eventListener) {
        this.eventListener = eventListener;
    }

    @Override
    public void onCreate() {
        // The monitor is started here and stopped in onDestroy; protect reads its active network.
        networkMonitor = NetworkFactory.create(getApplicationContext());
        networkMonitor.start();

        networkProtector = new NetworkProtector();

        logger.info("On create");
        appRules = new AppRulesManager();
        super.onCreate();
    }


    @Override
    public void onDestroy() {
        networkMonitor.stop();
        super.onDestroy();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        logger.info("On unbind " + intent);
        return super.onUnbind(intent);
    }

    /**
     * Builds connection parameters and starts VPN in background thread
     *
     * @param params connection parameters
     */
    public void startVpn(final String sessionId, final VpnParams params, final VpnCallback callback) {
        logger.info("startVpn triggered, starting Hydra");
        // Queued on the shared thread, so this start runs only after any start or stop queued
        // earlier has finished; the callback is handed to ExecutorTask.
        executor.execute(new ExecutorTask(callback) {
            @Override
            public void execute() throws Exception {
                setupTunnel(sessionId, params);
            }
        });
    }

    /**
     * Stops VPN in background thread by native library
     */
    public void stopVpn(final VpnCallback callback) {
        logger.info("stopVpn triggered, stopping Hydra");
        executor.execute(new ExecutorTask(callback) {
            @Override
            public void execute() throws Exception {
                // App rules are stopped first, and the native tunnel is stopped before its
                // descriptor is closed. Clearing tunnelFd makes a repeated stop skip this block.
                appRules.stop(HydraVpnService.this);
                if (tunnelFd != null) {
                    logger.debug("executor.execute: AFHydra.NativeB");
                    AFHydra.NativeB();
                    tunnelFd.close();
                    tunnelFd = null;
                }
                // IDLE is reported on every stop, even when no tunnel was open.
                connected = false;
                if (listener != null) {
                    listener.onStateChanged(VPNState.IDLE);
                }
            }
        });
    }

    public boolean isConnected() {
        return connected;
    }

    public List<HydraConnInfo> getNativeConnInfo(int concCount) {
        List<HydraConnInfo> list = AFHydra.NativeCI(concCount);
        logger.verbose("NativeCI [" + concCount + "] :: " + list);
        // A null result from the native call becomes an empty list, so callers can iterate without
        // a null check.
        if (list == null) {
            list = Collections.emptyList();
        }
        return list;
    }

    private void setupTunnel(String sessionId, VpnParams params) {
        Builder builder = new Builder();
        builder.setMtu(1500);
        builder.addDnsServer(params.getDns1());
        builder.addDnsServer(params.getDns2());

        List<Route> routeList = params.getRoutes();
        for (Route route : routeList) {
            builder.addRoute(route.getAddress(), route.getPrefix());
        }

        logger.debug("Routes added: " + routeList);

        builder.addAddress("10.254.0.1", 30);
        builder.setConfigureIntent(null);

        applyAppRules(params, builder);

        // establish returns null when the app lacks VPN permission. In that case error -4 goes to
        // the listener, connected stays false and native code is not started.
        tunnelFd = builder.establish();
        if (tunnelFd == null) {
            if (listener != null) {
                listener.onError(
                        VPNException.create(-4,
                                "VPN permissions were not granted. Try to reboot device"));
            }
        } else {
            // Every "%FD%" in the session string becomes the tunnel descriptor number; for
            // example, "fd=%FD%" with descriptor 42 becomes "fd=42".
            sessionId = replaceFdPlaceholder(sessionId, tunnelFd.getFd());

            String cacheDir = getApplicationContext().getCacheDir().getAbsolutePath();


            logger.debug("Start vpn in thread " + Thread.currentThread().getId());
            this.sessionId = sessionId;

            logger.debug("startHydra: AFHydra.NativeA");
            // The network configuration reaches native code before NativeA starts the tunnel.
            // NativeA receives this service, which implements HydraHeaderListener, the session
            // string and the cache directory path.
            AFHydra.NativeNW(new VpnServiceBuilderHelper(getApplicationContext()).build(null));
            AFHydra.NativeA(this, sessionId, true, false, false, cacheDir);
            connected = true;
            // App rules start only after the tunnel is up; stopVpn stops them again.
            appRules.start(this);
        }
    }

    private String replaceFdPlaceholder(String sessionId, int fd) {
        return sessionId.replaceAll("%FD%", String.valueOf(fd));
    }

    /**
     * Add details of apps to exclude or include into vpn tunnel. First try to add allowed apps. In case allowed apps not
     * provided - disallowed apps would be set
     *
     * @param params  parameters of connection
     * @param builder android vpn builder where params would be set
     */
    private void applyAppRules(VpnParams params, Builder builder) {
        // Per-app rules need API 21 or later; on older devices none are applied.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            List<String> allowedApps = params.getAllowedApps();
            // A non-empty allowed list wins and the disallowed list is ignored, because the
            // platform builder does not accept both kinds on one builder. Allowed package names
            // that are not installed are logged and skipped.
            if (CollectionUtils.isNotEmpty(allowedApps)) {
                for (String allowedApp : allowedApps) {
                    try {
                        builder.addAllowedApplication(allowedApp);
                    } catch (PackageManager.NameNotFoundException e) {
                        logger.debug("Error on add allowed app " + e.getMessage());
                    }
                }
            } else {
                List<String> disallowedApps = params.getDisallowedApps();
                if (CollectionUtils.isNotEmpty(disallowedApps)) {
                    for (String disallowedApp : disallowedApps) {
                        try {
                            builder.addDisallowedApplication(disallowedApp);
                        } catch (Exception e) {
                            logger.debug("Error on add disallowed app " + e.getMessage());
                        }
                    }
                }
            }
        }
    }


    /**
     * Overridden method to handle case when system revokes our VPN session.
     */
    @Override
    public void onRevoke() {
        logger.info("On revoke");
        stopVpn(VpnCallback.EMPTY);
        super.onRevoke();
    }

    /**
     * Processes hydra events and translate them into cross-platform event format
     *
     * @param header header of hydra event
     * @param extra  reason of hydra event
     */
    @Override
    public void onHdr(String header, String extra) {
        logger.debug("Header event: " + header + " <" + extra + ">");
        // The header is split on ':' into a type and its info; for example, "B:100,200" gives type
        // "B" and info "100,200".
        String[] split = header.split(":");
        String type = split[0];
        String info = split[1];

        switch (type) {
            case "S":
                onStateEvent(info, extra);
                break;
            case "E":
                // Errors pass on the whole header, not only the info. A null extra becomes ""
                // because reportError reads its length.
                reportError(header, extra == null ? "" : extra);
                break;
            case "PTM":
                onPtmEvent(info);
                break;
            case "B":
                onTrafficEvent(info);
            default:
                break;
        }
    }

    private void onTrafficEvent(String info) {
        if (eventListener != null) {
            try {
                String[] split = info.split(",");
                // Info has the form "in,out": "100,200" gives in 100 and out 200, and the listener
                // receives (200, 100), output first. A malformed value is logged and the event is
                // dropped.
                long in = Long.parseLong(split[0]);
                long out = Long.parseLong(split[1]);
                eventListener.onTraffic(out, in);
            } catch (Exception ex) {
                logger.error(ex);
            }
        }
    }

    private void onPtmEvent(String extra) {
        logger.debug("Ptm:  <" + extra + ">");
    }

    private void onStateEvent(String info, String extra) {
        VPNState parsedState = VPNState.parse(info, extra);
        // IDLE parsed from native events is never forwarded, so listeners see IDLE only from
        // stopVpn.
        if (listener != null && isNotIdle(parsedState)) {
            listener.onStateChanged(parsedState);
        }
    }

    private boolean isNotIdle(VPNState parsedState) {
        return VPNState.IDLE != parsedState;
    }

    /**
     * Send error event to parent service
     *
     * @param header error name
     * @param extra  error description
     */
    private void reportError(String header, String extra) {
        // The first run of digits in the header becomes the error code.
        int port = parseErrorCode(header);
        reportError(header, extra, port);
    }


    private void reportError(String header, String extra, int code) {
        if (listener != null) {
            // The message is the header alone when extra is empty, and "header :: extra"
            // otherwise. Every reported error then stops the VPN.
            listener.onError(HydraException.create(code, header + (extra.length() > 0 ? (" :: " + extra) : "")));
        }
        stopVpn(VpnCallback.EMPTY);
    }


    /**
     * Parse first number of event string as error code
     *
     * @param shortInfo header of hydra event
     * @return error code
     */
    private int parseErrorCode(String shortInfo) {
        // Returns the first run of digits in the header; for example, "E:1234" gives 1234. A
        // header with no digits, or with a run too large for an int such as "99999999999", gives
        // 0.
        int errorCode = 0;
        Matcher matcher = portPattern.matcher(shortInfo);
        if (matcher.find()) {
            String stringPort = matcher.group(0);
            try {
                errorCode = Integer.parseInt(stringPort);
            } catch (Exception e) {
                //IGNORED
            }
        }
        return errorCode;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * For each descriptor, a non-zero network on API 21 or later is protected through
     * NetworkProtector against the monitor's active network, and fails when no active network is
     * known. Otherwise VpnService.protect is used. Entries that could not be protected are
     * overwritten with -1 in place, so the caller reads the results from the same array; a null
     * array is left alone.
     */
    public void protect(int network, int[] fd) {

        if (fd == null) {
            return;
        }

        for (int i = 0; i < fd.length; i++) {
            boolean protect = false;
            Network activeNetwork = networkMonitor.getActiveNetwork();
            if (network != 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && activeNetwork != null) {
                    protect = networkProtector.protect(fd[i], network, activeNetwork);
                    logger.debug("Protected with network " + protect);
                } else {
                    logger.debug("Protected with network " + false);
                }
            } else {
                protect = super.protect(fd[i]);
                logger.debug("Protected with default way " + protect);
            }

            if (!protect) {
                fd[i] = -1;
            }
        }

    }

    /**
     * Local binder to return real instance as binder
     */
    class LocalBinder extends Binder {
        /**
         * Gives clients in the same process the service instance directly.
         */
        HydraVpnService getService() {
            return HydraVpnService.this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            // This transaction code is treated as a permission revocation: error -5 is reported
            // and the VPN is stopped. Every other code returns false without reaching the base
            // Binder handling.
            if (code == 0x00ffffff) {
                reportError("Permission revoked", "", -5);
                return true;
            }
            return false;

        }
    }
}
