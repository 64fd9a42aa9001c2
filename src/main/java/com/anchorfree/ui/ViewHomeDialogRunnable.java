/*
 * Shows an alert dialog on the home screen with a title, an HTML-formatted message and a positive
 * button that forwards to the given listener. The message is added to home.shownErrors just before
 * the dialog shows and removed again when it is dismissed.
 */
package com.anchorfree.ui;

import android.content.DialogInterface;
import android.text.Html;

import unnamed.AlertDialogFactory;

final class ViewHomeDialogRunnable implements Runnable {
   final ViewHome home;
   final String message;
   final String title;
   final String positiveLabel;
   final DialogInterface.OnClickListener positiveListener;
   final String negativeLabel;
   final DialogInterface.OnClickListener negativeListener;

   ViewHomeDialogRunnable(
          ViewHome home, String title, String message,
          String positiveButtonLabel,
          DialogInterface.OnClickListener positiveListener) {
      this.home = home;
      this.title = title;
      this.message = message;
      this.positiveLabel = positiveButtonLabel;
      this.positiveListener = positiveListener;
      negativeLabel = null;
      negativeListener = null;
   }

   @Override
   public final void run() {
      final AlertDialogFactory.Builder b = new AlertDialogFactory.Builder(home);
      b.title = title;
      // The message is parsed as HTML, so tags in it format the text rather than appearing
      // literally.
      b.message = Html.fromHtml(message);
      b.setPositiveButton(positiveLabel, new DialogInterface.OnClickListener() {
         @Override
         public final void onClick(DialogInterface dialog, int which) {
            positiveListener.onClick(dialog, which);
         }
      });

      if (negativeLabel != null) {
         b.setNegativeButton(negativeLabel, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
               negativeListener.onClick(dialog, which);
            }
         });
      }

      b.onDismissListener = new DialogInterface.OnDismissListener() {
         @Override
         public final void onDismiss(DialogInterface dialog) {
            home.shownErrors.remove(message);
         }
      };

      // Nothing is shown or recorded once home is finishing. Adding before show means the set
      // already holds the message by the time the dismiss listener removes it.
      if (!home.isFinishing()) {
         home.shownErrors.add(message);
         b.show();
      }
   }
}
