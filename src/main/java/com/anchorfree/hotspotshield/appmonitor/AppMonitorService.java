/*
 * Keeps the app-monitor interactor alive with the service: onCreate builds it from the
 * application's component and starts it, and onDestroy stops it.
 */
package com.anchorfree.hotspotshield.appmonitor;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.anchorfree.hotspotshield.HssApp;
import com.anchorfree.hotspotshield.appmonitor.interactor.AppMonitorInteractor;
import com.anchorfree.hotspotshield.common.log.Log2;

public class AppMonitorService extends Service {

    private AppMonitorInteractor interactor;

    @Override
    public void onCreate() {
        Log2.ignore("AppMonitorService");
        super.onCreate();
        interactor = HssApp.from(getApplicationContext()).getAppComponent().appMonitorInteractor();
        interactor.start();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log2.ignore("AppMonitorService");
        // START_STICKY asks Android to recreate the service after it is killed, and onCreate then
        // starts a new interactor.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        interactor.stop();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported.
        return null;
    }
}
