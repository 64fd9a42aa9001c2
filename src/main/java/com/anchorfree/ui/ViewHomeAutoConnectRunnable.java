/*
 * Opens the auto-connect dialog from the home screen, using the layout id both as the "dialog"
 * extra and as the request code, so the result comes back to ViewHome under that code.
 */
package com.anchorfree.ui;

import android.content.Intent;
import android.content.SharedPreferences;

import hssb.android.free.app.R;

final class ViewHomeAutoConnectRunnable implements Runnable {
   final ViewHome home;
   final long lastShown;
   final SharedPreferences preferences;

   ViewHomeAutoConnectRunnable(ViewHome home, long lastShown, SharedPreferences preferences) {
      this.home = home;
      this.lastShown = lastShown;
      this.preferences = preferences;
   }

   @Override
   public final void run() {
      final Intent i = new Intent(home, ViewDialogActivity.class);
      i.putExtra("dialog", R.layout.view_dialog_auto_connect);
      i.putExtra("source", home.source);
      home.startActivityForResult(i, R.layout.view_dialog_auto_connect);

      // A zero lastShown stores the current time under "aods"; any other value stores -1.
      if (lastShown == 0) {
         preferences.edit().putLong("aods", System.currentTimeMillis()).apply();
      } else {
         preferences.edit().putLong("aods", -1L).apply();
      }
   }
}
