package com.anchorfree.hotspotshield.tracking;

import android.app.Application;
import android.support.annotation.NonNull;
import android.support.annotation.WorkerThread;

import com.anchorfree.hotspotshield.tracking.events.TrackingEvent;

import io.reactivex.b_2;

/**
 * Event tracking contract. trackEvent must run off the main thread and returns an Rx type, so the
 * caller has to subscribe to it.
 */
public interface Tracker2 {

  void init(Application application);

  @WorkerThread
  b_2 trackEvent(@NonNull TrackingEvent trackingEvent);

  void trackScreen(@NonNull String screenName);
}
