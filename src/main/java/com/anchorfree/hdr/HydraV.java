/*
 * VPN service that drives a native tunnel engine through AFHydra and turns its reports into
 * session state and messages. establishTunnel builds the VPN interface from bundle values and
 * starts the engine with the interface's fd. The engine reports back through onHdr as
 * "tag:command" strings, which hdrHandler uses to update the session and call send. stopTunnel
 * asks the engine to stop under a 20-second watchdog. protect lets the engine exclude sockets from
 * the tunnel or bind them to a chosen network.
 */
package com.anchorfree.hdr;

import android.app.PendingIntent;
import android.net.VpnService;
import android.os.Build;
import android.os.Bundle;

import com.anchorfree.AFApp;
import com.anchorfree.ex.CrashCollector;
import com.anchorfree.vpn.BaseSrv;

import hssb.android.free.app.R;

import java.util.Locale;

import unnamed.AlarmIntents;
import unnamed.AppUtils;
import unnamed.DebugFlags;
import unnamed.DebugUtils;
import unnamed.ErrorMessages;
import unnamed.HdrListener;
import unnamed.HydraConfig;
import unnamed.HydraSession;
import unnamed.Logger;
import unnamed.NetConfig;
import unnamed.NetworkBinder;
import unnamed.ServiceMessage;
import unnamed.TimerListener;
import unnamed.Watchdog;
import unnamed.WatchdogException;

public class HydraV extends BaseSrv implements HdrListener, TimerListener {

  /**
   * Id 507 is the stats watchdog; if it fires, onTimer logs a non-fatal STATS error.
   */
  private Watchdog timer = new Watchdog(507, this);
  private HydraSession session = new HydraSession();
  /**
   * Holds the network objects that protect binds sockets to for namesrv 1 and 2.
   */
  private NetworkBinder networkCallbacks = NetworkBinder.getInstance();

  public enum State {
    IDLE,
    PRECONNECT,
    CONNECTING,
    CONNECTED,
    DISCONNECTING,
    ERROR,
    IDLE_ERROR
  }

  private HdrListener hdrHandler = new HdrListener() {
    @Override
    public final void onHdr(final String array, final String sid) {
      // The limit of 2 keeps later colons in the command, so "E:a:b" gives tag "E" and command
      // "a:b". Input with no colon makes split[1] throw, and onHdr swallows that.
      final String[] split = array.split(":", 2);
      final String tag = split[0];
      final String command = split[1];
      if ("S".equals(tag)) {
        if (command.equals("C1")) {
          session.onConnected();
          final Bundle bundle = new Bundle();
          if (sid != null) {
            bundle.putString("session_id", sid);
            // route id is encoded in the last two hex digits of the session id
            int routeId = 0;
            // For sid "ab12f3", the suffix "f3" gives route 243; a sid of two characters or fewer
            // gives 0, and a suffix that is not hex throws.
            if (sid.length() > 2) {
              routeId = Integer.valueOf(sid.substring(sid.length() - 2), 16);
            }
            bundle.putInt("route_id", routeId);
          }
          send(1, "C1", 0, "Connected", bundle);
          // Stats polling starts only when a positive interval is set.
          if (session.statsInterval > 0) {
            postMessage(ServiceMessage.STATS.ordinal(), null);
          }
        } else if (command.equals("D0")) {
          session.onDisconnected();
          send(1, "D0", 0, null, null);
        } else if (command.equals("I")) {
          // No idle message is sent in ERROR, because the "E" branch already sent send(3, "I",
          // ...) for that error.
          if (session.state != State.ERROR) {
            send(1, "I", 0, null, null);
          }
          session.onIdle();
        } else if (command.equals("C0")) {
          session.onConnecting();
        }
      } else if ("B".equals(tag)) {
        final Bundle bundle2 = session.parseBytes(split);
        send(2, "BC", 0, null, bundle2);
      } else if ("E".equals(tag)) {
        // Any error cancels pending stats and the stats watchdog before the error is parsed.
        handler.removeMessages(ServiceMessage.STATS.ordinal());
        timer.cancel();
        final Bundle bundle3 = session.parseError(split);
        final int error = bundle3.getInt("err_code");
        // Error 180 adds the lhc value and closes the tunnel fd; stopTunnel skips the native stop
        // for an ERROR session whose errorCode is 180.
        if (error == 180) {
          final String lhc = HydraConfig.getLhc();
          if (lhc != null) {
            bundle3.putString("lhc", lhc);
          }
          try {
            session.tunFd.close();
          } catch (final Exception ignore) {
          }
        } else if (session.statsInterval > 0) {
          postMessage(ServiceMessage.STATS.ordinal(), null);
        }
        send(3, "I", error, bundle3.getString("err_msg", null), bundle3);
      } else if ("PTM".equals(tag)) {
        // PTM.init runs before getInstance, so the instance exists before the event is posted.
        final PTM.Event event = new PTM.Event(command, sid);
        PTM.init();
        PTM.getInstance().post(event);
      }
    }
  };

  @Override
  public void onCreate() {
    super.onCreate();
    // Starting in IDLE makes stopTunnel return -1 until a connection begins.
    session.state = State.IDLE;
  }

  @Override
  protected final void stopTimers() {
    handler.removeMessages(ServiceMessage.STATS.ordinal());
    // The watchdog is armed for 20 s only while resetStats runs, then cancelled; the next STATS
    // message is queued after statsInterval ms.
    timer.start(20000, false);
    session.resetStats();
    timer.cancel();
    if (session.statsInterval > 0) {
      handler.sendEmptyMessageDelayed(ServiceMessage.STATS.ordinal(), session.statsInterval);
    }
  }

  @Override
  protected final void log(final String tag, final String msg) {
    AFHydra.log(tag, msg);
  }

  @Override
  protected final void establishTunnel(final Bundle bundle) {
    // If the config cannot be parsed, nothing is built and nothing is sent.
    final HydraConfig.Params config = session.parseConfig(bundle);
    if (config != null) {
      final String address = bundle.getString("d1");
      final String dns = bundle.getString("d2");
      final String routes = bundle.getString("rts");
      final String tunnel = bundle.getString("tn");
      final VpnService.Builder builder = new VpnService.Builder();

      builder.setMtu(NetConfig.getMtu());
      // "d1" is a required DNS server; "d2" is added only when non-empty.
      builder.addDnsServer(address);
      if (AppUtils.isNotEmpty(dns)) {
        builder.addDnsServer(dns);
      }
      String[] array;
      if (routes != null) {
        array = routes.split(",");
      } else {
        array = new String[0];
      }
      for (String s2 : array) {
        final String[] split3 = s2.split("\\s+");
        builder.addRoute(split3[0], NetConfig.parsePrefix(split3[1]));
      }
      // The tunnel address gets a fixed /30 prefix.
      builder.addAddress(tunnel, 30);
      builder.setConfigureIntent(
          PendingIntent.getActivity(getApplicationContext(),
              4, AlarmIntents.createIntent(this, 4), PendingIntent.FLAG_UPDATE_CURRENT));
      // The count goes up before the attempt, so failed establishes are counted too.
      CrashCollector.setInt("tn_hdr_cnt", ++establishCount);
      try {
        session.tunFd = builder.establish();
        // Set only on success; on a later failure, the time in ms since this success is recorded.
        lastEstablishTime = System.currentTimeMillis();
      } catch (Throwable error) {
        CrashCollector.logException(error);
        if (lastEstablishTime != 0) {
          CrashCollector.setLong("hdr_tn_last", System.currentTimeMillis() - lastEstablishTime);
        }
        Logger.error(TAG, "failed, pfd", error);
        final Bundle params = new Bundle();
        params.putBoolean("reconnect", false);
        params.putInt("err_code", 172);
        params.putString("string", error.getMessage());
        params.putString("reason", "a_error");
        params.putString("reason_detail", error.getMessage());
        params.putString("notes", DebugUtils.stackTrace(error));
        // A reboot is suggested when the message contains "fwmark" or "iptable", ignoring case.
        params.putBoolean("reboot", error.getMessage() != null && (error.getMessage().toLowerCase(Locale.US).
            contains("fwmark") || error.getMessage().toLowerCase(Locale.US).contains("iptable")));
        send(3, "I", 172, ErrorMessages.get(172), params);
        return;
      }
      // VpnService.Builder.establish returns null when the app is not prepared or its VPN
      // permission was revoked, so this path reports error 161.
      if (session.tunFd == null) {
        CrashCollector.logException(new NullPointerException("TunFD"));
        final Bundle params = new Bundle();
        params.putBoolean("reconnect", false);
        params.putInt("err_code", 161);
        // The reboot hint is set only on API 21 exactly.
        params.putBoolean("reboot", Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP);
        params.putString("reason", "a_error");
        params.putString("reason_detail", AppUtils.loadString(this, R.string.err_vpn_failed_no_permissions));
        send(3, "I", 161, getString(R.string.err_vpn_failed_no_permissions), params);
      } else {
        // C0 goes out before the engine starts; the fd goes into the config before the args are
        // built, and the state is PRECONNECT while the native call runs.
        send(1, "C0", 0, "C0", null);
        config.fd = session.tunFd.getFd();
        final String args = HydraConfig.toArgs(config);
        session.state = State.PRECONNECT;
        AFHydra.init();
        AFHydra.NativeA(this, args, true, false, false, AFApp.getCachePath());
      }
    }
  }

  @Override
  protected final int stopTunnel() {
    // Returns -1 when already idle, 0 when the native stop is skipped, and otherwise the native
    // stop result.
    int result = 0;
    new StringBuilder("from ").append(DebugUtils.callerInfo(2)).append(", st=").append(session.state);
    if (session.state == State.IDLE) {
      result = -1;
    } else {
      timer.cancel();
      handler.removeMessages(ServiceMessage.STATS.ordinal());
      if (session.state != State.ERROR || session.errorCode != 180) {
        // Watchdog 509 guards NativeB; if the call blocks past 20 s, onTimer can force a crash.
        final Watchdog stopWatchdog = new Watchdog(509, this);
        stopWatchdog.start(20000, false);
        result = AFHydra.NativeB();
        stopWatchdog.cancel();
      }
      session.onStopped();
      // The idle message always carries the session's errorCode, after onStopped has run.
      send(1, "I", session.errorCode, null, null);
    }
    return result;
  }

  @Override
  public void onHdr(final String tag, final String value) {
    if (tag != null) {
      tag.startsWith("ERROR");
    }
    new StringBuilder("Got ").append(tag).append("; extra ").append(value);
    try {
      // A malformed report or handler failure is swallowed, so it never reaches the native caller.
      hdrHandler.onHdr(tag, value);
    } catch (Exception ignore) {
    }
  }

  /**
   * For each descriptor: namesrv 0, or any value below API 21, uses VpnService.protect; 1 and 2
   * bind to the first or second network if it is set; anything else fails. A failed entry is
   * overwritten with -1 in place, so with namesrv 2 and no second network, every entry becomes -1.
   */
  public void protect(final int namesrv, final int[] socket) {
    if (socket != null) {
      for (int index = 0; index < socket.length; ++index) {
        boolean b;
        if (namesrv == 0 || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
          b = super.protect(socket[index]);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
          final NetworkBinder networkCallbacks = this.networkCallbacks;
          final int descriptor = socket[index];
          if (networkCallbacks.firstNetwork != null && namesrv == 1) {
            b = networkCallbacks.firstNetwork.bindSocket(descriptor);
          } else if (networkCallbacks.secondNetwork != null && namesrv == 2) {
            b = networkCallbacks.secondNetwork.bindSocket(descriptor);
          } else {
            b = false;
          }
        } else {
          b = false;
        }
        if (!b) {
          socket[index] = -1;
        }
      }
    }
  }

  @Override
  public final void onTimer(final int id, final int arg) {
    // Both cases act only when DebugFlags.timerCrashes is on: 507 logs a non-fatal STATS error,
    // and 509 logs a native "frz" marker and then crashes the app.
    if (DebugFlags.timerCrashes) {
      switch (id) {
        case 507:
          Logger.debug(TAG, "[hdr] on timer, stats?!");
          CrashCollector.logException(new WatchdogException("STATS"));
          break;
        case 509:
          CrashCollector.logNative("frz", "stop");
          CrashCollector.crash();
          break;
      }
    }
  }
}
