/*
 * Runs a VPN service whose commands are queued as VpnCommand ordinals through sendMessage and run
 * one at a time by handleMessage on a CommandHandler created with a looper named "vpn::cmd".
 * handleMessage passes START, STATS, UPDATE_RULES and STOP to the abstract methods a subclass
 * implements. Subclasses report progress through notifyState, which packs its values into a Bundle
 * for the registered VpnListener. The messenger is created in onCreate, or again on the next send
 * after QUIT, sent by onDestroy, has cleared it together with the listener.
 */
package com.anchorfree.vpn;

import android.content.Intent;
import android.net.VpnService;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Parcel;

import unnamed.AppUtils;
import unnamed.CommandHandler;
import unnamed.VpnCommand;
import unnamed.VpnListener;

public abstract class BaseSrv extends VpnService implements Handler.Callback {
    public CommandHandler messenger;
    /**
     * Set through setListener and cleared on QUIT, so notifyState calls made after QUIT reach no
     * one.
     */
    protected VpnListener listener;
    public String tag = "vps";
    public static int stateCode = 0;
    public static long startTime = 0;

    public abstract int stopVpn();

    public abstract void updateStats();

    public abstract void handleStart(Bundle config);

    public abstract void updateRules(String direct, String gw);

    @Override
    public void onCreate() {
        super.onCreate();
        initMessenger();
    }

    private void initMessenger() {
        if (messenger == null) {
            messenger = new CommandHandler(
                    CommandHandler.startLooper("vpn::cmd"),
                    this
            );
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        int what = msg.what;
        Bundle data = msg.getData();
        // The message's what must be a valid VpnCommand ordinal, or the array lookup throws before
        // any dispatch.
        VpnCommand cmd = VpnCommand.values()[what];
        new StringBuilder("got ").append(cmd);
        if (cmd != VpnCommand.STATS) {
            AppUtils.logCall();
        }
        switch (cmd) {
        case START:
            handleStart(data);
            break;

        case STATS:
            updateStats();
            break;
        case UPDATE_RULES:
            // An UPDATE_RULES message without a bundle is dropped; the "d" value goes in as direct
            // and the "g" value as gw.
            if (data != null) {
                updateRules(data.getString("d"), data.getString("g"));
            }
            break;
        case STOP:
            stopVpn();
            break;
        case QUIT:
            // Once cleared here, the next sendMessage builds a new messenger rather than failing.
            messenger.quit();
            messenger = null;
            listener = null;
            break;
        default:
            break;
        }
        return true;
    }

    /**
     * Callers pass a VpnCommand ordinal as w; data may be null, as onDestroy does for QUIT.
     */
    public final void sendMessage(int w, Bundle data) {
        if (messenger == null) {
            initMessenger();
        }
        Message message = messenger.obtainMessage(w);
        message.setData(data);
        message.sendToTarget();
    }

    public final void setListener(VpnListener l) {
        listener = l;
    }

    /**
     * el picks the callback: 1 goes to onStatus, 2 to onStarted, 3 to onStopped, and any other
     * value is dropped. A caller's bundle is written into rather than copied, and a null msg is
     * stored as an empty string under both "msg" and "string".
     */
    public final void notifyState(int el, String states, int errCodes, String msg,
                                  Bundle data) {
        new StringBuilder("ev=").append(el).append(", st=").append(states).append(", msg=")
                .append(msg);
        Bundle b = (data == null) ? new Bundle() : data;
        b.putInt("err_code", errCodes);
        b.putString("msg", msg == null ? "" : msg);
        b.putString("string", msg == null ? "" : msg);
        b.putString("state", states);
        if (listener != null) {
            switch (el) {
            case 1:
                listener.onStatus(b);
                break;
            case 2:
                listener.onStarted(b);
                break;
            case 3:
                listener.onStopped(b);
                break;
            default:
                break;
            }
        }
    }

    @Override
    public void onDestroy() {
        // QUIT goes through the queue, so commands sent before it still run before the messenger
        // is cleared.
        sendMessage(VpnCommand.QUIT.ordinal(), null);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        AppUtils.logIntent(intent);
        // Only a bind with the platform VPN service action gets a binder; every other bind gets
        // null.
        if (intent != null && VpnService.SERVICE_INTERFACE.equals(intent.getAction())) {
            return new VpnBinder();
        }
        return null;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Unbinding reports state "I" with error code 0, and returning false means onRebind won't
        // be called later.
        notifyState(1, "I",
                0, "", null);
        return false;
    }

    public final class VpnBinder extends Binder {
        @Override
        protected final boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            // the system sends this transaction when the VPN permission is revoked
            if (code == LAST_CALL_TRANSACTION) {
                notifyState(1, "RVK",
                        0, "revoke", null);
                return true;
            }
            // Any other transaction code is reported as not handled.
            return false;
        }
    }

    @Override
    public boolean protect(int socket) {
        return super.protect(socket);
    }
}
