/*
 * Collects an email address, prefilled from the account, and sends it to the service as message
 * 104 together with the source. onClick checks the address first and marks the field with a tint
 * when it is empty or malformed. handleMessage then handles the service's reply: code 111 opens an
 * error dialog, and code 100 closes the screen with RESULT_OK after a short delay.
 */
package com.anchorfree.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import hssb.android.free.app.R;

import unnamed.AppUtils;
import unnamed.Tracker;

public class ViewForgotPasswordActivity extends AFServiceActivity implements View.OnClickListener {

   private static final String TAG = ViewForgotPasswordActivity.class.getSimpleName();
   private EditText emailField;
   /**
    * Created during field setup, so the delayed finish in handleMessage runs on the thread that
    * built the activity.
    */
   private Handler handler = new Handler();

   @Override
   protected void onCreate(Bundle icicle) {
      super.onCreate(icicle);

      setContentView(R.layout.view_login_forgot_activity);
      setTitle(getString(R.string.ui_view_forgot_forgot));
      setupActionBar();

      emailField = (EditText) findViewById(R.id.view_login_forgot_email);
      emailField.setText(AppUtils.getAccountEmail(this));

      TextView t = (TextView) findViewById(R.id.view_forgot_forgot_btn);
      t.setOnClickListener(this);
   }

   @Override
   public void onClick(View view) {
      new StringBuilder("enter; ").append(view.getId());

      switch (view.getId()) {
         case R.id.view_forgot_forgot_btn:
            String email = emailField.getText().toString();

            boolean good = true;

            // Empty input only tints the field. A non-empty but invalid address also opens the
            // "ec_4000" error dialog, and a valid address clears any earlier tint.
            if (AppUtils.isEmpty(email)) {
               emailField.getBackground().setColorFilter(AppUtils.getColor(this, R.color.text_disconnected),
                      PorterDuff.Mode.SRC_IN);

               good = false;
            } else if (!AppUtils.isValidEmail(email)) {
               emailField.getBackground().setColorFilter(AppUtils.getColor(this, R.color.text_disconnected),
                      PorterDuff.Mode.SRC_IN);

               good = false;

               Intent intent = ViewDialogActivity.createErrorIntent(getApplicationContext(), "ec_4000");
               startActivity(intent);
            } else {
               emailField.getBackground().clearColorFilter();
            }

            if (good) {
               showProgress();

               Bundle bundle = new Bundle();
               bundle.putString("login", emailField.getText().toString());
               bundle.putString("source", source);

               analytics.trackEvent(TAG, "btn_account_send_pw", null, 0, null);

               sendServiceMessage(104, 0, 0, bundle);
            }
            break;
      }
   }

   /**
    * Returning false keeps the options menu from being shown.
    */
   @Override
   public boolean onCreateOptionsMenu(Menu menu) {
      return false;
   }

   @Override
   protected final boolean isServiceRequired() {
      return true;
   }

   @Override
   protected final void handleMessage(Message msg) {
      new StringBuilder("got msg ").append(msg.what).append(" ").append(msg.arg1).append(" ").append(msg.arg2);

      final Bundle data = msg.getData();

      switch (msg.what) {
         case 111:
            hideProgressDelayed();

            // The dialog is tagged with this screen's TAG as source. The service's text and code
            // are attached only when arg2 lies strictly between 200 and 600: 404 is attached,
            // while 200 or 600 leave just the generic "ec_2012" error.
            final Intent intent = ViewDialogActivity.createErrorIntent(getApplicationContext(), "ec_2012");
            intent.putExtra("source", TAG);

            if (msg.arg2 > 200 && msg.arg2 < 600) {
               intent.putExtra("error", data.getString("string"));
               intent.putExtra("error_code_suffix", msg.arg2);
            }

            startActivity(intent);

            break;

         // Progress is hidden and the screen finishes 500 ms later, returning RESULT_OK and the
         // source to the caller.
         case 100:
            handler.postDelayed(new Runnable() {
               @Override
               public final void run() {
                  hideProgressDelayed();
                  Intent i = new Intent();
                  i.putExtra("source", source);

                  setResult(Activity.RESULT_OK, i);
                  finish();
               }
            }, 500);
            break;
      }
   }

   @Override
   public final Tracker.TrackerOptions createConfig() {
      // Turns on screen, start, stop and error tracking for this screen under its TAG.
      final Tracker.TrackerOptions.TrackerOptionsBuilder builder = new Tracker.TrackerOptions.TrackerOptionsBuilder(TAG);
      builder.trackScreen = true;
      builder.trackStart = true;
      builder.trackStop = true;
      builder.trackErrors = true;
      return builder.build();
   }
}
