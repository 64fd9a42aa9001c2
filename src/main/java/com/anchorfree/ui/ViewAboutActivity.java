/*
 * About screen that shows version, build suffix and build number, and opens the terms and privacy
 * pages in WebViewActivity. On create it builds a ServerInfo from the app_info extra and submits a
 * host lookup to a single-thread executor. OpenLinkTask instances queued on that same executor
 * later read the lookup's Future and combine the host with version, platform and language into the
 * page address. Repeated taps on the build row count toward two tracked easter eggs, and onDestroy
 * stops the executor.
 */
package com.anchorfree.ui;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.anchorfree.AFApp;

import hssb.android.free.app.BuildConfig;
import hssb.android.free.app.R;

import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import unnamed.ApiClient;
import unnamed.AppUtils;
import unnamed.BuildInfo;
import unnamed.ConnectivityUtils;
import unnamed.NetworkUtils;
import unnamed.ResponseParser;
import unnamed.ServerInfo;
import unnamed.Tracker;
import unnamed.UrlBuilder;

/**
 * shows TOS, PP, BUILD number
 */
public class ViewAboutActivity extends AFBaseActivity implements View.OnClickListener {
	private static final String TAG = ViewAboutActivity.class.getSimpleName();
	/**
	 * Replaced by an empty bundle when the extra is missing, so later getString calls return null
	 * instead of throwing.
	 */
	private Bundle appInfo;

	/**
	 * Never reset while the activity lives, and compared by equality, so each easter egg fires
	 * only once, on the 6th and 13th tap.
	 */
	private int easterEggClicks = 0;

	private ServerInfo serverInfo;
	/**
	 * One worker thread runs tasks in submission order. The lookup from onCreate therefore always
	 * finishes before any OpenLinkTask starts, and hostFuture.get() returns its result or rethrows
	 * its failure.
	 */
	private ExecutorService executor = Executors.newSingleThreadExecutor();
	/**
	 * A single lookup per activity instance, shared by every link task.
	 */
	private Future<String> hostFuture;

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		if (BuildConfig.DEBUG)
			Log.d(TAG, "enter");
		super.onCreate(savedInstanceState);

		setContentView(R.layout.view_about_activity);
		setTitle(R.string.ui_menu_about);
		setupActionBar();
		appInfo = extras.getBundle("app_info");

		if (appInfo == null) {
			appInfo = new Bundle();
		}

		final LinearLayout tosLinearLayout = (LinearLayout)findViewById(R.id.view_about_tos_ll);
		final LinearLayout ppLinearLayout = (LinearLayout)findViewById(R.id.view_about_pp_ll);
		final LinearLayout hssLinearLayout = (LinearLayout)findViewById(R.id.view_about_hss_ll);
		final TextView hssTextView = (TextView)findViewById(R.id.view_about_hss_tv);
		tosLinearLayout.setOnClickListener(this);
		ppLinearLayout.setOnClickListener(this);
		// Built from app_info entry 3 before the lookup is submitted, because the callable reads
		// it on the worker thread.
		serverInfo = new ServerInfo(appInfo.getString("3"));
		hssLinearLayout.setOnClickListener(this);

		final StringBuilder buildInfoSb = new StringBuilder();
		// Gives "<version label> <name>-<SUFFIX>", then a second line with the build label and
		// number only when a build number exists. Locale.US keeps the uppercasing stable in every
		// device language.
		buildInfoSb.append(getString(R.string.ui_view_about_version)).append(" ").append(AppUtils.getVersionName())
				.append("-").append(BuildInfo.CURRENT.suffix.toUpperCase(Locale.US));
		final String buildNumber = AppUtils.getBuildNumber();
		if (AppUtils.isNotEmpty(buildNumber)) {
			buildInfoSb.append(" \n").append(getString(R.string.ui_view_about_build)).append(" ").append(buildNumber);
		}
		hssTextView.setText(buildInfoSb.toString());
		hostFuture = executor.submit(
				new Callable() {
					@Override
					public final Object call() {
						final ApiClient apiClient = ApiClient.getInstance();
						if (BuildConfig.DEBUG)
							Log.d(TAG, "start host resolving");
						// ResponseParser turns the ApiClient lookup response for the server domain
						// into the host string.
						final String result = ResponseParser.parse(apiClient.lookup(serverInfo.getDomain()));
						if (BuildConfig.DEBUG)
							Log.d(TAG, "resolved to " + result);
						return result;
					}
				}
		);
	}

	@Override
	public boolean onCreateOptionsMenu(final Menu menu) {
		// Returning true without inflating anything shows an empty options menu.
		return true;
	}

	@Override
	public void onClick(final View v) {
		if (BuildConfig.DEBUG)
			Log.d(TAG, "enter; " + v);
		// Each handled row sets the action name tracked at the end; unknown views return early and
		// track nothing.
		String action = "";
		switch (v.getId()) {
			case R.id.view_about_tos_ll: {
				action = "btn_tos";
				// Link building is queued on the executor, so it can wait for the lookup without
				// blocking the UI thread.
				executor.submit(new OpenLinkTask(appInfo.getString("30"), getString(R.string.ui_terms)));
				break;
			}

			case R.id.view_about_pp_ll: {
				action = "btn_privacy_policy";
				executor.submit(new OpenLinkTask(appInfo.getString("21"), getString(R.string.ui_policy)));
				break;
			}

			case R.id.view_about_hss_ll: {
				final Bundle trackerEventPayload = new Bundle();
				// Easter-egg events carry empty reason fields.
				trackerEventPayload.putString("reason", "");
				trackerEventPayload.putString("reason_detail", "");

				++easterEggClicks;

				if (easterEggClicks == 6) {
					Toast.makeText(ViewAboutActivity.this, "Stop it!", Toast.LENGTH_SHORT).show();
					analytics.trackActionEvent(TAG,
							"android_action",
							"easter_egg_0",
							null,
							0,
							trackerEventPayload);
				}

				if (easterEggClicks == 13) {
					final ObjectAnimator easterColorAnim = ObjectAnimator
							.ofFloat(findViewById(R.id.view_about_easter), "alpha", 0f, 1f);
					easterColorAnim.setDuration(1500);
					easterColorAnim.start();
					analytics.trackActionEvent(TAG,
							"android_action",
							"easter_egg_1",
							null,
							0,
							trackerEventPayload);
				}
				action = "btn_build";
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
				null);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// shutdownNow interrupts a running lookup or link task and discards queued ones.
		executor.shutdownNow();
	}

	@Override
	public final Tracker.TrackerOptions buildTrackerOptions() {
		Tracker.TrackerOptions.TrackerOptionsBuilder b =
				new Tracker.TrackerOptions.TrackerOptionsBuilder(TAG);
		b.trackScreenView = true;
		b.trackSessionStart = true;
		b.trackSessionEnd = true;
		b.trackUserActions = true;
		return b.build();
	}

	/**
	 * Runs on the executor thread. When serverInfo has a url and the device has connectivity or an
	 * active VPN, it opens the composed address in WebViewActivity. Otherwise it shows an "unable
	 * to show" toast.
	 */
	final class OpenLinkTask implements Runnable {
		private final String url;
		private final String headerTitle;

		private OpenLinkTask(final String url, final String headerTitle) {
			this.url = url;
			this.headerTitle = headerTitle;
		}

		@Override
		public final void run() {
			if (serverInfo != null && AppUtils.isNotEmpty(serverInfo.url)) {
				if (ConnectivityUtils.isConnected(AFApp.getAppContext()) || NetworkUtils.isVpnConnected()) {
					try {
						final String host = hostFuture.get();
						if (BuildConfig.DEBUG)
							Log.d(TAG, "host = " + host);
						final String combinedUrl = String.format(Locale.ENGLISH,
								"http://%s/%s/%s/%s?l=%s",
								host,
								UrlBuilder.getVersionPath(),
								UrlBuilder.getPlatformPath(),
								url,
								AppUtils.getLanguage(getApplicationContext()));

						if (BuildConfig.DEBUG)
							Log.d(TAG, "start web view with href=" + combinedUrl);
						startActivity(new Intent(ViewAboutActivity.this, WebViewActivity.class)
								.putExtra("header_text", headerTitle)
								.putExtra("source", TAG)
								.putExtra("url", combinedUrl));
					} catch (Exception e) {
						if (BuildConfig.DEBUG)
							e.printStackTrace();
					}
					// A lookup or launch failure also ends here, silently, without the toast
					// below.
					return;
				}
			}
			// Toasts must be shown on the main thread, so the fallback is posted with
			// runOnUiThread.
			runOnUiThread(new Runnable() {
				@Override
				public final void run() {
					AppUtils.showToast(ViewAboutActivity.this, getString(R.string.ui_unable_to_show), false);
				}
			});
		}
	}
}
