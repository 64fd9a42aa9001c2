/*
 * Sends tracking events and screen URLs to TrackerForwardingService over a bound Messenger instead
 * of handling them in this process. init binds the service, and each connection pushes a Messenger
 * into a BehaviorSubject. Each trackEvent or trackScreen call waits for the first available
 * Messenger and sends one Message: what 1 with the event name and params, or what 2 with the URL.
 */
package com.anchorfree.hotspotshield.tracking;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.anchorfree.hotspotshield.common.log.Log2;
import com.anchorfree.hotspotshield.tracking.events.TrackingEvent;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.subjects.BehaviorSubject;

public class TrackerRemote implements Tracker2 {

	private static final String TAG = "TrackerRemote";

	private final ServiceConnection serviceConnection = new ServiceConnection() {

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			messengerSubject.onNext(new Messenger(service));
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			// A disconnect swaps in a fresh subject with no value, so calls made afterwards wait
			// until the service connects again.
			messengerSubject = BehaviorSubject.create();
		}
	};
	/**
	 * BehaviorSubject replays the latest Messenger, so calls made after connection send at once
	 * and earlier ones wait for it.
	 */
	private BehaviorSubject<Messenger> messengerSubject = BehaviorSubject.create();

	@Override
	public void init(Application application) {
		application.bindService(
				new Intent(application, TrackerForwardingService.class),
				serviceConnection, Context.BIND_AUTO_CREATE);
	}

	@SuppressLint({"RxLeakedSubscription", "CheckResult"})
	@Override
	public Completable trackEvent(TrackingEvent event) {
		Log2.verbose(TAG, event.toString());
		messengerSubject
				.firstElement()
				.flatMapCompletable(messenger -> buildSend(event, messenger))
				.cache()
				.subscribe();
		// Returns completed at once, before delivery, so callers cannot observe whether the
		// message was sent.
		return Completable.complete();
	}

	private CompletableSource buildSend(TrackingEvent event, Messenger messenger) throws Exception {
		return Completable.fromAction(() -> sendEvent(messenger, event));
	}

	private void sendEvent(Messenger messenger, TrackingEvent event) throws Exception {
		sendEventMessage(messenger, event);
	}

	private void sendEventMessage(Messenger messenger, TrackingEvent event) throws RemoteException {
		Message message = Message.obtain(null, 1, 0, 0);
		Bundle data = new Bundle();
		data.putString("event_name", event.getName());
		data.putParcelable("event_params", event.toParams());
		message.setData(data);
		messenger.send(message);
	}

	@SuppressLint({"RxLeakedSubscription", "CheckResult"})
	@Override
	public void trackScreen(String url) {
		Log2.verbose(TAG, url);
		messengerSubject
				.firstElement()
				.flatMapCompletable(messenger -> buildAdUrlSend(url, messenger))
				.cache()
				.subscribe();
	}

	private static CompletableSource buildAdUrlSend(String adUrl, Messenger messenger) throws Exception {
		return Completable
				.fromAction(() -> sendAdUrlMessage(adUrl, messenger));
	}

	private static void sendAdUrlMessage(String adUrl, Messenger messenger) throws Exception {
		Message message = Message.obtain(null, 2, 0, 0);
		Bundle data = new Bundle();
		data.putString("ad_log_url", adUrl);
		message.setData(data);
		messenger.send(message);
	}
}
