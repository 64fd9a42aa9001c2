/*
 * Checks whether the app has a VPN service running by walking the system's running-service list,
 * keeping only entries from the app's own package and testing whether their class extends
 * VpnService.
 */
package com.anchorfree.hydrasdk.vpnservice;

import android.app.ActivityManager;
import android.content.Context;
import android.net.VpnService;

import java.util.List;

public class VpnServiceUtils {

    /**
     * True when one of this app's running services is a VpnService; a class that can't be loaded
     * here doesn't count.
     */
    public static boolean isVpnServiceRunning(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null) {
            return false;
        }
        // Integer.MAX_VALUE puts no cap on how many entries come back.
        List<ActivityManager.RunningServiceInfo> services = activityManager.getRunningServices(Integer.MAX_VALUE);
        for (ActivityManager.RunningServiceInfo info : services) {
            if (!context.getPackageName().equals(info.service.getPackageName())) {
                continue;
            }
            try {
                // Loading the class by name lets the check match any subclass of VpnService, not
                // just one known class.
                if (VpnService.class.isAssignableFrom(Class.forName(info.service.getClassName()))) {
                    return true;
                }
            } catch (ClassNotFoundException ignored) {
            }
        }
        return false;
    }
}
