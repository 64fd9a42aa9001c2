/*
 * Hosts the login pages as swipeable pager fragments mirrored by action-bar tabs, and passes
 * service messages and page requests between those pages and the background service. onCreate
 * builds the adapter and then adds one tab per adapter page. Pager swipes select the matching tab,
 * and tab selection moves the pager, so the two stay in step. Incoming service messages are acted
 * on only while a current page can be resolved from the selected tab. Pages call back through the
 * host methods to send requests, toggle a progress dialog and show toasts, and the screen ends
 * through finishWithResult.
 */
package com.anchorfree.ui;

import android.app.ActionBar;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.Log;

import hssb.android.free.app.R;

import java.util.Locale;

import unnamed.AppUtils;
import unnamed.DebugUtils;
import unnamed.LoginConfig;
import unnamed.LoginPage;
import unnamed.LoginPageHost;
import unnamed.LoginPagerAdapter;
import unnamed.Tracker;

public class ViewLoginActivity extends AFServiceActivity implements ActionBar.TabListener, LoginPageHost {
	public static final String TAG = ViewLoginActivity.class.getSimpleName();

	private ViewPager pager;
	private ActionBar actionBar;
	private LoginPagerAdapter pagerAdapter;
	/**
	 * Runs the delayed close after a reconnect request; it is created with the activity, so its
	 * runnables run on the thread that built it.
	 */
	private Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// launchIntent comes from the base activity; its extras are kept in the inherited extras
		// field, which the error path later reads for the "50" flag.
		Intent intent = launchIntent;
		extras = intent.getExtras();

		setContentView(R.layout.view_login_activity);

		setTitle(getString(R.string.ui_view_login_login));

		// setupActionBar may return null, so tab navigation mode is switched on only when a bar
		// exists.
		actionBar = setupActionBar();
		if (actionBar != null) {
			actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
		}

		this.pagerAdapter = new LoginPagerAdapter(getFragmentManager(), this);
		this.pager = (ViewPager) findViewById(R.id.view_login_pager);
		this.pager.setAdapter(pagerAdapter);
		// Keeps the selected tab matching the pager after a swipe; the opposite direction is
		// handled in onTabSelected.
		this.pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public final void onPageSelected(int position) {
				actionBar.setSelectedNavigationItem(position);
			}

			@Override
			public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

			@Override
			public final void onPageScrollStateChanged(int state) {}
		});

		// Tabs are added in adapter page order, so a tab's position equals its page index;
		// getCurrentPage and the tab callbacks index pages by that position.
		for (LoginPage page : pagerAdapter.pages) {
			ActionBar.Tab tab = actionBar.newTab();

			Log.v(TAG, "add " + page.getName());
			tab.setTag(page.getName());
			tab.setText(page.getTitle(getApplicationContext()));
			tab.setTabListener(this);
			actionBar.addTab(tab);
		}

		// When the stored show_sign_up flag is set, the screen opens on the second page (index 1)
		// instead of the first.
		if (preferences.getBoolean("show_sign_up", false)) pager.setCurrentItem(1);
	}

	/**
	 * Maps the selected tab's position to its adapter page; any exception, such as no selected tab
	 * or an index outside the array, yields null, and handleServiceMessage then ignores the
	 * message.
	 */
	private LoginPage getCurrentPage() {
		LoginPage page = null;
		try {
			page = pagerAdapter.pages[actionBar.getSelectedTab().getPosition()];
		} catch (Exception e) {
		}
		return page;
	}

	@Override
	protected final boolean isTopLevel() {
		return true;
	}

	@Override
	protected final void handleServiceMessage(Message msg) {
		Log.d(TAG, "enter; " + msg.what + ", " + msg.arg1 + ", " + msg.arg2 + " :: from " + DebugUtils.getCallerInfo(2));

		// Falls back to an empty bundle so the lookups below return their defaults instead of
		// failing on a missing bundle.
		Bundle data = (msg.getData() != null) ? msg.getData() : new Bundle();
		LoginPage page = getCurrentPage();
		if (page != null) {
			Log.v(TAG, "notify " + page.getName());
			switch (msg.what) {
				case 50: {
					int arg1 = msg.arg1;
					int arg2 = msg.arg2;
					break;
				}
				case 51: {
					hideProgressDialog();
					int arg1 = msg.arg1;
					int arg2 = msg.arg2;
					String errorString = data.getString("string");
					boolean reboot = data.getBoolean("reboot");
					break;
				}
				// Code 111 with arg1 other than 104 hides progress and opens an error dialog; "cm"
				// picks ec_2009 only when it equals the 2009 method constant, otherwise ec_2011.
				case 111: {
					if (msg.arg1 != 104) {
						hideProgressDialog();

						String ec = data.getString("cm");
						String ecd = (LoginConfig.Credentials.EC_2009_METHOD.equals(ec)) ? "ec_2009" : "ec_2011";
						Intent intent = ViewDialogActivity.createErrorIntent(getApplicationContext(), ecd);

						intent.putExtra("source", TAG);
						intent.putExtra("err_code", data.getInt("error_code", 0));
						intent.putExtra("http_code", data.getInt("http_code", 0));
						intent.putExtra("af_pk", extras.getBoolean("50", false));
						// Error text and suffix are attached only for arg2 strictly between 200
						// and 600: 404 adds suffix "404", while 200 or 600 add neither.
						if (msg.arg2 > 200 &&
								msg.arg2 < 600) {
							intent.putExtra("error", data.getString("string"));
							intent.putExtra("error_code_suffix", String.valueOf(msg.arg2));
						}

						startActivity(intent);
					}
					break;
				}
				case 100: {
					if (msg.arg1 != 104) {
						Bundle bundle = new Bundle();

						// arg2 picks the reconnect reason: 0 gives the downgrade variant, 1 the
						// upgrade variant, and any other value the plain reason.
						switch (msg.arg2) {
							case 0: {
								bundle.putString("reason", "a_reconnect|downgrade");
								break;
							}
							case 1: {
								bundle.putString("reason", "a_reconnect|upgrade");
								break;
							}
							default: {
								bundle.putString("reason", "a_reconnect");
							}
						}

						bundle.putString("origin", TAG);
						bundle.putBoolean("onifco", true);
						// Sends code 32 with arg2 -1, then after 500 ms hides progress and
						// finishes with an empty intent, which counts as RESULT_OK.
						sendServiceMessage(32, 0, -1, bundle);
						handler.postDelayed(new Runnable() {
							@Override
							public final void run() {
								hideProgressDialog();
								finishWithResult(new Intent());
							}
						}, 500);
					}
					break;
				}
			}
		}
	}

	@Override
	public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
		Log.d(TAG, "i=" + tab.getPosition() + ", t=" + tab.getTag());

		// Moves the pager to the chosen tab; together with the page-change listener this keeps tab
		// and page in step.
		this.pager.setCurrentItem(tab.getPosition());

		// Uses the page's class name when a page exists, else this activity's; it is lowercased
		// with the US locale and prefixed, so a page class LoginFragment is tracked as
		// scn_loginfragment.
		String screenName = this.getClass().getSimpleName();
		LoginPage page = pagerAdapter.pages[tab.getPosition()];
		if (page != null) {
			page.onPageSelected();
			screenName = page.getClass().getSimpleName();
		}

		if (tracker != null) {
			Bundle options = new Bundle();
			options.putString("source", sourceTag);
			options.putString("action_category", "main");
			tracker.trackScreen("scn_" + screenName.toLowerCase(Locale.US), options);
		}
		// Rebuilds the options menu so it can reflect the newly selected page.
		invalidateOptionsMenu();
	}

	@Override
	public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
		Log.d(TAG, "t=" + tab.getTag());

		// Tells the page being left that it lost selection, using the same position-to-page
		// mapping as onTabSelected.
		LoginPage page = pagerAdapter.pages[tab.getPosition()];
		if (page != null) page.onPageDeselected();
	}

	@Override
	public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
	}

	@Override
	public final Context getAppContext() {
		return getApplicationContext();
	}

	@Override
	public final void sendRequest(String from, int need, Bundle options) {
		Log.d(TAG, "from: " + from + ", need to send: " + need);
		// Forwards a page's request as a service message whose code is the requested value, with
		// both args zero.
		sendServiceMessage(need, 0, 0, options);
	}

	@Override
	public final void showProgress(boolean show) {
		Log.d(TAG, "f=" + show + ", " + DebugUtils.getCallerInfo(2));
		// Shows progress with a 30-second timeout, the same value getProgressTimeout reports;
		// cancelling the dialog finishes the screen as cancelled.
		if (show) showProgressDialog(30000, new DialogInterface.OnCancelListener() {
			@Override
			public final void onCancel(DialogInterface d) {
				finishWithResult(null);
			}
		});
		else hideProgressDialog();
	}

	@Override
	public final int getProgressTimeout() {
		return 30000;
	}

	@Override
	public final void showMessage(String m) {
		Log.d(TAG, "m=" + m + ", ld=" + false);
		AppUtils.showToast(this, m, false);
	}

	@Override
	public final Tracker.TrackerOptions buildOptions() {
		Tracker.TrackerOptions.TrackerOptionsBuilder builder =
				new Tracker.TrackerOptions.TrackerOptionsBuilder(TAG);
		builder.trackScreens = true;
		builder.trackErrors = true;
		builder.trackTiming = true;
		builder.trackLifecycle = true;
		builder.trackSession = true;
		builder.trackClicks = true;
		return builder.build();
	}

	/**
	 * Hides progress first; a non-null intent yields RESULT_OK with that intent, and null yields
	 * RESULT_CANCELED.
	 */
	private void finishWithResult(Intent i) {
		hideProgressDialog();
		setResult((i != null) ? RESULT_OK : RESULT_CANCELED, i);
		finish();
	}

	@Override
	public void onBackPressed() {
		// Back leaves as cancelled, with no result intent.
		finishWithResult(null);
	}
}
