/*
 * Quit-button handler. If the connection status allows quitting, it starts the helper service with
 * reason "quit", starts the AlarmIntents service intent with quit set and foreground off,
 * broadcasts the QUIT action and finishes home. Any exception silently skips the remaining steps,
 * and the dialog is dismissed whether or not quitting happened.
 */
package com.anchorfree.ui;

import android.content.DialogInterface;
import android.content.Intent;

import com.anchorfree.AFServiceTaskHelper;

import unnamed.AlarmIntents;
import unnamed.ConnectionStatus;
import unnamed.ServiceStarter;

final class ViewHomeQuitListener implements DialogInterface.OnClickListener {
   final ViewHome home;

   ViewHomeQuitListener(ViewHome home) {
      this.home = home;
   }

   @Override
   public final void onClick(DialogInterface dialogInterface, int which) {
      if (ConnectionStatus.canQuit(home.status)) {
         try {
            Intent i2 = new Intent(home.getApplicationContext(), AFServiceTaskHelper.class);
            i2.putExtra("reason", "quit");
            ServiceStarter.startService(home.getApplicationContext(), i2);

            final Intent cmd = AlarmIntents.buildServiceIntent(home, true);
            cmd.putExtra("quit", true);
            cmd.putExtra("foreground", false);
            ServiceStarter.startService(home.getApplicationContext(), cmd);

            home.sendBroadcast(new Intent("hssb.android.free.app.QUIT"));

            home.finish();
         } catch (Exception e) {
            // do nothing
         }
      }

      dialogInterface.dismiss();
   }
}
