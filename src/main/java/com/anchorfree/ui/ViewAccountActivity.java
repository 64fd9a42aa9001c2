/*
 * Account screen that shows the login and plan type, plus devices left and expiration for elite
 * accounts, with sign-out, upgrade and redeem buttons. Sign-out shows progress and sends command
 * 102 to the service. The reply comes back through onMessage: 111 opens an error dialog, and 100
 * sends a reconnect-reason command and closes with RESULT_OK. Upgrade also closes with RESULT_OK,
 * returning next_intent 504 to the caller, while back closes with RESULT_CANCELED.
 */
package com.anchorfree.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import hssb.android.free.app.BuildConfig;
import hssb.android.free.app.R;

import java.text.DateFormat;
import java.util.Date;

import unnamed.AccountInfo;
import unnamed.Tracker;

/**
 * shows signout button, account state
 */
public class ViewAccountActivity extends AFServiceActivity implements View.OnClickListener {
	private static final String TAG = ViewAccountActivity.class.getSimpleName();

	private AccountInfo account;
	private TextView typeTextview;
	private Button upgradeButton;
	private TextView nameTextview;
	private TextView devicesTextview;
	private TextView expirationTextview;
	private LinearLayout devicesDetailsLayout;
	private LinearLayout expirationDetailsLayout;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Account data is read only here, at creation.
		account = new AccountInfo(this);

		setContentView(R.layout.view_account_activity);
		setTitle(getString(R.string.ui_view_account_title));
		setupActionBar();

		typeTextview = (TextView)findViewById(R.id.view_account_type_tv);
		upgradeButton = (Button)findViewById(R.id.view_account_upgrade_button);
		nameTextview = (TextView)findViewById(R.id.view_account_name_tv);
		devicesTextview = (TextView)findViewById(R.id.view_account_devices_tv);
		expirationTextview = (TextView)findViewById(R.id.view_account_expiration_tv);
		devicesDetailsLayout = (LinearLayout)findViewById(R.id.view_account_devices_ll);
		expirationDetailsLayout = (LinearLayout)findViewById(R.id.view_account_expiration_ll);

		nameTextview.setText(account.login);

		// Elite accounts hide the upgrade button and show devices left as maxDevices minus
		// usedDevices; for example, 5 and 2 give 3 of 5.
		if (account.elite) {
			expirationTextview.setVisibility(View.GONE);
			typeTextview.setText(getString(R.string.ui_about_elite));
			upgradeButton.setVisibility(View.GONE);
			devicesDetailsLayout.setVisibility(View.VISIBLE);
			expirationTextview.setVisibility(View.VISIBLE);
			devicesTextview.setText(getString(R.string.ui_view_account_devices_left,
					(account.maxDevices - account.usedDevices),
					account.maxDevices));
			// expiration is in seconds; the 1000L long literal keeps the millisecond product from
			// overflowing int.
			expirationTextview.setText(
					DateFormat.getDateInstance().format(new Date(account.expiration * 1000L)));
		} else {
			typeTextview.setText(getString(R.string.ui_about_free));
			upgradeButton.setVisibility(View.VISIBLE);
			devicesDetailsLayout.setVisibility(View.GONE);
			expirationDetailsLayout.setVisibility(View.GONE);
		}

		// Applied last, so a trial label overrides the elite or free label set above.
		if (account.isTrial())
			typeTextview.setText(getString(R.string.ui_about_trial));
	}

	@Override
	public boolean onCreateOptionsMenu(final Menu menu) {
		return false;
	}

	@Override
	public void onClick(final View v) {
		if (BuildConfig.DEBUG)
			Log.d(TAG, "enter; " + v);
		String action = "";
		// The same bundle, holding the caller's source, goes to the sign-out command and to the
		// tracked event.
		final Bundle bundle = new Bundle();
		bundle.putString("source", source);

		switch (v.getId()) {
			case R.id.view_account_signout_button: {
				action = "btn_account_signout";
				showProgress();
				sendCommand(102, 0, 0, bundle);
				break;
			}

			case R.id.view_account_upgrade_button: {
				action = "btn_elite_upsell";
				final Intent intent = new Intent();
				// 504 reaches the caller as result data through finishWithIntent.
				intent.putExtra("next_intent", 504);
				intent.putExtra("source", TAG);
				finishWithIntent(intent);
				break;
			}

			case R.id.view_account_redeem_button: {
				action = "btn_redeem_license";
				startActivity(new Intent(getApplicationContext(), ViewRedeemActivity.class).putExtra(
						"source",
						TAG));
				break;
			}
			default: {
				if (BuildConfig.DEBUG)
					Log.w(TAG, "Unknown view" + v);
				return;
			}
		}
		analytics.trackEvent(TAG,
				action,
				null,
				0,
				bundle);
	}

	/**
	 * A null intent reports RESULT_CANCELED; any intent, even an empty one, reports RESULT_OK with
	 * itself as data.
	 */
	private void finishWithIntent(final Intent i) {
		if (BuildConfig.DEBUG)
			Log.d(TAG, "i=" + i);
		setResult(i == null ? RESULT_CANCELED : RESULT_OK, i);
		finish();
	}

	@Override
	public void onBackPressed() {
		if (BuildConfig.DEBUG)
			Log.d(TAG, "onBackPressed()");
		// Back always cancels, so the caller receives no result data.
		finishWithIntent(null);
	}

	@Override
	protected final void onMessage(final Message msg) {
		if (BuildConfig.DEBUG)
			Log.d(TAG, "got msg " + msg.what + " " + msg.arg1 + " " + msg.arg2);
		final Bundle data = msg.getData();
		switch (msg.what) {
			case 111: {
				if (BuildConfig.DEBUG)
					Log.d(TAG, "unable to proceed");
				// Ends the progress started by the sign-out click.
				hideProgressDelayed();

				final Intent dialogIntent = ViewDialogActivity.createErrorIntent(
						getApplicationContext(),
						"ec_2010")
						.putExtra("source", TAG);

				// Only a code strictly between 200 and 600, such as 403, adds the service's text
				// and the code as error_code_suffix; any other code shows the generic ec_2010
				// dialog.
				if (msg.arg2 > 200 && msg.arg2 < 600) {
					dialogIntent.putExtra("error", data.getString("string"));
					dialogIntent.putExtra("error_code_suffix", msg.arg2);
				}

				startActivity(dialogIntent);
				break;
			}
			case 100: {
				if (BuildConfig.DEBUG)
					Log.d(TAG, "sign out: done");

				final Bundle trackerEventPayload = new Bundle();
				String event;
				// arg2 chooses the reason: 0 gives downgrade, 1 gives upgrade, and anything else
				// gives plain a_reconnect.
				switch (msg.arg2) {
					case 0:
						event = "a_reconnect|downgrade";
						break;
					case 1:
						event = "a_reconnect|upgrade";
						break;
					default:
						event = "a_reconnect";
				}
				trackerEventPayload.putString("reason", event);
				trackerEventPayload.putString("origin", TAG);
				trackerEventPayload.putBoolean("onifco", true);
				// Command 32 carries the reason, origin and onifco flag to the service; the screen
				// then closes with RESULT_OK and an empty intent.
				sendCommand(32, 0, -1, trackerEventPayload);

				finishWithIntent(new Intent());
				break;
			}
		}
	}

	@Override
	protected final boolean allowsTracking() {
		return true;
	}

	@Override
	public final Tracker.TrackerOptions buildTrackerOptions() {
		final Tracker.TrackerOptions.TrackerOptionsBuilder b =
				new Tracker.TrackerOptions.TrackerOptionsBuilder(TAG);
		b.trackScreenView = true;
		b.trackSessionStart = true;
		b.trackSessionEnd = true;
		b.trackUserActions = true;
		return b.build();
	}
}
