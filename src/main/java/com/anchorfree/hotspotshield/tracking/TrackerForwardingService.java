/*
 * Bound service that lets other components send tracking requests as Messenger messages, which are
 * passed to the app's Tracker2. Message what 1 carries an event name and optional EventParams and
 * becomes a GenericEvent; what 2 carries a URL that is passed to trackScreen.
 */
package com.anchorfree.hotspotshield.tracking;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;

import com.anchorfree.hotspotshield.HssApp;
import com.anchorfree.hotspotshield.common.log.Log2;
import com.anchorfree.hotspotshield.tracking.events.GenericEvent;

public class TrackerForwardingService extends Service {

	private Messenger messenger;

	@Override
	public void onCreate() {
		super.onCreate();
		Tracker2 tracker = HssApp.from(getApplicationContext()).getAppComponent().getTracker();
		messenger = new Messenger(new TrackerHandler(tracker));
	}

	@Override
	public IBinder onBind(Intent intent) {
		// The messenger is set in onCreate, which the system calls before onBind.
		return messenger != null ? messenger.getBinder() : null;
	}

	@Override
	public boolean onUnbind(Intent intent) {
		// Returning false means onRebind is not requested for later binds.
		return false;
	}

	private static class TrackerHandler extends Handler {
		private final Tracker2 tracker;

		TrackerHandler(Tracker2 tracker) {
			this.tracker = tracker;
		}

		@Override
		public void handleMessage(Message msg) {
			Log2.verbose("TrackerForwardingService", "w = " + msg.what);
			Bundle data = msg.getData();
			switch (msg.what) {
				case 1:
					// Needed so getParcelable can find EventParams' CREATOR when the bundle came
					// from another process.
					data.setClassLoader(EventParams.class.getClassLoader());
					String eventName = data.getString("event_name");

					if (eventName == null) {
						Exception e = new IllegalArgumentException("Event name is null");
						Log2.verbose("TrackerForwardingService", e.getMessage(), e);
						return;
					}

					EventParams eventParams = data.getParcelable("event_params");

					// Missing params count as empty; the event is still tracked.
					if (eventParams == null) {
						eventParams = new EventParams();
					}

					Log2.debug("TrackerForwardingService", "eventName = " + eventName);
					Log2.debug("TrackerForwardingService", "eventParams = " + eventParams);

					tracker.trackEvent(new GenericEvent(eventName, eventParams));
					break;
				case 2:
					String adLogUrl = data.getString("ad_log_url");
					if (adLogUrl != null) {
						tracker.trackScreen(adLogUrl);
					}
				default:
					super.handleMessage(msg);
					break;
			}
		}
	}
}
