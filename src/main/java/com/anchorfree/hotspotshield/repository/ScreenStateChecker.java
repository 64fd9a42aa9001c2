/*
 * Reports whether any screen is on, using DisplayManager display states from API 20 onward and
 * PowerManager's older screen flag below that.
 */
package com.anchorfree.hotspotshield.repository;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.os.PowerManager;
import android.view.Display;

public class ScreenStateChecker {

    private final Context context;

    public ScreenStateChecker(Context context) {
        this.context = context;
    }

    public boolean isScreenOn2() {
        boolean screenOn;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            DisplayManager dm = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
            screenOn = false;
            // Any state other than STATE_OFF, dozing included, counts as on; with no displays the
            // result stays false.
            for (Display display : dm.getDisplays()) {
                if (display.getState() != Display.STATE_OFF) {
                    screenOn = true;
                    break;
                }
            }
        } else {
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            //noinspection deprecation
            screenOn = pm.isScreenOn();
        }
        return screenOn;
    }
}
