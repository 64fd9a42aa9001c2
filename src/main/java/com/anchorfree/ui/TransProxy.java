/*
 * Invisible, title-less activity that turns one incoming intent action into side effects and then
 * closes: widget connect broadcasts, VPN permission prompts, notification and install-click
 * tracking, a randomised alarm, and routing of notification taps to another activity. onCreate
 * dispatches on the action and sets finishImmediately and permissionPending. Those two flags
 * decide whether it finishes at once, after a 5-second delay, or only when the VPN consent result
 * reaches onActivityResult. onServiceReady, called once the inherited service link is up,
 * completes the CONNECT.ub path by sending the stored reason fields as command 31 when no consent
 * dialog is showing.
 */
package com.anchorfree.ui;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.VpnService;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Window;

import com.anchorfree.recv.LocalNotificationReceiver;

import hssb.android.free.app.BuildConfig;

import java.util.Calendar;

import unnamed.AdHelper;
import unnamed.AlarmIntents;
import unnamed.AppUtils;
import unnamed.ConnectionManager;
import unnamed.InstallInfo;
import unnamed.Tracker;

/**
 * handles homescreen widget and other transparent clicks
 */
public class TransProxy extends AFServiceActivity {
	/**
	 * Used as log tag, analytics source, and the from/origin value stamped on forwarded intents
	 * and command bundles.
	 */
	public static final String TAG = TransProxy.class.getSimpleName();

	/**
	 * Kept from the launching intent so onServiceReady can branch on it after onCreate has
	 * returned.
	 */
	String action;
	/**
	 * Copied from the launching intent's extras and forwarded unchanged by sendReasonResult; null
	 * when the extra is absent.
	 */
	String reason;
	String reasonDetail;

	/**
	 * Only the VPN-permission branches clear it; while it stays true, onCreate ends by calling
	 * finish().
	 */
	private boolean finishImmediately = true;
	/**
	 * True only while the consent dialog started with request code 100 is up. It suppresses the
	 * delayed finish and makes onServiceReady skip sending the reason, leaving that to
	 * onActivityResult.
	 */
	private boolean permissionPending = false;

	@Override
	protected final boolean requiresLogin() {
		return false;
	}

	/**
	 * Service messages are ignored; this activity only sends commands.
	 */
	@Override
	protected final void onMessage(Message msg) {

	}

	@Override
	protected final boolean allowsTracking() {
		// Tracking is off only for the QUANT action, whose branch reports through
		// analytics.sendEvent.
		return !"hssb.android.free.app.QUANT".equals(intent.getAction());
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		final Bundle extras;
		final String event;

		// Window features must be requested before any content is attached, so this precedes
		// super.onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

		// Keeps the proxy from drawing anything while it handles the intent.
		setVisible(false);

		if (intent != null) {
			action = intent.getAction();
			if (BuildConfig.DEBUG)
				Log.d(TAG, "act=" + action);
			AppUtils.dumpIntent(intent);
			reason = intent.getStringExtra("reason");
			reasonDetail = intent.getStringExtra("reason_detail");

			// Widget toggle. The connect extra defaults to true, so an intent without it is
			// tracked as a connect; the same action and all extras are then re-broadcast.
			if ("hssb.android.free.app.CONNECT".equals(action)) {
				final boolean isConnected = intent.getBooleanExtra("connect", true);
				event = isConnected
						? "btn_widget_connect"
						: "btn_widget_disconnect";
				analytics.trackEvent(TAG, event, null, 0, null);
				final Intent connectIntent = new Intent(action);
				connectIntent.putExtras(intent.getExtras());
				sendBroadcast(connectIntent);
			} else if ("hssb.android.free.app.CONNECT.ub".equals(action)) {
				// VpnService.prepare returns an intent only when the user still has to grant VPN
				// permission. A null result, including after an exception, takes the else branch:
				// the activity stays open without a pending dialog, so onServiceReady sends the
				// reason and the 5-second delayed finish serves as a fallback.
				Intent i = null;
				try {
					i = VpnService.prepare(getApplicationContext());
				} catch (Exception e) {
					if (BuildConfig.DEBUG)
						e.printStackTrace();
					Bundle data = new Bundle();
					data.putString("reason", "exception");
					data.putString("reason_detail", e.getMessage());
					data.putString("action_category", "vpn_permission");
					analytics.trackActionEvent(TAG, "android_action", "failure", null, 0, data);
				}
				if (i != null) {
					try {
						if (BuildConfig.DEBUG)
							Log.d(TAG, "starting ub prep activity");
						// Request code 100 is matched in onActivityResult. The flags change only
						// after the start call succeeds, so if it throws, the failure is tracked
						// and the activity still finishes immediately.
						startActivityForResult(i, 100);
						finishImmediately = false;
						permissionPending = true;
					} catch (Throwable t) {
						if (BuildConfig.DEBUG)
							t.printStackTrace();
						Bundle data = new Bundle();
						data.putString("reason", "exception");
						data.putString("reason_detail", t.getMessage());
						data.putString("action_category", "vpn_permission");
						analytics.trackActionEvent(TAG, "android_action", "failure", null, 0, data);
					}
				} else {
					finishImmediately = false;
				}
			} else if ("hssb.android.free.app.TRACK_NOTIFICATION_RECEIVED".equals(action)) {
				// Forwards the event, msg_id and msg_type extras to analytics with value 1,
				// passing all extras as context.
				final Bundle eventContext = intent.getExtras();
				if (BuildConfig.DEBUG)
					Log.d(TAG, "want to track event " + intent.getStringExtra("event"));
				analytics.trackActionEvent(TAG,
						intent.getStringExtra("event"),
						intent.getStringExtra("msg_id"),
						intent.getStringExtra("msg_type"),
						1,
						eventContext);
			} else if ("hssb.android.free.app.QUANT".equals(action)) {
				try {
					if (BuildConfig.DEBUG)
						Log.d(TAG, "track quantcast");
					// Sends event 608, then schedules AlarmIntents.quantAlarm after a randomised
					// delay.
					final Bundle eventData = new Bundle();
					eventData.putString("event", action);
					analytics.sendEvent(608, eventData);
					final AlarmManager alarmManager = (AlarmManager)getApplicationContext().getSystemService(
							Context.ALARM_SERVICE);
					// 11 or 12 hours with equal odds, since a random value above 0.5 adds one
					// hour.
					final int maxHours = (Math.random() > 0.5 ? 1 : 0) + 11;
					// Minutes and seconds each come from (int)(random*100), giving 0..99, folded
					// by % 60 into 0..59. Example: 0.73 gives 73, which becomes 13. The whole
					// delay therefore falls between 11h and about 12h59m59s.
					final Calendar alarmCal = Calendar.getInstance();
					alarmCal.setTimeInMillis(System.currentTimeMillis());
					//add 11 or 12 hours
					alarmCal.add(Calendar.HOUR, maxHours);
					//add a random number of minutes
					alarmCal.add(Calendar.MINUTE, (int)(Math.random() * 100) % 60);
					//another random quantity of seconds
					alarmCal.add(Calendar.SECOND, (int)(Math.random() * 100) % 60);

					// RTC_WAKEUP fires at wall-clock time and wakes the device; setting an alarm
					// with an equal PendingIntent replaces one already pending.
					alarmManager
							.set(AlarmManager.RTC_WAKEUP, alarmCal.getTimeInMillis(), AlarmIntents.quantAlarm);
					if (BuildConfig.DEBUG)
						Log.d(TAG, "track quantcast in " + (alarmCal.getTimeInMillis() - System.currentTimeMillis())
								/ 1000 + " seconds");
				} catch (Throwable e) {
					if (BuildConfig.DEBUG)
						e.printStackTrace();
				}
			} else if ("hssb.android.free.app.TRACK_INSTALL_CLICKED".equals(action)) {
				// The serialized InstallInfo under extra b supplies the id used as the event
				// label, and the url extra is then opened.
				final InstallInfo info = (InstallInfo)intent.getSerializableExtra("b");
				if (BuildConfig.DEBUG)
					Log.d(TAG, "track install click --- " + info.id);

				final Bundle eventContext = intent.getExtras();
				analytics.trackEvent(TAG, "btn_install_clicked", String.valueOf(info.id), 1, eventContext);
				AppUtils.openUrl(getApplicationContext(), intent.getStringExtra("url"));
			} else if ("hssb.android.free.app.TRACK_NOTIFICATION_ACTION".equals(action)) {
				// Notification tap: tracks the click, dismisses notification 10003 and the one
				// whose id is stored under notif_id, then decides which activity to launch.
				final String msgId = intent.getStringExtra("msg_id");
				final String nextIntentAction = intent.getStringExtra("next_intent");
				analytics.trackActionEvent(TAG, "notification_push_clicked", msgId, nextIntentAction, 1, intent.getExtras());
				LocalNotificationReceiver.cancelNotification(getApplicationContext(), 10003);
				LocalNotificationReceiver.cancelNotification(getApplicationContext(), this.extras.getInt("notif_id"));
				extras = intent.getExtras();

				AppUtils.getPackageManager();
				Intent nextIntent = null;
				// next_intent picks the target. ACTION_VIEW opens the url extra in a new task. The
				// listed app actions, or any that AppUtils.isSupportedAction accepts, go to an
				// in-app activity. Any other value leaves nextIntent null, so nothing is launched.
				String next = extras.getString("next_intent");

				if (Intent.ACTION_VIEW.equals(next)) {
					nextIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(extras.getString("url"))).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				} else if ("hssb.android.free.app.SHOW_PURCHASE".equals(next) || "hssb.android.free.app.DO_CONNECT".equals(next) ||
						"hssb.android.free.app.GCM_SHOW_VL".equals(next) ||
						"hssb.android.free.app.GCM_SHOW_SITES".equals(next) ||
						"hssb.android.free.app.GCM_SHOW_NETWORKS".equals(next) ||
						"hssb.android.free.app.GCM_SHOW_HELP".equals(next) ||
						"hssb.android.free.app.GCM_SHOW_LOGIN".equals(next) ||

						"hssb.android.free.app.SHOW_TURBO_UPSELL".equals(next) ||
						"hssb.android.free.app.OPEN_PACKAGE".equals(next) ||
						"hssb.android.free.app.SHOW_VIDEO_AD".equals(next) ||
						"hssb.android.free.app.CONTACT_SUPPORT".equals(next) ||
						AppUtils.isSupportedAction(next)) {
					if ("hssb.android.free.app.SHOW_VIDEO_AD".equals(next))
						AdHelper.preloadVideoAd((Intent) null);

					// class_name lets the sender name any activity class in this app's package;
					// otherwise ViewHome receives the action.
					if (AppUtils.isNotEmpty(extras.getString("class_name"))) {
						nextIntent = new Intent();
						nextIntent.setClassName(getApplicationContext(), extras.getString("class_name"));
					} else {
						nextIntent = new Intent(getApplicationContext(), ViewHome.class);
					}

					// The target gets next as its action, every extra of the tap, and from=TAG.
					nextIntent.setAction(next);
					nextIntent.putExtras(extras);
					nextIntent.putExtra("from", TAG);

					// Ensures the target always finds an app_info bundle, even an empty one.
					if (!extras.containsKey("app_info"))
						nextIntent.putExtra("app_info", new Bundle());
				}

				if (null != nextIntent) {
					// Launch failures such as no matching activity are swallowed, so the proxy
					// still reaches its finish.
					try {
						startActivity(nextIntent);
					} catch (final Throwable t) {
						if (BuildConfig.DEBUG)
							t.printStackTrace();
					}
				}
			} else if ("hssb.android.free.app.PREP".equals(action)) {
				// PREP differs from CONNECT.ub: it passes the activity as context and has no else
				// branch. When permission already exists or prepare fails, finishImmediately stays
				// true and the activity closes at once.
				Intent i = null;
				try {
					if (BuildConfig.DEBUG)
						Log.d(TAG, "try to prepare vpnservice");
					i = VpnService.prepare(this);
				} catch (Throwable t) {
					if (BuildConfig.DEBUG)
						t.printStackTrace();
					Bundle data = new Bundle();
					data.putString("reason", "exception");
					data.putString("reason_detail", t.getMessage());
					data.putString("action_category", "vpn_permission");
					analytics.trackActionEvent(TAG, "android_action", "failure", null, 0, data);
				}
				if (i != null) {
					try {
						startActivityForResult(i, 100);
						finishImmediately = false;
						permissionPending = true;
					} catch (Throwable t) {
						if (BuildConfig.DEBUG)
							t.printStackTrace();
						Bundle data = new Bundle();
						data.putString("reason", "exception");
						data.putString("reason_detail", t.getMessage());
						data.putString("action_category", "vpn_permission");
						analytics.trackActionEvent(TAG, "android_action", "failure", null, 0, data);
					}
				}
			}
		}

		// Three outcomes: finish now; wait for onActivityResult while a consent dialog is up; or,
		// when only the service callback is awaited, finish after 5000 ms whether or not it came.
		if (finishImmediately) {
			finish();
		} else if (!permissionPending) {
			handler.postDelayed(new Runnable() {
				@Override
				public final void run() {
					if (BuildConfig.DEBUG)
						Log.d(TAG, "finish proxy");
					finish();
				}
			}, 5000);
		}
	}

	@Override
	protected final void onServiceReady() {
		super.onServiceReady();
		// With a consent dialog pending, this path is skipped and onActivityResult sends the
		// reason once the user grants it.
		if ("hssb.android.free.app.CONNECT.ub".equals(action) && !permissionPending) {
			if (BuildConfig.DEBUG)
				Log.d(TAG, "connect if prepared" + " a=" + action);

			sendReasonResult();
			finish();
		} else if ("hssb.android.free.app.TRACK_NOTIFICATION_ACTION".equals(action)) {
			if (BuildConfig.DEBUG)
				Log.d(TAG, "send ffstat");
			// For notification taps, command 61 is sent once the service is bound.
			sendCommand(61, 0, 0, null);
		}
	}

	/**
	 * Packs the intent's reason fields plus origin=TAG into command 31. It is called once VPN
	 * permission is known to exist (onServiceReady) or has just been granted (onActivityResult).
	 */
	private void sendReasonResult() {
		if (BuildConfig.DEBUG)
			Log.d(TAG, "r=" + reason + ", rd=" + reasonDetail);
		Bundle b = new Bundle();
		b.putString("reason", reason);
		b.putString("reason_detail", reasonDetail);
		b.putString("origin", TAG);
		sendCommand(31, 0, 0, b);
	}

	@Override
	public final Tracker.TrackerOptions buildTrackerOptions() {
		final Tracker.TrackerOptions.TrackerOptionsBuilder b =
				new Tracker.TrackerOptions.TrackerOptionsBuilder(TAG);
		b.trackSessionStart = true;
		b.trackSessionEnd = true;
		b.trackBackground = true;
		return b.build();
	}

    /**
     * Back is consumed with no action, so only the code paths above finish the activity.
     */
    @Override
    public void onBackPressed() {
        /* noop */
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (BuildConfig.DEBUG)
            Log.d(TAG, "req " + requestCode + ", res " + resultCode);
        // Only request code 100, the VPN consent dialog, is handled. Granting sends the connect
        // reason; refusing reports an unprepared VPN with the reason text to ConnectionManager. In
        // both cases the activity then finishes.
        if (100 == requestCode) {
            if (BuildConfig.DEBUG)
                Log.d(TAG, "user action allow=" + (Activity.RESULT_OK == resultCode));
            if (Activity.RESULT_OK == resultCode) {
                sendReasonResult();
            } else {
                if (BuildConfig.DEBUG)
                    Log.d(TAG, "vpn permission cancelled");
                ConnectionManager.getInstance(this).onVpnPrepared(false, "cancelled by user");
            }
            finish();
        }
    }

	/**
	 * Created during construction on the main thread, so it is ready before onCreate posts the
	 * delayed finish.
	 */
	private final Handler handler = new Handler();

	@Override
	protected void onDestroy() {
		super.onDestroy();
		handler.removeCallbacks(null);
	}
}
