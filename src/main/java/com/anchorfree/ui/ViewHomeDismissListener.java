/*
 * Click handler that only dismisses the dialog, swallowing any exception from dismiss so a button
 * press never propagates an error.
 */
package com.anchorfree.ui;

import android.content.DialogInterface;

final class ViewHomeDismissListener implements DialogInterface.OnClickListener {
   final ViewHome home;

   ViewHomeDismissListener(ViewHome home) {
      this.home = home;
   }

   @Override
   public final void onClick(DialogInterface dialogInterface, int which) {
      try {
         dialogInterface.dismiss();
      } catch (Exception e) {
         // do nothing
      }
   }
}
