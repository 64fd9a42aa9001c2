/*
 * Makes the home screen the connect button's click handler when this Runnable runs.
 */
package com.anchorfree.ui;

final class ViewHomeConnectButtonRunnable implements Runnable {
   final ViewHome home;

   ViewHomeConnectButtonRunnable(ViewHome home) {
      this.home = home;
   }

   @Override
   public final void run() {
      home.connectButton.setOnClickListener(home);
   }
}
