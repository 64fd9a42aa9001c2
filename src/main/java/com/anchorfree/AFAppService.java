/*
 * Runs one AppCore for the life of the service: onCreate builds it and initializes it if needed,
 * start commands read it, and onDestroy tears it down and drops the reference. A start intent with
 * the service action can report a one-time app start event, choose foreground or background, and
 * ask the service to quit. Binding returns the core's messenger binder, and a flag follows bind,
 * unbind and rebind. onDestroy stops an active VPN, reports a quit event with the run time, and
 * releases the core's timers, receivers, network callbacks, ads, remote config and storage.
 */
package com.anchorfree;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;

import com.anchorfree.tools.Celper;

import hssb.android.free.app.R;

import unnamed.AdHelper;
import unnamed.AlarmIntents;
import unnamed.AppConfig;
import unnamed.AppCore;
import unnamed.AppUtils;
import unnamed.BaseWeb;
import unnamed.ConnectionManager;
import unnamed.ConnectionState;
import unnamed.DeviceIdProvider;
import unnamed.InitState;
import unnamed.NetworkBinder;
import unnamed.NetworkUtils;
import unnamed.NotificationHelper;
import unnamed.RemoteConfig;
import unnamed.StateBroadcaster;
import unnamed.UidHelper;

public class AFAppService extends Service {

  public static final String TAG = AFAppService.class.getSimpleName();

  /**
   * Set in onCreate and cleared at the end of onDestroy; onBind, switchForeground and onDestroy
   * check it for null.
   */
  private AppCore core;
  /**
   * True from onBind or onRebind until onUnbind.
   */
  private boolean bound;

  @Override
  public IBinder onBind(final Intent intent) {
    bound = true;
    // If the core or its messenger is missing, the binder returned is null.
    return core != null && core.messenger != null ? core.messenger.getBinder() : null;
  }

  @Override
  public boolean onUnbind(final Intent intent) {
    bound = false;
    // Returning true makes the system call onRebind, not onBind, for later clients, and onRebind
    // sets the flag back to true.
    return true;
  }

  @Override
  public void onRebind(final Intent intent) {
    bound = true;
  }

  @Override
  public void onCreate() {
    core = new AppCore(this);
    // Init runs only when the core's init state does not already report it as done.
    if (!core.initState.isInitialized()) {
      core.initialize();
    }
  }

  @Override
  public int onStartCommand(final Intent intent, final int flags, final int startId) {
    AppUtils.checkIntent(intent);
    boolean quit = false;
    boolean f = false;
    // Only intents with this action are read; a null intent, as on a sticky restart, leaves quit
    // and f false, so the service leaves the foreground.
    if (intent != null && "hssb.android.free.app.service".equals(intent.getAction())) {
      quit = intent.getBooleanExtra("quit", false);
      intent.getBooleanExtra("fromUI", false);
      // If the extra is absent, the default comes from the stored "AnchorFree.1.h" flag, the same
      // key onDestroy sets true in the core's settings.
      f = intent.getBooleanExtra("foreground",
          ConnectionManager.getInstance(this).getBoolean("AnchorFree.1.h", false));
      final AppCore c = core;
      final String reason = intent.getStringExtra("reason");
      // the app start event is reported once per service instance
      if (!c.appStartTracked) {
        try {
          final Bundle bundle = new Bundle();
          // "first" is 0 when the launch count is zero and 1 for any other count.
          bundle.putInt("first", c.installInfo.getLaunchCount() == 0 ? 0 : 1);
          // A null or empty reason is reported as "m_icon".
          bundle.putString("reason", !AppUtils.isNotEmpty(reason) ? "m_icon" : reason);
          bundle.putString("id_os_apsalar", DeviceIdProvider.getId(c.context));
          bundle.putLong("installation_time", c.installInfo.getInstallTime());
          bundle.putString("notes", Celper.getNotes());
          final int uid = c.context.getApplicationInfo().uid;
          bundle.putInt("app_uid", uid);
          final String uname = UidHelper.getUserName(uid);
          bundle.putString("app_uname", uname == null ? "unknown" : uname);
          c.tracker.track("service", "app_start", null, null, 0, bundle);
          // The flag is set only after track returns, so if any step throws, the event is tried
          // again on the next start command.
          c.appStartTracked = true;
        } catch (final Exception ignore) {
        }
      }
    }
    // This runs on every start command, including null or foreign intents, so those also call
    // stopForeground.
    switchForeground(f);
    if (quit) {
      // The stop is requested after the foreground switch, so a quit intent with foreground true
      // still sets the notification first.
      stopSelf();
    }
    // START_STICKY lets the system restart the service, which then gets a null intent.
    return START_STICKY;
  }

  @Override
  public void onDestroy() {
    stopForeground(true);
    // If the core was never created, only the base teardown runs.
    if (core == null) {
      super.onDestroy();
      return;
    }

    final AppCore c = core;
    // The full teardown runs only for an initialized core; otherwise the code skips to clearing
    // the reference.
    if (c.initState != null && c.initState.isInitialized()) {
      StateBroadcaster.send(c.context, -1);
      if (NetworkUtils.isActive()) {
        // The VPN is switched off only while NetworkUtils reports an active tunnel; the alarm
        // cancel follows either way.
        c.switchVpn(false, 0);
      }
      ((AlarmManager) c.context.getSystemService(ALARM_SERVICE)).cancel(AlarmIntents.pendingAlarm);

      c.initState.status = InitState.Status.NOT_INITIALIZED;

      AppCore.Listeners.INSTANCE.remove(c);
      final Bundle params = new Bundle();
      // The duration is in whole seconds and truncated: a start 90,500 ms earlier gives 90.
      params.putLong("duration", (System.currentTimeMillis() - c.startTime) / 1000);
      params.putString("reason", "m_ui");
      c.tracker.track("service", "quit", "quit", "m_ui", 0, params);
      c.releaseTimers();
      c.releaseWorkers();
      c.releaseListeners();
      c.releaseLocks();
      c.releaseConnections();
      // Web teardown runs in its own try, so a failure there does not stop the steps that follow.
      if (c.baseWeb != null) {
        BaseWeb baseWeb = c.baseWeb;
        try {
          baseWeb.context.unregisterReceiver(baseWeb.receiver);
          baseWeb.handler.removeCallbacks(null);
          baseWeb.handler = null;
          baseWeb.dbHelper.getWritableDatabase().close();
        } catch (final Exception e) {
          new StringBuilder("err ").append(e.getMessage());
        }
      }
      // Cleared even when the teardown above threw.
      c.baseWeb = null;
      c.releaseCache();
      c.executor.shutdown();
      c.pendingRequests.clear();
      NotificationHelper.setHidden(true);
      NotificationHelper.cancel(c.context);
      if (c.settings != null) {
        // This stored flag is the default for the "foreground" extra in onStartCommand.
        c.settings.putBoolean("AnchorFree.1.h", true);
      }
      c.scheduler.stop();
      c.context.unregisterReceiver(c.networkReceiver);
      if (c.updater != null) {
        c.updater.stop();
      }
      c.eventBus.unregister(c);
      c.eventBus.clear();

      if (c.remoteConfig != null) {
        c.remoteConfig.cancel();
        final RemoteConfig config = c.remoteConfig;
        config.listener = null;
        config.cancel();
        config.client.close();
        c.remoteConfig = null;
      }

      // Errors from either unregister are swallowed; if the first throws, the second call is not
      // made.
      try {
        c.context.unregisterReceiver(c.localReceiver);
        c.context.unregisterReceiver(c.systemReceiver);
      } catch (final Exception ignore) {
      }

      c.monitor.stop();

      // The ad slot is emptied and the loader and refresh timer are cancelled; the helper is
      // removed from its bus only if it is registered.
      final AdHelper adHelper = c.adHelper;
      adHelper.slot.id = "";
      adHelper.slot.ad = null;
      adHelper.loader.cancel();
      if (adHelper.bus.isRegistered(adHelper)) {
        adHelper.bus.unregister(adHelper);
      }
      adHelper.refreshTimer.cancel();

      c.tracker.stop();
      final NetworkBinder nc = c.networkBinder;
      // Callbacks are unregistered only on API 21 and later, but the three fields are nulled on
      // every version.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        final ConnectivityManager connectivityManager = (ConnectivityManager) AFApp.getInstance()
            .getSystemService(CONNECTIVITY_SERVICE);
        connectivityManager.unregisterNetworkCallback(nc.secondNetwork);
        connectivityManager.unregisterNetworkCallback(nc.firstNetwork);
        connectivityManager.unregisterNetworkCallback(nc.defaultNetwork);
      }
      nc.secondNetwork = null;
      nc.firstNetwork = null;
      nc.defaultNetwork = null;

      NetworkUtils.release(AppCore.TAG);
    }
    // After this, onBind and switchForeground see a null core.
    core = null;
    super.onDestroy();
  }

  /**
   * When f is true, it unhides the notification and builds it with the shield icon and state from
   * core.isConnected(); startForeground with id 321 runs only if AppConfig allows foreground mode.
   * A null core counts as not connected, and any exception is swallowed. When f is false, it
   * leaves the foreground and removes the notification.
   */
  private void switchForeground(final boolean f) {
    if (f) {
      final boolean isConnected = core != null? core.isConnected() : false;
      try {
        NotificationHelper.setHidden(false);
        final Notification notification =
            NotificationHelper.build(this, isConnected ? R.drawable.shield_on_state :
                R.drawable.shield_off_state, isConnected ? ConnectionState.CONNECTED : ConnectionState.IDLE);
        if (AppConfig.getInstance().foregroundEnabled) {
          this.startForeground(321, notification);
        }
      } catch (final Exception ignore) {
      }

    } else {
      stopForeground(true);
    }
  }
}
