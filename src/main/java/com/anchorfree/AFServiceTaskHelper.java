/*
 * Sticky, unbindable service whose one action is to stop itself when the user removes the app's
 * task from recents.
 */
package com.anchorfree;

import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

public class AFServiceTaskHelper extends Service{

  public static final String TAG = AFServiceTaskHelper.class.getSimpleName();

  @Override
  public final int onStartCommand(final Intent intent, final int flags, final int startId) {
    return START_STICKY;
  }

  @Override
  public final IBinder onBind(final Intent intent) {
    return null;
  }

  @Override
  public void onTaskRemoved(final Intent rootIntent) {
    try {
      // getClass() makes a subclass stop itself, not this base class.
      stopService(new Intent(this, getClass()));
    } catch (final Exception ignore) {
    }

    // The superclass call runs only on API 14 and later.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
      super.onTaskRemoved(rootIntent);
    } else {
      new StringBuilder("v=").append(Build.VERSION.SDK_INT);
    }
  }
}
