/*
 * Defines an analytics tracker: it is set up once with the Application, tracks events as
 * Completables and records screen names.
 */
package com.anchorfree.hotspotshield.tracking;

import android.app.Application;
import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.anchorfree.hotspotshield.tracking.events.TrackingEvent;

import io.reactivex.Completable;

public interface Tracker2 {

  void init(Application application);

  @WorkerThread
  Completable trackEvent(@NonNull TrackingEvent trackingEvent);

  /**
   * Forwards to trackEvent unchanged, so an implementation only has to supply trackEvent.
   */
  default Completable track(@NonNull TrackingEvent trackingEvent) {
    return trackEvent(trackingEvent);
  }

  void trackScreen(@NonNull String screenName);
}
