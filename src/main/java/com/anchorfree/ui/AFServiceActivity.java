/*
 * Connects an activity to AFAppService through a pair of Messengers and keeps the service told
 * about the activity's lifecycle. onCreate binds when needsService() is true; once connected it
 * sends message 91, calls onServiceBound and sends 95. After that, onStart and onStop send 95 and
 * 96, and onDestroy or the quit broadcast send 92 before unbinding. Replies come back through
 * ServiceReplyHandler into handleMessage. It caches the app info and server entries, handles
 * message 55 itself and passes other codes to the subclass. It then handles intents that
 * onNewIntent queued while no service connection existed.
 */
package com.anchorfree.ui;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningServiceInfo;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler.Callback;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.anchorfree.AFAppService;
import com.anchorfree.AFServiceTaskHelper;

import java.util.ArrayDeque;
import java.util.List;
import java.util.Queue;

import unnamed.AlarmIntents;
import unnamed.AppUtils;
import unnamed.ConnectionState;
import unnamed.NetworkUtils;
import unnamed.ProxyStatus;
import unnamed.ServerInfo;
import unnamed.ServiceLauncher;
import unnamed.ServiceReplyHandler;
import unnamed.Tracker;

/**
 * An activity that interacts with the app service.
 */
public abstract class AFServiceActivity extends AFBaseActivity implements Callback {
    /**
     * A copy of the latest app info bundle.
     */
    protected Bundle appInfo = new Bundle();

    /**
     * Rebuilt from keys "3" and "4" of every reply carrying "app_info"; until the first such reply
     * both are empty ServerInfo objects.
     */
    protected ServerInfo primaryServer = new ServerInfo();
    protected ServerInfo secondaryServer = new ServerInfo();
    /**
     * Holds "name" set to className in onCreate, and is attached to messages 91, 92, 95 and 96.
     */
    public Bundle requestBundle = new Bundle();
    protected static String lastAction = null;
    /**
     * Reset in onCreate and set only by quitReceiver.
     */
    protected boolean quitRequested;
    /**
     * Null means no live connection; sendMessage, bindToService, unbindFromService and onNewIntent
     * all branch on this.
     */
    Messenger serviceMessenger;
    /**
     * The handler takes Looper.myLooper() at construction, so replies are delivered on the thread
     * that created the activity.
     */
    private Messenger replyMessenger = new Messenger(new ServiceReplyHandler(Looper.myLooper(), this));
    /**
     * Intents from onNewIntent that arrived with no connection; drained in arrival order at the
     * end of each handleMessage.
     */
    private Queue<Intent> pendingIntents = new ArrayDeque<Intent>();

    /**
     * Written only by the connection callbacks.
     */
    public boolean bound = false;

    /**
     * Whether start and stop of this activity are reported to the service.
     *
     * @return <tt>true</tt> by default
     */
    public boolean shouldBindOnStart() {
        // Returning false stops onStart and onStop from sending messages 95 and 96.
        return true;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestBundle.putString("name", className);
        quitRequested = false;
        // Registered here and unregistered in onDestroy; the two calls must stay paired or
        // unregisterReceiver throws.
        IntentFilter intentFilter = new IntentFilter("hssb.android.free.app.QUIT");
        registerReceiver(quitReceiver, intentFilter);
        // Only ViewHome starts background services; the reason comes from launchIntent's "reason"
        // extra, then from the saved state, then falls back to "m_icon".
        if (this instanceof ViewHome) {
            String reason = null;
            if (getIntent() != null) {
                reason = launchIntent.getStringExtra("reason");
            }
            if (reason == null) {
                Bundle bundle = savedInstanceState;
                if (bundle != null) {
                    reason = bundle.getString("reason", "m_icon");
                } else {
                    reason = "m_icon";
                }
            }
            // Passing true starts both services even if they are already running.
            startBackgroundServices(true, reason);
        }

        // try to bind to the service if this activity needs one
        bindToService();
    }

    /**
     * Binds to the service.
     */
    private synchronized void bindToService() {
        // Returns early once a connection exists, so the repeated calls made from sendMessage do
        // nothing after the service is connected.
        if (!needsService() || serviceMessenger != null) {
            return;
        }
        String reason = extras.getString("reason", "m_icon");
        try {
            // With flags 0 (the default of bindAutoCreate), the connection completes only after
            // the service is started some other way, for example by startBackgroundServices; any
            // exception is swallowed and serviceMessenger stays null.
            bindService(new Intent(this, AFAppService.class).putExtra("reason", reason), serviceConnection, bindAutoCreate() ? Context.BIND_AUTO_CREATE : 0);
        } catch (Exception e) {
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (shouldBindOnStart() && AppUtils.isEnabled(getApplicationContext())) {
            // If the connection is not up yet this send fails, but onServiceConnected sends 95
            // again, so the notice still reaches the service.
            sendMessage(95, 0, 0, requestBundle);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * Stop point in activity life.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (shouldBindOnStart() && AppUtils.isEnabled(getApplicationContext())) {
            // With no connection, sendMessage reports success for 96 without sending anything.
            sendMessage(96, 0, 0, requestBundle);
        }
    }

    /**
     * Activity destructor.
     */
    @Override
    public void onDestroy() {
        // Unbinds first, which still sends 92, then drops the quit receiver before the base class
        // tears down.
        unbindFromService();
        unregisterReceiver(quitReceiver);
        super.onDestroy();
    }

    /**
     * Unbinds the service.
     */
    private void unbindFromService() {
        if (serviceMessenger != null) {
            // Sent while serviceMessenger is still set, because the field is cleared only after
            // unbindService.
            sendMessage(92, 0, 0, requestBundle);
            try {
                unbindService(serviceConnection);
                // If unbindService throws, the exception is swallowed and serviceMessenger keeps
                // its value.
                serviceMessenger = null;
            } catch (Exception e) {
            }
        }
    }

    /**
     * Sends a message to the service.
     *
     * @return <tt>false</tt> if the message could not be delivered
     */
    public boolean sendMessage(final int what, final int arg1, final int arg2, Bundle b) {
        if (b == null) {
            b = new Bundle();
        }

        // With no connection, 92 and 96 count as delivered since there is nothing to leave. Every
        // other code returns false, and from ViewHome it also retries the bind so later sends can
        // succeed.
        if (serviceMessenger == null) {
            if ((what != 92) && (what != 96)) {
                if (className.equals(ViewHome.class.getSimpleName())) {
                    bindToService();
                }
                return false;
            } else {
                return true;
            }
        }
        try {
            Message msg = Message.obtain(null, what, arg1, arg2);
            if (b != null) {
                // The caller's bundle is changed in place: "name" is added only when it is
                // missing.
                if (!b.containsKey("name")) {
                    b.putString("name", className);
                }
                msg.setData(b);
            }
            // replyTo routes the service's answer to replyMessenger and so into handleMessage.
            msg.replyTo = replyMessenger;
            serviceMessenger.send(msg);
        } catch (RemoteException e) {
            // A RemoteException from send turns into a false result; serviceMessenger is left as
            // it is.
            return false;
        }
        return true;
    }

    /**
     * Provides service connection object to agents.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        /**
         * Called when connected to the service.
         */
        @Override
        public final void onServiceConnected(final ComponentName componentName, final IBinder iBinder) {
            // The messenger must be set before the sends below, or sendMessage would drop them.
            // The order is 91, then the subclass hook, then 95, which also covers a 95 lost in an
            // earlier onStart.
            serviceMessenger = new Messenger(iBinder);
            bound = true;
            sendMessage(91, 0, 0, requestBundle);
            onServiceBound();
            sendMessage(95, 0, 0, requestBundle);

        }

        /**
         * Called when disconnected from the service.
         */
        @Override
        public final void onServiceDisconnected(final ComponentName componentName) {
            if (componentName != null) {
                componentName.getClassName();
            }
            bound = false;
            serviceMessenger = null;
            // Losing the service ends the activity unless it is already finishing.
            if (isFinishing() == false) {
                finish();
            }
        }
    };

    /**
     * Processes replies from the service.
     */
    @Override
    public boolean handleMessage(Message msg) {
        // App info is refreshed before dispatch, so handleServiceMessage sees current values; a
        // null bundle under "app_info" sets appInfo to null.
        if (msg.getData() != null && msg.getData().containsKey("app_info")) {
            Bundle ai = msg.getData().getBundle("app_info");

            appInfo = ai;
            if (appInfo != null) {
                primaryServer = new ServerInfo(appInfo.getString("3"));
                secondaryServer = new ServerInfo(appInfo.getString("4"));
                // A missing "48" key passes -1 to fromCode.
                ConnectionState state = ConnectionState.fromCode(appInfo.getInt("48", -1));
                if (analytics != null) {
                    // A true "rescue-ucr" flag clears pending analytics events by passing null.
                    if (msg.getData().getBoolean("rescue-ucr")) {
                        analytics.setPendingEvents((List) null);
                    }
                    Tracker.setServer(primaryServer);
                    analytics.setConnected(state == ConnectionState.CONNECTED);
                }
            }
        }

        switch (msg.what) {
            case 55:
                // Message 55 is never passed to handleServiceMessage: arg2 == 1 marks the network
                // available, and arg1 must be a valid ordinal of ProxyStatus.State.
                NetworkUtils.setNetworkAvailable(className, msg.arg2 == 1);
                ProxyStatus.State proxyState = ProxyStatus.State.values()[msg.arg1];
                // The proxy is toggled only when its current state differs, so repeated 55
                // messages do not re-enable or re-disable it.
                if (proxyState == ProxyStatus.State.CONNECTED && !NetworkUtils.isProxyEnabled()) {
                    NetworkUtils.enableProxy(className);
                } else if (proxyState == ProxyStatus.State.DISCONNECTED && NetworkUtils.isProxyEnabled()) {
                    NetworkUtils.disableProxy(className);
                }
                break;
            default:
                handleServiceMessage(msg);
                break;
        }
        // A reply proves a connection exists, so this is where intents queued by onNewIntent are
        // finally handled.
        while (pendingIntents.isEmpty() == false) {
            handleIntent(pendingIntents.poll());
        }
        return true;
    }

    /**
     * Handle messages from the service.
     *
     * @param message
     */
    public abstract void handleServiceMessage(Message message);

    /**
     * Whether binding creates the service when it is not running. Defaults to <code>false</code>.
     *
     * @return <code>true</code> to bind with {@link Context#BIND_AUTO_CREATE}
     */
    protected boolean bindAutoCreate() {
        // False makes bindToService pass flags 0 instead of BIND_AUTO_CREATE.
        return false;
    }

    /**
     * Service bound callback.
     */
    public void onServiceBound() {

    }

    /**
     * When false, bindToService never binds, so sendMessage returns false for every code except 92
     * and 96.
     */
    public abstract boolean needsService();

    /**
     * Handle intents once the service is bound.
     *
     * @param intent
     */
    public void handleIntent(Intent intent) {

    }

    /**
     * Starts background services
     */
    protected final void startBackgroundServices(boolean f, String r) {
        boolean th = false;
        // With f false, each service starts only if isServiceRunning does not list it. For
        // example, if AFServiceTaskHelper is running and AFAppService is not, only the
        // AFAppService intent is sent.
        th = f ? true : !isServiceRunning(AFServiceTaskHelper.class);
        if (th) {
            Intent ti = new Intent(getApplicationContext(), AFServiceTaskHelper.class);
            ti.putExtra("reason", r);
            ServiceLauncher.start(getApplicationContext(), ti);
        }
        boolean ams = false;
        if (f)
            ams = true;
        else
            ams = !isServiceRunning(AFAppService.class);
        if (ams) {
            // Starts AFAppService through the AlarmIntents intent with "foreground" true and the
            // same reason.
            Intent intent = AlarmIntents.getServiceIntent(this, true);
            intent.putExtra("foreground", true).putExtra("reason", r);
            ServiceLauncher.start(this, intent);
        }
    }

    private boolean isServiceRunning(Class<?> cls) {
        boolean isrunning = false;
        ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        // Matches by fully qualified class name against every running service that ActivityManager
        // reports.
        for (RunningServiceInfo s : am.getRunningServices(Integer.MAX_VALUE)) {
            if (cls.getName().equals(s.service.getClassName())) {
                isrunning = true;
                break;
            }
        }
        return isrunning;
    }

    /**
     * Generic sub classable quit receiver.
     */
    private BroadcastReceiver quitReceiver = new BroadcastReceiver() {
        /**
         * Message broadcasted on user initiated exit.
         */
        @Override
        public final void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("hssb.android.free.app.QUIT".equals(action)) {
                // Sets the flag, sends 92 and unbinds, then finishes; the later onDestroy call to
                // unbindFromService does nothing if serviceMessenger was cleared here.
                quitRequested = true;
                unbindFromService();
                finish();
            }
        }
    };

    /**
     * Handles the intent right away when the service is bound, otherwise queues it until the service replies.
     *
     * @param intent intent to be handled
     */
    @Override
    public void onNewIntent(Intent intent) {
        // Intents with no action are dropped and never queued.
        if (intent == null || intent.getAction() == null)
            return;
        // Handled at once when connected; otherwise kept until the next reply reaches
        // handleMessage.
        if (serviceMessenger != null) {
            handleIntent(intent);
        } else {
            pendingIntents.add(intent);
        }
    }

    public void onStateChanged(int state, boolean initializer) {
    }
}
