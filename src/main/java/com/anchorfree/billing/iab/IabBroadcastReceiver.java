/*
 * Broadcast receiver that keeps the listener passed to its constructor; onReceive ignores the
 * intent, and Listener declares no methods.
 */
package com.anchorfree.billing.iab;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class IabBroadcastReceiver extends BroadcastReceiver {
    final private Listener listener;

    public interface Listener {
    }

    public IabBroadcastReceiver(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
