/*
 * Runs the app's home screen: a side drawer menu, a connect button drawn as a spinning donut with
 * a running timer, a paged middle panel, an app grid and a virtual-location row. Connection and
 * account state arrive from a background service through handleServiceMessage and live in the
 * inherited extras bundle under numeric string keys. refreshForStatus and onConnectionStateChanged
 * turn that bundle into what the screen shows. User actions go back to the service through
 * sendServiceMessage, or open other activities whose request codes onActivityResult matches. The
 * connectionState field and the connecting flag keep the button animation and the connected view
 * from being applied twice.
 */
package com.anchorfree.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.net.VpnService;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v13.app.ActivityCompat;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.anchorfree.AFApp;
import com.anchorfree.tools.AFTwitterApi;
import com.anchorfree.ui.ads.CheetahAdActivity;
import com.anchorfree.ui.ads.FacebookAdActivity;
import com.anchorfree.ui.ads.FyberAdActivity;
import com.anchorfree.ui.dialog.EliteRegisterDialog;
import com.anchorfree.ui.dialog.TurboBoostDialog;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;

import hssb.android.free.app.R;

import unnamed.AccessRequirements;
import unnamed.AccountInfo;
import unnamed.AdConfig;
import unnamed.AdHelper;
import unnamed.AdRequestedEvent;
import unnamed.AdViewedEvent;
import unnamed.AppConfig;
import unnamed.AppGridAdapter;
import unnamed.AppStats;
import unnamed.AppUtils;
import unnamed.BannerClickEvent;
import unnamed.ConnectionManager;
import unnamed.ConnectionState;
import unnamed.ConnectionTag;
import unnamed.ConnectionToggleEvent;
import unnamed.ConnectivityUtils;
import unnamed.CounterStore;
import unnamed.CountryRefresher;
import unnamed.CrossPromo;
import unnamed.DeviceIds;
import unnamed.Dialogs;
import unnamed.EventSubscribe;
import unnamed.Feature;
import unnamed.FeatureFlags;
import unnamed.MenuAdapter;
import unnamed.MidPanelAdapter;
import unnamed.NetworkMonitor;
import unnamed.NetworkUtils;
import unnamed.Notifications;
import unnamed.PagerScroller;
import unnamed.PredefinedApps;
import unnamed.ProductCatalog;
import unnamed.RemoteConfig;
import unnamed.ResponseParser;
import unnamed.ServerInfo;
import unnamed.SessionStore;
import unnamed.SpeedInfo;
import unnamed.SpeedTestStore;
import unnamed.StateUtils;
import unnamed.StatusFragment;
import unnamed.TagMap;
import unnamed.TimeConstants;
import unnamed.Tracker;
import unnamed.UsageAccess;
import unnamed.UserAgentStore;
import unnamed.VirtualLocation;
import unnamed.WebHeaders;

/**
 * Home screen activity that handles taps on its own views, on drawer group rows and on drawer
 * child rows; every request code it starts a screen with comes back through onActivityResult.
 */
public class ViewHome extends AFBillingActivity implements View.OnClickListener,
		ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener {

	private ExpandableHeightGridView appGrid;

	private ProgressBar appProgressBar;

	private ExpandableListView mainMenu;

	private DrawerLayout drawerLayout;

	private ActionBarDrawerToggle drawerToggle;

	private TextView debugMessageText;

	/**
	 * isFirstRun is re-read in each onStart. awaitingAccessResult is set by ensureAppAccess when
	 * it opens the usage-access screen and is read once by the next onStart. firstLaunch is true
	 * only for a fresh creation that was not started by the purchase action, and it is cleared
	 * when the service reports status 30.
	 */
	private boolean isFirstRun = false, awaitingAccessResult = false, firstLaunch;

	private Handler uiHandler = new Handler();

	private Random random = new Random();

	private SessionStore appState = null;

	private ConnectionManager settingsStore;

	/**
	 * Text of each blocked-connection dialog already shown. A message is matched by its full text,
	 * so the same text shows once per activity instance; entries are never removed here.
	 */
	ArrayList<String> shownErrors = new ArrayList<String>();

	private TextView connectChronoText, selectedVlText;

	/**
	 * Rebuilt from the strings under keys "3" and "4" at the start of each handleServiceMessage
	 * call that is not skipped for finishing.
	 */
	protected ServerInfo firstStats = new ServerInfo(),
			secondStats = new ServerInfo();

	/**
	 * Time of the last storage-permission check; checkStorageAndRefresh uses it to run at most
	 * once every 90 seconds.
	 */
	private long lastPermissionCheck = 0;

	/**
	 * Last intent passed to handleIntent. onStart reads its "reason" extra and then removes it, so
	 * a later onStart falls back to "a_other" and does not log the same reason twice.
	 */
	private Intent pendingIntent;

	private String[] emptyStrings = {""}, cachedStrings = null;

	private String[] reservedStrings = null;

	/**
	 * Used for isOnline checks before screens that need the network, and stopped in onDestroy.
	 */
	private NetworkMonitor accountManager;

	private SpeedTestStore purchaseManager;

	private CounterStore counterManager;

	private MenuAdapter menuAdapter;

	private MidPanelAdapter midPanelAdapter;

	private WebView hiddenWebView;

	private TextView accountTypeText, connectButtonText;

	private ImageView turboRocketIcon;

	private ImageView crossPromoIcon;

	private Button buyButton;

	/**
	 * One permission; checkStorageAndRefresh checks only index 0 and requests the whole array with
	 * code 222.
	 */
	private static String[] storagePermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

	private ViewPager midPanelPager;

	@Override
	protected final boolean isHomeScreen() {
		return true;
	}

	@Override
	public final Tracker.TrackerOptions createAnalyticsConfig() {
		// Switches on tracking for all six lifecycle callbacks: create, start, resume, pause, stop
		// and destroy.
		Tracker.TrackerOptions.TrackerOptionsBuilder builder = new Tracker.TrackerOptions.TrackerOptionsBuilder(empty);

		builder.trackCreate = true;
		builder.trackResume = true;
		builder.trackPause = true;
		builder.trackDestroy = true;
		builder.trackStop = true;
		builder.trackStart = true;

		return builder.build();
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_home);

		// On recreation the cache is reset and the saved state is merged into extras, so the
		// screen has the last known service state before the service reports again. Only a fresh
		// creation initialises the Facebook SDK, whose failures are ignored, and calls start2.
		if (savedInstanceState != null) {
			AppUtils.resetCache();
			extras.putAll(savedInstanceState);
		} else {
			try {
				FacebookSdk.sdkInitialize(getApplicationContext());
			} catch (Throwable t) {
			}
			IAmHere.start2(getApplicationContext(), empty);
		}

		// Logs the remote-config fetch result with value 0 on failure and 1 on success;
		// action_detail is true for failure and says whether a success came from cache. A
		// successful config is also handed to the service as message 130 under key "cf".
		RemoteConfig.fetch(new RemoteConfig.Callback() {
			@Override
			public void onFailure() {
				Bundle map = new Bundle();
				map.putBoolean("action_detail", true);
				map.putString("reason", "error");
				map.putString("reason_detail", "");

				analytics.trackEvent(empty, "android_action",
						"fbrc_fail", null, 0, map);
			}

			@Override
			public void onSuccess(final RemoteConfig result) {
				Bundle map = new Bundle();
				map.putBoolean("action_detail", result.fromCache);
				map.putString("reason", "");
				map.putString("reason_detail", "");

				analytics.trackEvent(empty, "android_action",
						"fbrc_success", null, 1, map);

				Bundle data = new Bundle();
				data.putSerializable("cf", result);
				sendServiceMessage(130, 0, 0, data);
			}
		});

		disconnectedColor = AppUtils.getColor(this, R.color.text_disconnected);
		connectedColor = AppUtils.getColor(this, R.color.text_connected);
		progressColor = AppUtils.getColor(this, R.color.btn_connect_progress_disconnected);
		// A launch with the purchase action skips onboarding: firstLaunch then stays false even
		// with no saved state.
		boolean startPurchase = "hssb.android.free.app.SHOW_PURCHASE".equals(launchIntent.getAction());
		firstLaunch = savedInstanceState == null && !startPurchase;
		settingsStore = ConnectionManager.getInstance(getApplicationContext());
		appState = SessionStore.getInstance(getApplicationContext());
		AccountInfo bi = new AccountInfo(getApplicationContext());
		accountManager = NetworkMonitor.getInstance(getApplicationContext());
		purchaseManager = SpeedTestStore.getInstance(getApplicationContext());
		counterManager = CounterStore.getInstance(getApplicationContext());

		buyButton = (Button) findViewById(R.id.view_home_footer_buy);

		mainMenu = (ExpandableListView) findViewById(R.id.view_home_main_menu);
		// Creates a hidden WebView only to read the default user-agent string and save it. The
		// view stays invisible in the container and pageRefresher later loads pages into it. If
		// creation throws, hiddenWebView stays null, which pageRefresher checks.
		try {
			final ViewGroup group = (ViewGroup) findViewById(R.id.container);
			hiddenWebView = new WebView(this);
			UserAgentStore.save(this, hiddenWebView.getSettings().getUserAgentString());
			hiddenWebView.setVisibility(View.INVISIBLE);
			group.addView(hiddenWebView);
		} catch (Throwable th) {
		}

		// Menu rows come from AccountInfo; the debug flag read from extras decides whether debug
		// rows appear. Row ids drive onGroupClick and onChildClick.
		menuAdapter = new MenuAdapter(
				this, bi.menuEntries, StateUtils.isDebugMenuEnabled(extras));
		mainMenu = (ExpandableListView) findViewById(R.id.view_home_main_menu);
		mainMenu.setAdapter(menuAdapter);
		mainMenu.setOnGroupClickListener(this);
		mainMenu.setOnChildClickListener(this);
		TextView version = (TextView) findViewById(R.id.about_app_ver);
		version.setText(AppUtils.getVersionName());
		ActionBar actionBar = getActionBar();
		if (actionBar != null) {
			actionBar.setDisplayShowHomeEnabled(true);
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setDisplayShowCustomEnabled(true);
			actionBar.setIcon(R.drawable.menu_icon);
			actionBar.setCustomView(R.layout.view_home_header);
		}
		accountTypeText = (TextView) findViewById(R.id.about_account_type);
		accountTypeText.setVisibility(View.GONE);
		View findViewById = findViewById(R.id.about_account_layout);
		findViewById.setVisibility(View.GONE);
		drawerLayout = (DrawerLayout) findViewById(R.id.view_home_drawer);
		// Drawer toggle with a transparent indicator drawable and 0 for both accessibility string
		// resources.
		drawerToggle = new ActionBarDrawerToggle(
				this,
				drawerLayout,
				R.drawable.invisible_drawer,
				0,
				0);
		drawerLayout.setDrawerListener(drawerToggle);
		crossPromoIcon = (ImageView) findViewById(R.id.cross_promo_icon);

		connectButton = (RelativeLayout) findViewById(R.id.view_home_btn_connect);

		vlLayout = (LinearLayout) findViewById(R.id.view_home_ll_vl);
		vlLayout.setVisibility(View.GONE);
		// The virtual-location row starts hidden, so the donut uses the padding meant for the
		// layout without it.
		int padding = getResources().getDimensionPixelSize(R.dimen.ui_donut_padding_no_vl);

		connectButton.setPadding(0, padding, 0, padding);
		selectedVlText = (TextView) findViewById(R.id.view_home_select_vl);
		midPanelPager = (ViewPager) findViewById(R.id.mid_panel_pager);
		// Uses reflection to swap ViewPager's private mScroller for a PagerScroller with an
		// accelerating interpolator. If the field is missing or not writable, the exception is
		// swallowed and the pager keeps its default scroller.
		try {
			Field mScroller = ViewPager.class.getDeclaredField("mScroller");
			mScroller.setAccessible(true);
			PagerScroller scroller = new PagerScroller(midPanelPager.getContext(), new
					AccelerateInterpolator());
			mScroller.set(midPanelPager, scroller);
		} catch (Exception e) {
		}
		midPanelAdapter = new MidPanelAdapter(this, getFragmentManager());
		midPanelPager.setAdapter(midPanelAdapter);
		turboRocketIcon = (ImageView) findViewById(R.id.view_home_turbo_rocket);
		connectButtonText = (TextView) findViewById(R.id.view_home_btn_connect_text);
		appProgressBar = (ProgressBar) findViewById(R.id.view_home_app_progress);
		connectChronoText = (TextView) findViewById(R.id.view_home_btn_connect_chrono);
		appGrid = (ExpandableHeightGridView) findViewById(R.id.view_home_gl_app_list);
		appGrid.setFocusable(false);
		appGrid.setFocusableInTouchMode(false);
		// A tap anywhere in the grid opens the app list; the position and id of the tapped cell
		// are ignored.
		appGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				openAppListActivity(empty);
			}
		});
		debugMessageText = (TextView) findViewById(R.id.view_home_debug_message);
		debugMessageText.setVisibility(View.GONE);
		donutProgress = (DonutProgress) findViewById(R.id.view_home_donut_progress);

		connectButton.setOnClickListener(this);

		// Starts the background app-list load right away, so the grid shows its progress bar while
		// the rest of setup runs.
		loadAppList();

		// Onboarding returns with request code 512; onActivityResult may then connect or open an
		// opt-in upsell.
		if (firstLaunch) {
			String source = empty;
			Intent intent = new Intent(this, ViewOnboardActivity.class);
			intent.putExtra("source", source);
			startActivityForResult(intent, 512);
		}
		// Registers the @EventSubscribe methods below on the app bus; onDestroy unregisters them.
		AFApp.getBus().register(this);
		AppUtils.initialize();
		// On a fresh creation extras is usually empty, so getInt returns 0 and the update screen
		// opens only when restored or earlier state holds a value above 486 under "20".
		if ((extras.getInt("20") >
				486)) {
			openUpdateScreen("new_version");
		}
	}

	@Override
	protected final boolean isRootScreen() {
		return true;
	}

	@Override
	protected void onStart() {
		// The first-run flag is re-read on every start, and the "first" analytics value below is
		// built from it.
		this.isFirstRun = SessionStore.isFirstRun();
		Intent intent = pendingIntent;

		String reason = null;
		if (intent != null) {
			reason = intent.getStringExtra("reason");
			intent.removeExtra("reason");
		}
		// A null or empty reason becomes "a_other"; the same reason is passed to connectToService
		// and logged with the open event.
		if (!AppUtils.isNotEmpty(reason)) {
			reason = "a_other";
		}

		connectToService(false, reason);

		// On an unsupported device the ec_4003 dialog is shown on every start, not once.
		if (AppUtils.isUnsupportedDevice(getApplicationContext())) {
			Intent dialog = ViewDialogActivity.createIntent(getApplicationContext(),
					"ec_4003");
			dialog.putExtra("source", empty);
			startActivity(dialog);
		}

		// 200 is not a special case, so this takes the full refresh branch of refreshForStatus.
		refreshForStatus(200);

		// Keeps only cross-promo entries whose package is not installed and whose country list
		// allows the device country. A null list allows every country. A non-null list with an
		// unknown country rejects the entry; for example, countries ["us"] with country "US"
		// passes because the country is lower-cased first.
		List<CrossPromo> promos = RemoteConfig.getInstance().crossPromos;
		String country = ResponseParser.getCountry(this);
		List<CrossPromo> patched = new ArrayList<CrossPromo>();
		for (CrossPromo promo : promos) {
			boolean appInstalled = AppUtils.isPackageInstalled(this, promo.packageName);
			boolean correctCountry = promo.countries != null ? country != null
					&& promo.countries.contains(country.toLowerCase()) : true;
			if (appInstalled || !correctCountry) {

				new StringBuilder()
						.append(promo.packageName)
						.append(" skipped: ")
						.append(appInstalled)
						.append(", ")
						.append(correctCountry);
				continue;
			}
			patched.add(promo);
		}
		// One of the remaining promos is picked at random. It is stored as the icon's tag so
		// onClick can build its link; with no promos left the icon is hidden.
		if (!patched.isEmpty()) {
			random = new Random();
			CrossPromo promo = patched.get(random.nextInt(
					patched.size()));
			// onClick reads this tag back; a null tag makes the icon tap do nothing.
			crossPromoIcon.setTag(promo);
			crossPromoIcon.setVisibility(View.VISIBLE);
			crossPromoIcon.setImageResource("com.rt.mobile.english".equals(promo.packageName) ? R.drawable.cross_promo_news
					: R.drawable.gift_box);
		} else {
			crossPromoIcon.setVisibility(View.GONE);
		}

		Bundle extras = new Bundle();
		// This local bundle hides the field of the same name. "first" is 0 when this is the first
		// run and 1 otherwise.
		extras.putInt("first", isFirstRun ? 0 : 1);
		extras.putString("reason", reason);

		// The open event is logged at most once every 3 seconds; for example, starts at 0 ms and
		// 2,000 ms log once, and a start at 3,000 ms logs again.
		long now = System.currentTimeMillis();
		if (now - lastOpenTime >= (3 * 1000)) {
			analytics.trackEvent(empty, "app_ui_open", reason,
					null, 0, extras);
			lastOpenTime = now;
		}
		// Opens the app list with origin "GRANTED" only if usage access is now granted and an
		// earlier forced prompt was waiting for it. The flag is cleared afterwards either way, so
		// only the first start after that prompt counts.
		if (ensureAppAccess(false) && awaitingAccessResult) {
			openAppListActivity("GRANTED");
		}
		awaitingAccessResult = false;

		SpeedInfo product = purchaseManager.load(getApplicationContext());

		// Either queues the turbo prompt, when speeds are stored and TurboBoostDialog agrees, or
		// checks the registration state and then considers the auto-connect prompt.
		if (FeatureFlags.TURBO_PROMPT && (product != null && TurboBoostDialog.shouldShow(
				product.getNormalSpeed(), product.getTurboSpeed()))) {
			TurboBoostDialog.showPending();
		} else {
			getApplicationContext();
			EliteRegisterDialog.checkRegistration(getPreferences(0));
			boolean firstRun = isFirstRun;
			final SharedPreferences preferences = getPreferences(0);
			// "aods" holds when the auto-connect prompt last opened. -1 means the user accepted it
			// (set in onActivityResult), and it is then never shown again.
			final long autoConnectShownAt = preferences.getLong("aods", 0L);
			// The prompt needs: not a first launch or first run, not disabled remotely, and more
			// than 48 hours since first use and since the last showing. HR24 shifted left by one
			// is twice a day.
			if (!firstLaunch && !firstRun && autoConnectShownAt != -1L
					&& !RemoteConfig.getInstance().autoConnectPromptDisabled
					&& System.currentTimeMillis() - appState.getFirstUseTime() > TimeConstants.Interval.HR24.millis << 1
					&& System.currentTimeMillis() - autoConnectShownAt > TimeConstants.Interval.HR24.millis << 1) {
				// Posted on the inherited handler with a 1 second delay. The time is stored just
				// before launch, and the layout id doubles as the request code that
				// onActivityResult matches.
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						preferences.edit().putLong("aods", System.currentTimeMillis()).apply();
						startActivityForResult(new Intent(ViewHome.this, ViewDialogActivity.class)
								.putExtra("dialog", R.layout.view_dialog_auto_connect)
								.putExtra("source", empty), R.layout.view_dialog_auto_connect);
					}
				}, 1000L);
			}
		}
		super.onStart();
	}

	/**
	 * Runs at most once per 90,000 ms. When storage export is enabled, the country refresh needs
	 * write-storage permission: if the permission is missing it is requested (code 222) and the
	 * refresh waits for onRequestPermissionsResult; if granted, the refresh runs on a new
	 * background thread. Any exception from the check is ignored and skips the refresh.
	 */
	private void checkStorageAndRefresh() {
		if (System.currentTimeMillis()
				- lastPermissionCheck >= 1000 * 90) {
			lastPermissionCheck = System.currentTimeMillis();
			boolean refreshCountry = false;
			// With the feature off, no permission is needed and the refresh always runs.
			if (FeatureFlags.STORAGE_EXPORT) {
				try {
					int permissionCheckResult = ContextCompat
							.checkSelfPermission(
									this,
									storagePermissions[0]);
					if (permissionCheckResult !=
							PackageManager.PERMISSION_GRANTED) {
						ActivityCompat
								.requestPermissions(
										this,
										storagePermissions,
										222);
					} else {
						refreshCountry = true;
					}
				} catch (Throwable t) {
				}
			} else {
				refreshCountry = true;
			}
			if (refreshCountry) {
				new Thread(new Runnable() {
					@Override
					public void run() {
						CountryRefresher.refresh(getApplicationContext());
					}
				}).start();
			}
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
										   String[] permissions, int[] grantResults) {
		// Only request 222 is handled; other codes are ignored.
		switch (requestCode) {
			case 222:
				boolean refreshCountry = false;
				// The country refresh runs on a background thread only when the first result is a
				// grant; a denied, empty or null result does nothing.
				if (grantResults != null && grantResults.length > 0) {
					try {
						refreshCountry = grantResults[0]
								== PackageManager.PERMISSION_GRANTED;
					} catch (Exception ex) {
					}
					if (refreshCountry) {
						new Thread(new Runnable() {
							@Override
							public void run() {
								CountryRefresher.refresh(getApplicationContext());
							}
						}).start();
					}
				}
				break;
			default:
				break;
		}
	}

	/**
	 * Generic ec_3000 dialog, shown where an action needs the network and the monitor reports
	 * offline.
	 */
	private void showErrorDialog() {
		startActivity(ViewDialogActivity
				.createIntent(getApplicationContext(), "ec_3000"));
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onPause() {
		try {
			AppEventsLogger.deactivateApp(this);
		} catch (Throwable t) {
		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Handles the launch intent here, then replaces it with an empty intent, so a later resume
		// does not run the same connect or purchase action again.
		onNewIntent(getIntent());
		setIntent(new Intent());
		try {
			AppEventsLogger.activateApp(this);
		} catch (Throwable t) {
			t.getMessage();
		}
		refreshForStatus(50);
		// Puts back the virtual-location click listener that onClick removes to block repeated
		// taps.
		vlLayout.setOnClickListener(this);
	}

	@Override
	protected void onDestroy() {
		// Drops the chrono ticker, the spinner loop and the delayed re-enable and connect tasks,
		// so none of them touch views after destruction.
		chronoHandler.removeCallbacksAndMessages(null);
		uiHandler.removeCallbacksAndMessages(null);
		accountManager.stop();
		AFApp.getBus().unregister(this);
		analytics.release();
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
									Intent data) {
		// The inherited handler gets first chance at every result; if it consumes one, nothing
		// below runs.
		if (handleActivityResult(requestCode, resultCode, data)) {
			return;
		}
		// A null result intent is replaced by an empty one, so getExtras and the getters below can
		// be called safely.
		if (data == null) {
			data = new Intent();
		}
		// This local bundle holds the returned extras and hides the state field, which the code
		// reaches as this.extras.
		Bundle extras = data.getExtras() != null ? data
				.getExtras() : new Bundle();
		final boolean connected = StateUtils.isConnected(this.extras);

		switch (requestCode) {
			// Cancelling the consent dialog stops the spinner started by toggleConnection. Codes
			// 403, 404, 405 and 700 leave the switch with break and continue to the tail below;
			// every other case returns.
			case 403:
				if (resultCode == Activity.RESULT_CANCELED) {
					resetConnectButton();
				}
				break;
			case 404:
			case 405:
			case 700:
				break;
			// Onboarding finished. If no connection has ever been made (last time 0), message 14
			// goes to the service. If not connected, a connect runs 1 second later with the reason
			// fields returned by onboarding. If already connected, the opt-in upsell opens when
			// the result action asks for it; otherwise only the panel is updated (status 58).
			case 512:
				if (resultCode == Activity.RESULT_OK) {
					if (settingsStore
							.getLastConnectionTime() == 0) {
						sendServiceMessage(14, 0, 0, null);
					}
					if (!connected) {
						final Bundle pendingExtras = extras;
						uiHandler.postDelayed(new Runnable() {
							@Override
							public void run() {
								prepareVpnAndConnect(pendingExtras
												.getString("reason"),
										pendingExtras
												.getString("reason_detail"),
										pendingExtras
												.getString("origin"));
							}
						}, 1000);
					} else {
						String intentAction = data.getAction();
						if (ViewUpsellOptin.TAG.equals(intentAction)) {
							Intent intent = new Intent(
									getApplicationContext(),
									ViewUpsellOptin.class);
							intent.putExtras(data.getExtras());
							startActivityForResult(intent, 504);
						} else {
							refreshForStatus(58);
						}
					}
				}
				return;
			// Login accepted: message 22 asks the service to refresh.
			case 505:
				if (resultCode == Activity.RESULT_OK) {
					sendServiceMessage(22, 0, 0, null);
				}
				return;
			// Account screen closed with OK: "next_intent" 504 opens the upsell as initiator 302;
			// any other value sends message 22.
			case 506:
				if (resultCode == Activity.RESULT_OK) {
					int next = data.getIntExtra("next_intent", 0);
					if (next == 504) {
						openUpsell(
								data.getStringExtra("source"), 302, null, false);
					} else {
						sendServiceMessage(22, 0, 0, null);
					}
				}
				return;
			// App-list changes accepted: status 57 reloads the grid and does a full refresh.
			case 507:
				if (resultCode == Activity.RESULT_OK) {
					refreshForStatus(57);
					loadAppList();
				}
				return;
			// New virtual location. It is acted on only if "cur" is non-empty and differs,
			// ignoring case, from the current one under "7". Then the toast shows, the spinner
			// starts in its disconnect style, and message 35 asks the service to switch country
			// and connect. A cancel carrying "next_intent" 513 opens the upsell as initiator 301
			// with the returned extras.
			case 503:
				if (resultCode == Activity.RESULT_OK) {
					String either = data.getStringExtra("cur");
					if (AppUtils.isNotEmpty(either)
							&& !either
							.equalsIgnoreCase(this.extras
									.getString("7"))) {
						AppUtils.showToast(
								this,
								getString(R.string.ui_virtual_location)
										+ ": " + either,
								true);
						startConnectingAnimation(false);
						final Bundle config = new Bundle();
						config.putString("country", either);
						config.putBoolean("connect", true);
						sendTypedMessage(empty, 35, 0, config);
					}
				} else if (resultCode == Activity.RESULT_CANCELED) {
					int requestCode2 = data.getIntExtra("next_intent",
							0);
					if (requestCode2 == 513) {
						openUpsell(
								data.getStringExtra("source"),
								301, data.getExtras(), false);
					}
				}
				return;
			// Settings saved: message 13 goes to the service.
			case 510:
				if (resultCode == Activity.RESULT_OK) {
					sendServiceMessage(13, 0, 0, null);
				}
				return;
			case 508:
				return;
			// Any upsell result other than OK is tracked, then a connect starts if not already
			// connected, with reason "m_ui" and detail "first_upsell".
			case 504:
				if (resultCode != Activity.RESULT_OK) {
					AppUtils.trackIntent(data);
					if (!connected) {
						prepareVpnAndConnect("m_ui",
								"first_upsell", empty);
					}
				}
				return;
			// Re-checks access with force, so a missing grant opens the access screen again
			// instead of the list.
			case 514:
				if (ensureAppAccess(true)) {
					openAppListActivity(empty);
				}
				return;
			// Auto-connect prompt accepted: "aods" becomes -1 so the prompt never returns, and the
			// drawer opens with every group whose entry id is 30 expanded and selected; the loop
			// does not stop at the first match.
			case R.layout.view_dialog_auto_connect:
				if (resultCode == Activity.RESULT_OK) {
					SharedPreferences settings = getPreferences(0);
					settings.edit().putLong("aods", -1)
							.apply();
					drawerLayout.openDrawer(Gravity.START);
					List<MenuAdapter.Entry> entries = menuAdapter.entries;
					for (int i = 0; i < entries.size(); i++) {
						MenuAdapter.Entry o = entries.get(i);
						if (30 == o.id) {
							mainMenu.expandGroup(i);
							mainMenu.setSelectedGroup(i);
						}
					}
				}
				return;
			default:
				super.onActivityResult(requestCode,
						resultCode, data);
				return;
		}
		// VPN permission results (403, 404, 405, 700) end up here
		if (resultCode == Activity.RESULT_OK) {
			// VPN consent granted: missing "reason" and "reason_detail" get defaults from the
			// code: 404 gives m_tray and notification, 405 gives m_ui and onboarding, 403 gives
			// m_ui and permission_dialog, 700 gives m_ui and an empty detail. The completed bundle
			// is sent as message 31; a refusal only refreshes the screen.
			if (requestCode == 404) {
				if (AppUtils.isEmpty(extras
						.getString("reason"))) {
					extras.putString("reason", "m_tray");
				}
				if (AppUtils.isEmpty(extras
						.getString("reason_detail"))) {
					extras.putString("reason_detail",
							"notification");
				}
			} else if (requestCode == 405) {
				if (AppUtils.isEmpty(extras
						.getString("reason"))) {
					extras.putString("reason", "m_ui");
				}
				if (AppUtils.isEmpty(extras
						.getString("reason_detail"))) {
					extras.putString("reason_detail",
							"onboarding");
				}
			} else if (requestCode == 403) {
				if (AppUtils.isEmpty(extras
						.getString("reason"))) {
					extras.putString("reason", "m_ui");
				}
				if (AppUtils.isEmpty(extras
						.getString("reason_detail"))) {
					extras.putString("reason_detail",
							"permission_dialog");
				}
			} else {
				if (AppUtils.isEmpty(extras
						.getString("reason"))) {
					extras.putString("reason", "m_ui");
				}
				if (AppUtils.isEmpty(extras
						.getString("reason_detail"))) {
					extras.putString("reason_detail", empty);
				}
			}
			if (AppUtils.isEmpty(extras
					.getString("origin"))) {
				extras.putString("origin", empty);
			}
			sendTypedMessage(empty, 31, 0, extras);
		} else {
			refreshForStatus(200);
		}
	}


	@Override
	public void onBackPressed() {
		// Back first closes an open drawer; only a second back finishes the activity.
		if (drawerLayout.isDrawerOpen(Gravity.START)) {
			closeDrawerAndCollapse();
		} else {
			finish();
		}
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		// Syncs the drawer indicator after the restored state is applied; any failure is ignored.
		super.onPostCreate(savedInstanceState);
		try {
			if (drawerToggle != null) {
				drawerToggle.syncState();
			}
		} catch (Throwable th) {
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item != null && item.getTitle() != null) {
			item.getTitle().toString();
		}
		// The drawer toggle consumes taps on the home icon; other items go to the superclass.
		if (drawerToggle != null && drawerToggle.onOptionsItemSelected(item)) {
			return true;
		} else {
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// The whole service state in extras is saved, so onCreate and onRestoreInstanceState can
		// merge it back after recreation.
		if (outState == null) {
			outState = new Bundle();
		}
		outState.putAll(this.extras);
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		if (savedInstanceState != null) {
			extras.putAll(savedInstanceState);
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Forwards configuration changes so the drawer toggle can update itself.
		drawerToggle.onConfigurationChanged(newConfig);
		if (newConfig.orientation != Configuration.ORIENTATION_LANDSCAPE) {
			int orientation = newConfig.orientation;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The hardware menu key toggles the drawer and is always consumed.
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			if (!drawerLayout.isDrawerOpen(Gravity.START)) {
				drawerLayout.openDrawer(Gravity.START);
			} else {
				closeDrawerAndCollapse();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Rebuilds the drawer's about block from extras: version text as name, '-', build suffix;
	 * account type; buy-button visibility; menu rows; signed-in name.
	 */
	private void refreshAboutSection() {
		final ImageView logo = (ImageView) findViewById(R.id.about_logo);
		final StringBuilder appVer = new StringBuilder(AppUtils.getVersionName());
		appVer.append('-').append(AppConfig.BuildInfo.SUFFIX);
		TextView version = (TextView) findViewById(R.id.about_app_ver);
		version.setText(getString(R.string.ui_version,
				appVer.toString()));
		boolean buyButtonVisible = true;
		String accountTypeName = getString(R.string.ui_about_free);

		// Elite ("35") shows the elite label and hides buy. Trial ("39") overrides it: with both
		// true the label is trial, buy stays visible and the menu is updated as non-elite.
		boolean isElite = extras.getBoolean("35");
		if (isElite) {
			accountTypeName = getString(R.string.ui_about_elite);
			buyButtonVisible = false;
		}

		if (extras.getBoolean("39")) {
			accountTypeName = getString(R.string.ui_about_trial);
			buyButtonVisible = true;
			isElite = false;
		}
		accountTypeText.setText(String
				.format(getString(R.string.ui_about_account_type),
						accountTypeName));
		logo.setImageResource(R.drawable.hsslogo);
		buyButton.setVisibility(buyButtonVisible ? View.VISIBLE
				: View.GONE);

		Feature turboFeature = AppUtils
				.findFeature("turbo",
						(ArrayList) extras
								.getSerializable("2"));

		SpeedInfo info = purchaseManager
				.load(getApplicationContext());
		if (info != null) {
			if (turboFeature == null || !turboFeature.enabled) {
				TurboBoostDialog.shouldShow(
						info.getNormalSpeed(), info.getTurboSpeed());
			}
		}

		menuAdapter
				.update(isElite,
						StateUtils.isDebugMenuEnabled(this.extras));
		TextView accountName = (TextView) findViewById(R.id.about_account_name);
		String email = this.extras
				.getString("45");
		// A null or empty email, or one of the two placeholder names "FreeUser" and "hss", shows
		// the signed-out text.
		if (email == null
				|| email.length() <= 0
				|| email.equals("FreeUser") || email.equals("hss")) {
			accountName.setText(getString(R.string.ui_about_signed_out));
		} else {
			accountName.setText(email);
		}
	}

	/**
	 * Dispatches taps on the buy button, the account row, the connect button, the virtual-location
	 * row, the debug message and the cross-promo icon.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// Logs the tap with the button's current text in action_detail, then opens the partner
			// app or the upgrade screen.
			case R.id.view_home_footer_buy:
				final Bundle bundle = new Bundle();
				bundle.putString("action_category", "main");
				bundle.putString("action_detail",
						"hss_footer_buy_" + buyButton.getText().toString());
				analytics.trackAction(
						empty, "btn_bottomcta",
						null, 0, bundle);
				openPartnerAppOrUpgrade();
				break;
			case R.id.about_account_layout:
				String eventName = null;
				// Account taps are ignored while the connection state under "48" is INTERMEDIATE.
				// Otherwise an anonymous user ("36") gets login (result 505) and others get the
				// account screen (result 506), or the offline dialog; both paths log the tap and
				// close the drawer.
				final ConnectionState conn = ConnectionState.fromValue(this.extras
						.getInt("48"));
				if (conn != ConnectionState.INTERMEDIATE) {
					final Bundle extras = new Bundle();
					extras.putString("action_category", "main");
					String source = empty;
					boolean anon = this.extras.getBoolean("36");
					if (anon) {
						eventName = "btn_menu_signin";
						if (!accountManager.isOnline(true)) {
							showErrorDialog();
						} else {
							Intent intent = new Intent(this, ViewLoginActivity.class);
							intent.putExtras(this.extras);
							intent.putExtra("source", source);
							intent.putExtra("show_sign_up", false);
							startActivityForResult(intent, 505);
						}
					} else {
						eventName = "btn_menu_account";
						if (!accountManager.isOnline(true)) {
							showErrorDialog();
						} else {
							Intent intent = new Intent(this, ViewAccountActivity.class);
							intent.putExtras(this.extras);
							intent.putExtra("source", source);
							startActivityForResult(intent, 506);
						}
					}
					analytics.trackAction(
							empty, eventName, null, 0, extras);

					closeDrawerAndCollapse();
				} else {
					new StringBuilder("wait, we are in ").append(conn);
				}
				break;
			// The event name follows the current state: btn_disconnect when connected, btn_connect
			// otherwise. It is logged only when toggleConnection accepted the tap, with the
			// counter name derived from "23".
			case R.id.view_home_btn_connect:
				String eventNamesB = null;
				final boolean isC = StateUtils.isConnected(extras);
				if (isC) {
					eventNamesB = "btn_disconnect";
				} else {
					eventNamesB = "btn_connect";
				}
				String branName = "m_ui";
				if (toggleConnection(branName, eventNamesB)) {
					final Bundle bundleFF = new Bundle();
					bundleFF.putString("action_category", "main");
					String cn = CounterStore.getName(this.extras.getInt("23"));
					analytics.trackAction(empty, eventNamesB, cn, 0, bundleFF);
				}
				break;
			case R.id.view_home_ll_vl:
				// Detaches its own listener so repeated taps cannot open the picker twice;
				// onResume puts it back. action_detail uses the location code set as the tag by
				// refreshForStatus and falls back to the shown name.
				vlLayout.setOnClickListener(null);
				String state = this.extras.getBoolean("35") ? "EOn"
						: "EOff";
				String srcTag = (String) selectedVlText.getTag();
				final Bundle bundleF = new Bundle();
				if (AppUtils.isNotEmpty(srcTag)) {
					bundleF.putString("action_detail",
							"hss_vl_" + srcTag);
				} else {
					bundleF.putString("action_detail",
							"hss_vl_" + selectedVlText.getText().toString());
				}
				bundleF.putString("action_category", "main");
				analytics.trackAction(empty,
						"btn_vl_name", state, 0, bundleF);
				openVirtualLocations(empty);
				break;
			case R.id.view_home_debug_message:
				debugMessageText.setVisibility(View.GONE);
				break;
			case R.id.cross_promo_icon:
				final CrossPromo tag = (CrossPromo) v.getTag();
				if (tag != null) {
					final Bundle bundleC = new Bundle();
					bundleC.putString("action_category", "cross_promo");
					// The link gets "_on" when the last applied state is CONNECTED and "_off"
					// otherwise, for example a url ending "/promo" becomes "/promo_on". With no
					// app able to open it, the tap does nothing after being logged.
					String closure = connectionState
							.equals(ConnectionState.CONNECTED) ? "_on" : "_off";
					String urlToLoad = tag.url + closure;
					bundleC.putString("url", urlToLoad);
					bundleC.putString("package_id", tag.packageName);
					analytics.trackAction(empty,
							"btn_x_promo", null, 0, bundleC);
					try {
						startActivity(new Intent(Intent.ACTION_VIEW, Uri
								.parse(urlToLoad)));
					} catch (ActivityNotFoundException anfe) {
					}
				}
				break;
		}
	}

	/**
	 * Starts the partner package if installed. If it is absent, or starting it throws (for example
	 * when no launch intent exists), the full-screen upgrade dialog opens instead.
	 */
	private void openPartnerAppOrUpgrade() {
		boolean promo = true;
		if (AppUtils.isPackageInstalled(getApplicationContext(), "hotspotshield.android.vpn")) {
			try {
				startActivity(getPackageManager()
						.getLaunchIntentForPackage("hotspotshield.android.vpn"));
				promo = false;
			} catch (Throwable t) {

			}
		}
		if (promo) {
			startActivity(new Intent(this,
					ViewDialogActivity.class)
					.putExtra("dialog",
							R.layout.view_upgrade_full_interstitial_activity)
					.putExtra("source", empty));
		}
	}

	@Override
	protected final void setupContent() {
		// After the inherited setup, a full refresh draws the current state.
		super.setupContent();
		refreshForStatus(200);
	}

	@Override
	protected final void handleServiceMessage(Message message) {
		// Messages that arrive while finishing are dropped. The two ServerInfo objects are rebuilt
		// from "3" and "4" before dispatch. Cases 50, 100 and 57 continue to the shared status
		// handling below; every other case returns in the switch.
		if (!isFinishing()) {
			if (extras.containsKey("3")) {
				firstStats = new ServerInfo(
						extras.getString("3"));
			}
			if (extras.containsKey("4")) {
				secondStats = new ServerInfo(
						extras.getString("4"));
			}
			switch (message.what) {
				case 30:
					firstLaunch = false;
					// Status 30 ends the first-launch state and may check storage permission and
					// refresh the country.
					checkStorageAndRefresh();
					return;

				case 51:
					// Error report: arg1 is the remote error, arg2 the local error, and "reboot"
					// picks between two dialog codes for some errors. The connection state from
					// "48" is applied first so the button matches. For example, remote 5 with
					// local 172 while online shows ec_2014 when reboot is true and ec_2001
					// otherwise.
					refreshAboutSection();

					Bundle data = message.getData();
					if (data != null) {
						int remoteError = message.arg1;
						int localError = message.arg2;
						String displayError = data.getString("string");

						boolean clore = data.getBoolean("reboot");
						String ctag = extras.getString("22");
						onConnectionStateChanged(
								ConnectionState.fromValue(extras.getInt("48")), ctag);

						switch (remoteError) {
							case 18:
								Intent dialog = ViewDialogActivity
										.createIntent(this, "ec_3002");
								dialog.putExtra("source", empty);
								startActivity(dialog);
								break;
							case 5:
								// With remote error 5 the local code picks the dialog only while
								// online; offline always shows ec_3001. Local codes not listed
								// show nothing.
								if (accountManager != null && accountManager.isOnline(false)) {
									switch (localError) {
										case 181:
										case 180:
										case 185:
										case 183:
										case 182:
											Intent activity = ViewDialogActivity.createIntent(this, "ec_2001");
											activity.putExtra("error_code_suffix", String.valueOf(localError));
											startActivity(activity);
											break;
										case 164:
										case 165:
											Intent dialog1 = ViewDialogActivity.createIntent(this, "ec_2003");
											dialog1.putExtra("error_code_suffix", String.valueOf(localError));
											startActivity(dialog1);
											break;
										case 172:
											startActivity(ViewDialogActivity.createIntent(this,
													clore ? "ec_2014" : "ec_2001"));
											break;
										case 161:
											startActivity(ViewDialogActivity.createIntent(this,
													clore ? "ec_4005" : "ec_4004"));
											break;
									}
								} else {
									Intent dialog1 = ViewDialogActivity.createIntent(this, "ec_3001");
									startActivity(dialog1);
								}
								break;
							case 16:
								startActivity(ViewDialogActivity.createIntent(this, "ec_3003"));
								break;
							case 8:
								if (AppUtils.isNotEmpty(displayError)) {
								}
								break;
						}
					}
					// Separately, local error 194 with remote error 5 shows a blocked-connection
					// alert, only while resumed and at most once for each message text.
					if (message.arg1 == 5) {
						switch (message.arg2) {
							case 194:
								final String title = getString(R.string.ui_warning);
								final String message1 = String
										.format(
												getString(R.string.ui_connection_blocked),
												getString(R.string.ui_connection_blocked_reason_misc));
								final String totally = getString(R.string.ok);
								final DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
														int which) {
										analytics.trackAction(
												empty, "btn_dlg_err_blk_misc", null, 0, null);
										dialog.dismiss();
									}
								};
								boolean alreadyShown = shownErrors.contains(message1);
								if (resumed && !isFinishing()
										&& title != null
										&& message1 != null
										&& !alreadyShown) {
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											new AlertDialog.Builder(ViewHome.this)
													.setTitle(title)
													.setMessage(message1)
													.setPositiveButton(totally, listener)
													.show();
											// Recorded after the dialog is shown on the UI thread;
											// a second 194 arriving before this runs may still
											// pass the check.
											shownErrors.add(message1);
										}
									});
								}
								return;
							default:
								return;
						}
					}
					return;
				case 52:
					data = message.getData();
					if (data != null) {
						long received = data.getLong("rx");
						long sent = data.getLong("tx");

						AppUtils.formatBytes(received);
						AppUtils.formatBytes(sent);

					}
					return;
				case 53:
					updateAccountState();
					return;
				case 50:
				case 100:
					if (analytics != null && extras != null) {
						// Session parameters start from bundle "1", or an empty bundle, and add
						// the unknown-sources setting, token, protocol, ids, time, user type from
						// the account flags, and the remote config description.
						Bundle map = extras.getBundle("1");
						if (map == null) {
							map = new Bundle();
						}
						boolean unknownSourcesEnabled = AppUtils
								.isUnknownSourcesEnabled(getContentResolver());
						map.putBoolean("unknown_sources_enabled", unknownSourcesEnabled);
						String user = extras.getString("29", "");

						map.putString("af_token", user);
						map.putString("server_protocol",
								ConnectivityUtils.getProtocol(
										StateUtils.isConnected(extras)));
						map.putString("caid",
								extras.getString("10", ""));
						map.putString("session_id",
								extras.getString("26",
										null));
						map.putLong("catime",
								extras.getLong("57", 0));
						map.putString(
								"user_type",
								AppUtils.getUserType(extras
												.getBoolean("35"),
										extras.getBoolean("39"),
										extras.getBoolean("41"),
										(ArrayList) extras.getSerializable("2")));
						map.putString("ucr_remote_config", RemoteConfig.getInstance().describe());
						analytics.setSessionParams(map);
					}
					// Updates the about block, then breaks out to the status handling below
					// instead of returning.
					refreshAboutSection();
					break;
				case 54:
					refreshAboutSection();
					return;
				case 57:
					break;
				default:
					return;
			}
			// status updates (50, 100, 57) continue here
			if (message.arg1 != 59) {
				// The numeric status in arg1 picks the refreshForStatus branch; 59 is the only
				// value skipped here.
				refreshForStatus(message.arg1);
			}
			final int arg1 = message.arg1;
			// For status 201, if usage access is still missing, a 59 refresh runs 4 seconds later,
			// only while resumed. pageRefresher is scheduled 60 seconds out.
			if (message.arg1 == 201) {
				if (!UsageAccess.isGranted(getApplicationContext())) {
					uiHandler.postDelayed(new Runnable() {
						@Override
						public void run() {
							if (resumed) {
								refreshForStatus(59);
							}
						}
					}, 1000 * 4);
				}
				uiHandler.postDelayed(pageRefresher,
						1000 * 60);
			} else if (message.arg1 == 203) {
				boolean showRatingDialogFirst = true;
				String reason = extras
						.getString("8");
				// An empty reason under "8" counts as "m_ui". The rating prompt is considered only
				// for "m_tray", "m_ui" and "m_ui_other".
				if (!AppUtils.isNotEmpty(reason)) {
					reason = "m_ui";
				}
				showRatingDialogFirst = "m_tray".equals(reason)
						|| "m_ui".equals(reason)
						|| "m_ui_other".equals(reason);
				if (showRatingDialogFirst) {
					maybeShowLoveDialog(false);
				}
				extras.getBoolean("35");
				uiHandler.postDelayed(pageRefresher,
						1000 * 60);
			} else if (message.arg1 == 30) {
				firstLaunch = false;
				checkStorageAndRefresh();
			} else if (message.arg1 == 207) {
				AppUtils
						.findFeature("turbo",
								(ArrayList) extras
										.getSerializable("2"));
				// For status 207 an elite account registers and gets the congratulations toast;
				// pending purchases are consumed in every case.
				final SharedPreferences settings = getPreferences(0);
				final long timestamp = settings
						.getLong("login_dialog_ts",
								0);
				final int count = settings.getInt(
						"login_dialog_cnt",
						0);
				boolean anon = this.extras
						.getBoolean("36");

				if (this.extras
						.getBoolean("35")) {
					getApplicationContext();
					EliteRegisterDialog.checkRegistration(getPreferences(0));

					AppUtils
							.showToast(this,
									getString(R.string.ui_toast_congrats_elite),
									true);
				}
				consumePurchases();
			}
		}
	}

	@Override
	protected final void handleIntent(Intent intent) {
		// Kept for the next onStart, which reads and removes its "reason".
		pendingIntent = intent;
		final String action = intent.getAction();
		int removeNotificationId;
		String reason = intent.getStringExtra("reason");
		String reasonDetail = intent.getStringExtra("reason_detail");
		String origin = intent.getStringExtra("origin");
		// A positive "remove_nf" id cancels that notification; the default -1 and 0 cancel
		// nothing.
		removeNotificationId = intent.getIntExtra("remove_nf", -1);
		if (removeNotificationId > 0) {
			Notifications.cancel(getApplicationContext(), removeNotificationId);
		}
		String source = intent.getStringExtra("source");
		if (AppUtils.isEmpty(source)) {
			source = empty;
		}
		AppUtils.trackIntent(intent);
		// Connect or disconnect started from a notification; a missing "connect" extra means
		// connect.
		if ("hssb.android.free.app.CONNECT.tray".equals(action)
				|| "hssb.android.free.app.DO_CONNECT".equals(action)) {
			final boolean isConnect = intent.getBooleanExtra(
					"connect", true);
			if (analytics != null) {
				String event = isConnect ? "btn_notif_connect" : "btn_notif_disconnect";
				analytics.trackAction(
						empty, event, null, 0, null);
			}
			if (isConnect) {
				prepareVpnAndConnect(reason, reasonDetail, origin);
			} else {
				showDisconnectUpsell(reason, reasonDetail, origin);
			}
		} else if ("hssb.android.free.app.SHOW_PURCHASE".equals(action)) {
			// With a non-empty "sku", the trimmed device account name (kept in price) must be
			// non-empty to start a purchase; otherwise ec_4002 is shown. Without a sku the upsell
			// opens as initiator 0 with the intent's extras.
			String targetSku = intent.getStringExtra("sku");
			String len = intent.getStringExtra("source");
			String storeName = "com.google.play";
			if (AppUtils.isNotEmpty(targetSku)) {
				if (targetSku != null) {
					new StringBuilder().append("lets try: ")
							.append(targetSku).append(" from ")
							.append(storeName);
					String price = DeviceIds.getAccountName(getApplicationContext())
							.trim();
					if (AppUtils.isEmpty(price)) {
						Intent dialog = ViewDialogActivity.createIntent(getApplicationContext(),
								"ec_4002");
						dialog.putExtra("source", empty);
						startActivity(dialog);
					} else {
						purchaseWithDebounce(targetSku, len,
								price);
					}
				}
			} else {

				openUpsell(len, 0, intent.getExtras(), false);
			}
		} else if ("hssb.android.free.app.GCM_SHOW_NETWORKS".equals(action)) {
			openNetworks(source);
		} else if ("hssb.android.free.app.GCM_SHOW_HELP".equals(action)) {
			openZendesk(intent.getStringExtra("source"));
		} else if ("hssb.android.free.app.GCM_SHOW_LOGIN".equals(action)) {
		} else if ("hssb.android.free.app.CONTACT_SUPPORT".equals(action)) {
			AppUtils.contactSupport(extras, action);
		} else if ("hssb.android.free.app.SHOW_OPTIN_UPSELL".equals(action)) {
			// The opt-in upsell asks for a result (504), so onActivityResult can connect after a
			// non-OK return.
			openUpsell(source, 302, intent.getExtras(), true);
		} else if ("hssb.android.free.app.SHOW_CUSTOM_UPSELL".equals(action)) {
			Intent intent1 = new Intent(
					getApplicationContext(),
					ViewUpsellCustomOptin.class);
			intent1.putExtras(intent.getExtras());
			startActivityForResult(intent1, 504);
		} else if ("hssb.android.free.app.SHOW_VIDEO_AD".equals(action)) {
			// Builds the ad screen from the config under "acfg", the "type" and "ad_event" extras,
			// the connected flag, and the token and device hash from "29" and "52". Nothing starts
			// when AdHelper returns null.
			AdConfig config = (AdConfig) intent
					.getSerializableExtra("acfg");
			int event = intent.getIntExtra("type", 0);
			Intent onBack = AdHelper.createAdIntent(getApplicationContext(), config, event,
					intent.getIntExtra("ad_event", 0), null, null, null, StateUtils.isConnected(extras),
					extras.getString("29", null),
					extras.getString("52", null));
			if (onBack != null) {
				startActivity(onBack);
			}
		} else if ("hssb.android.free.app.OPEN_PACKAGE".equals(action)) {
			Intent startIntent = AppUtils
					.getLaunchIntent(getApplicationContext(),
							intent.getStringExtra("packageName"));
			if (startIntent != null) {
				startActivity(startIntent);
			}
		} else if ("hssb.android.free.app.SHOW_UPDATE_SCREEN".equals(action)) {
			openUpdateScreen(source);
		} else if ("hssb.android.free.app.SHOW_TURBO_UPSELL".equals(action)) {
			// A speed of 0 in the intent makes both speeds come from the stored SpeedInfo; with
			// none stored they stay as given. The dialog starts 500 ms later on the inherited
			// handler.
			float normalSpeed = intent.getFloatExtra("normal_speed", 0),
					turboSpeed = intent.getFloatExtra("turbo_speed", 0);
			if (normalSpeed == 0 || turboSpeed == 0) {
				SpeedInfo info = purchaseManager
						.load(getApplicationContext());
				if (info != null) {
					normalSpeed = info.getNormalSpeed();
					turboSpeed = info.getTurboSpeed();
				}
			}
			final Intent i = TurboBoostDialog.createIntent(this, normalSpeed, turboSpeed,
					source);
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					startActivity(i);
				}
			}, 500);
		} else if ("android.intent.action.VIEW".equals(action)) {
			if (intent.getData() != null) {
				Uri uri = intent.getData();
				if ("hss".equals(uri.getScheme())
						&& "open".equals(uri.getHost())) {
					uri.getQueryParameter("page");
				}
			}
		} else if ("hssb.android.free.app.GCM_SHOW_VL".equals(action)) {
			String originSource;
			// An empty source is reported as "GCM".
			if (!AppUtils.isNotEmpty(source)) {
				originSource = "GCM";
			} else {
				originSource = source;
			}
			openVirtualLocations(originSource);
		}

		// For start, error and main launches, tray reasons log whether the notification was tapped
		// while connected or disconnected, or from the dormant notification.
		if (analytics != null
				&& ("hssb.android.free.app.START".equals(action)
				|| "hssb.android.free.app.ERROR".equals(action) || "android.intent.action.MAIN"
				.equals(action))) {
			if ("m_tray".equals(reason)) {
				analytics.trackAction(empty,
						StateUtils.isConnected(extras) ? "btn_notif_on"
								: "btn_notif_off", null, 0, null);
			} else if ("m_tray_dormant".equals(reason)) {
				analytics
						.trackAction(empty, "btn_notif_dormant",
								null, 0, null);
			}
		}
	}

	/**
	 * Opens the list only when usage access is granted; otherwise ensureAppAccess(true) opens the
	 * access screen and sets awaitingAccessResult for the next onStart. The current location goes
	 * along as "cur" and the result comes back as 507.
	 */
	private void openAppListActivity(String origin) {
		if (ensureAppAccess(true)) {
			Intent intent = new Intent(this, ViewAppListActivity.class);
			intent.putExtra("source", origin);
			intent.putExtra("cur", extras.getString("7"));
			startActivityForResult(intent, 507);
		}
	}

	private void openZendesk(String origin) {
		Intent intent = new Intent(this, ZendeskActivity.class);
		intent.putExtra("source", origin);
		// The whole state bundle is copied into the help screen's extras.
		intent.putExtras(this.extras);
		startActivity(intent);
	}

	/**
	 * Does nothing unless the location list under "5" has at least one entry. The list is joined
	 * with ";", so ["US", "DE"] becomes "US;DE". "qwerty" is elite ("35") and not "50";
	 * "0123456789ABCDEF" is elite alone. The pick returns as 503.
	 */
	private void openVirtualLocations(String source) {
		if (this.extras != null) {
			ArrayList<String> locations = this.extras
					.getStringArrayList("5");
			if (locations != null) {
				if (locations.size() > 0) {
					Intent intent = new Intent(getApplicationContext(),
							ViewVirtualLocationsActivity.class);
					intent.putExtra("cur", this.extras.getString("7"));
					intent.putExtra("loc",
							TextUtils.join(";", locations));
					intent.putExtra(
							"qwerty",
							this.extras.getBoolean("35")
									&& !this.extras
									.getBoolean("50"));
					intent.putExtra("0123456789ABCDEF",
							this.extras.getBoolean("35"));
					intent.putExtra("source", source);
					AppUtils.trackIntent(intent);
					startActivityForResult(intent, 503);
				}
			}
		}
	}

	private void openNetworks(String origin) {
		Intent intent = new Intent(this, ViewNetworksActivity.class);
		intent.putExtra("source", origin);
		startActivityForResult(intent, 508);
	}

	/**
	 * A web upsell opens when the remote upsell type is 1 and a purchase URL exists; that path
	 * always uses startActivity and ignores resultExpected. Otherwise the native screen gets the
	 * given extras first, then its own values, which replace any keys with the same names. It
	 * returns 504 only when resultExpected is true.
	 */
	private void openUpsell(String origin, int purchaseInitiator, Bundle extras, boolean resultExpected) {
		final String url = ProductCatalog.getInstance().purchaseUrl;
		Intent intent = null;

		if (RemoteConfig.getInstance().upsellType == 1 && AppUtils.isNotEmpty(url)) {
			intent = new Intent(getApplicationContext(),
					ViewUpsellWebActivity.class)
					.putExtra("pscr", true)
					.putExtra("purchase_page", true)
					.putExtra("url", url)
					.putExtra("connect_after", false)
					.putExtra("source", origin)
					.putExtra("sd", false)
					.putExtra("extl", false)
					.putExtra("prgrs", false).putExtra("scroll", true)
					.putExtra("sa", true).putExtra("js_interact", true);
		} else {
			intent = new Intent(this, ViewUpsellActivity.class);
			if (extras != null) {
				intent.putExtras(extras);
			}

			intent.putExtra("cur", this.extras.getString("7"));
			intent.putExtra("qwerty", this.extras.getBoolean("35"));

			intent.putExtra("sealion", billingHelper.sealion);
			intent.putExtra("penguin", billingHelper.penguin);

			intent.putExtra("source", origin);
			intent.putExtra("type", purchaseInitiator);
			intent.putExtra("url", this.extras.getString("47"));
			intent.putExtra("connected", StateUtils.isConnected(this.extras));
			if (resultExpected) {
				startActivityForResult(intent, 504);
				return;
			}
		}
		startActivity(intent);
	}

	private void openUpdateScreen(String origin) {
		Intent intent = new Intent(this, ViewUpdateActivity.class);
		intent.putExtra("source", origin);
		startActivity(intent);
	}

	@Override
	public boolean onGroupClick(ExpandableListView parent, View v,
								int groupPosition, long id) {
		MenuAdapter.Entry o = null;

		// The clicked row's tag must be a menu entry; anything else falls to the final return true
		// with no action.
		try {
			o = (MenuAdapter.Entry) v.getTag();
		} catch (Exception ignored) {
		}
		if (o != null) {
			Intent intent = null;
			String eventName = null;
			boolean closeDrawer = true;
			final Bundle b = new Bundle();
			b.putString("action_category", "main");

			// The row view's id carries the entry id. The two settings groups toggle open or
			// closed and keep the drawer open; other known ids act and then close it. Unknown ids
			// close the drawer without logging. Every path returns true, which tells the list the
			// click was handled, so it does not expand groups on its own.
			switch (v.getId()) {
				case 0:
					eventName = "btn_menu_upgrade";
					openPartnerAppOrUpgrade();
					break;
				case 10:
					eventName = "btn_menu_facebook";
					// getPackageInfo throws when the social app is absent, so the catch picks the
					// web page instead; a failure to start either one is ignored.
					try {
						getApplicationContext()
								.getPackageManager()
								.getPackageInfo("com.facebook.katana", 0);
						intent = new Intent(
								Intent.ACTION_VIEW,
								Uri.parse("fb://page/000000000000"));
					} catch (Throwable e) {
						intent = new Intent(Intent.ACTION_VIEW,
								Uri.parse("https://www.facebook.com/examplevpn"));
					}
					try {
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(intent);
					} catch (Throwable th) {
					}
					break;
				case 20:
					eventName = "btn_menu_twitter";
					AFTwitterApi.follow(this, "examplevpn");
					break;

				case 30:
					if (parent.isGroupExpanded(groupPosition)) {
						eventName = "btn_menu_settings_collapse";
						parent.collapseGroup(groupPosition);
					} else {
						eventName = "btn_menu_settings_expand";
						parent.expandGroup(groupPosition, true);
					}
					closeDrawer = false;
					break;

				case 5:
					if (parent.isGroupExpanded(groupPosition)) {
						eventName = "btn_menu_account_settings_collapse";
						parent.collapseGroup(groupPosition);
					} else {
						eventName = "btn_menu_account_settings_expand";
						parent.expandGroup(groupPosition, true);
					}
					closeDrawer = false;
					break;
				case 80:
					eventName = "btn_menu_support";
					AppUtils.contactSupport(extras, eventName);
					break;
				case 90:
					eventName = "btn_menu_help";
					openZendesk(empty);
					break;
				case 100:
					try {
						eventName = "btn_menu_quit";
						Dialogs.Builder builder = new Dialogs.Builder(this);
						builder.title = getString(R.string.title_quit);
						// Only "yes" on the quit dialog finishes the activity; "no" just closes
						// the dialog.
						builder.message = Html.fromHtml(getString(R.string.ui_quit_confirmation));
						builder.setPositive(getString(android.R.string.yes),
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
														int which) {
										finish();
									}
								})
								.setNegative(getString(android.R.string.no),
										new DialogInterface.OnClickListener() {
											@Override
											public void onClick(DialogInterface dialog,
																int which) {
											}
										});
						builder.show();
					} catch (Exception e) {
					}
					break;
				case 120:
					eventName = "btn_menu_turbo";
					getApplicationContext();
					boolean isTurbo = extras.getBoolean("25");
					TurboBoostDialog.showFromMenu();
					break;
				case 990:
					break;
				case 991:
					// Debug row: opens a test ad screen with a named placement.
					AdConfig config = AdConfig.forType(24);
					config.placementId = "CHEETAH_PLACEMENT_ID";
					new StringBuilder().append("im, ").append(config.toString());
					intent = new Intent(this, CheetahAdActivity.class);
					intent.putExtra("acfg", config);
					startActivity(intent);
					eventName = "btn_debug_cheetah";
					break;
				case 992:
					break;
				case 993:
					break;
				case 994:
					break;
				case 995:
					break;
				case 996:
					break;
				case 1000:
					break;
				case 1001:
					maybeShowLoveDialog(true);
					break;
				case 1002:
					// Debug row: asks the service to start test 121 and shows a toast.
					sendServiceMessage(121, 0, 0, null);
					Toast.makeText(this, "PTM test started", Toast.LENGTH_SHORT)
							.show();
					break;
				case 1003:
					break;
				case 1004:
					break;
				case 1005:
					intent = new Intent(this, WebViewActivity.class)
							.putExtra("purchase_page", true)
							.putExtra("header_text", "Bandwidth limit reached")
							.putExtra("url", "http://bandwidth.example/bw2/")
							.putExtra("sd", false).putExtra("scroll", false)
							.putExtra("sa", true).putExtra("js_interact", true)
							.putExtra("source", "BWB_Share");
					intent.addFlags(1879048196);
					startActivity(intent);
					break;
				default:
					closeDrawerAndCollapse();
					return true;
			}

			if (eventName != null) {
				analytics.trackAction(empty,
						eventName, null, 0, b);
			}
			if (closeDrawer) {
				closeDrawerAndCollapse();
			}
			return true;
		}
		return true;
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v,
								int groupPosition, int childPosition, long id) {
		// Child ids open the settings screens. Redeem and restore need the monitor to report
		// online, otherwise the offline dialog shows. Unknown ids only close the drawer; known
		// ones log their event first.
		v.getTag();
		String eventName = null;
		switch (v.getId()) {
			case 40:
				eventName = "btn_menu_settings_app_list";
				openAppListActivity(empty);
				break;
			case 50:
				eventName = "btn_menu_settings_network";
				openNetworks(empty);
				break;
			case 60:
				eventName = "btn_menu_settings_general";
				Intent intent = new Intent(this, ViewSettingsActivity.class).putExtra("state",
						StateUtils.isConnected(this.extras))
						.putExtra("source", empty);
				// General settings get the connected flag and return 510; an OK result makes the
				// service reload settings with message 13.
				startActivityForResult(intent, 510);
				break;
			case 70:
				eventName = "btn_menu_settings_about";
				intent = new Intent(this,
						ViewAboutActivity.class)
						.putExtra("app_info", this.extras)
						.putExtra("source", empty);
				startActivity(intent);
				break;
			case 140:
				eventName = "btn_menu_redeem";
				if (!accountManager.isOnline(false)) {
					showErrorDialog();
				} else {
					startActivity(new Intent(getApplicationContext(),
							ViewRedeemActivity.class).putExtra("source",
							"menu"));
				}
				break;
			case 130:
				eventName = "btn_menu_restore";
				if (!accountManager.isOnline(false)) {
					showErrorDialog();
				} else {
					syncPurchases();
				}
				break;
			default:
				new StringBuilder("wtf did you click? ").append(v);
				closeDrawerAndCollapse();
				return true;
		}
		if (eventName != null) {
			this.analytics.trackAction(empty,
					eventName, null, 0, null);
		}
		closeDrawerAndCollapse();
		return true;
	}

	/**
	 * Collapses every group and selects the first one before closing, so the drawer reopens in its
	 * collapsed state.
	 */
	private void closeDrawerAndCollapse() {
		for (int i = 0; i < menuAdapter.getGroupCount(); i++) {
			mainMenu.collapseGroup(i);
		}
		mainMenu.setSelectedGroup(0);
		drawerLayout.closeDrawer(Gravity.START);
	}

	/**
	 * Sends the message with arg as arg1 and 0 as arg2; the sender only goes into a string that is
	 * never used.
	 */
	private void sendTypedMessage(String sender, int messageId, int arg,
								  Bundle data) {
		new StringBuilder().append("from: ").append(sender)
				.append(", need to send: ").append(messageId);
		sendServiceMessage(messageId, arg, 0, data);
	}


	/**
	 * Reloads a remote page into the hidden WebView. The interval is "18" hours in milliseconds,
	 * for example 6 becomes 21,600,000, and 0 turns the reload off. A load needs the interval to
	 * have passed since "lpr", Wi-Fi or mobile data, a non-empty URL under "19", and the WebView.
	 * The time is stored only while connected, so a load made while disconnected repeats at the
	 * next run.
	 */
	Runnable pageRefresher = new Runnable() {
		private long lastLoad = 0;

		@Override
		public void run() {
			uiHandler.removeCallbacks(this);
			String url = null;
			final int hours = extras.getInt("18")
					* 60 * 60 * 1000;
			if (hours > 0) {
				url = extras.getString("19");
				long now = System.currentTimeMillis();
				lastLoad = getPreferences(
						android.content.Context.MODE_PRIVATE).getLong("lpr", 0);
				boolean needToLoadFragment = now - lastLoad > hours
						&& (ConnectivityUtils
						.isWifiConnected(ViewHome.this) || NetworkUtils
						.isMobileConnected());
				if (needToLoadFragment && AppUtils.isNotEmpty(url)
						&& hiddenWebView != null) {
					String separator = url.contains("?") ? "&" : "?";
					String final1 = url + separator + "rand=" + now;
					final1 += "&h=A" + DeviceIds
							.getHardwareHash(getApplicationContext());

					hiddenWebView.loadUrl(final1, WebHeaders.EXTRA_HEADERS);
					if (StateUtils.isConnected(extras)) {
						getPreferences(
								android.content.Context.MODE_PRIVATE).edit()
								.putLong("lpr", now).apply();
					}
				}
				refreshingPage = false;
			}
		}
	};
	private boolean refreshingPage = false;

	/**
	 * Last state applied by onConnectionStateChanged. It starts at IDLE, so a first IDLE report
	 * changes nothing on screen.
	 */
	ConnectionState connectionState = ConnectionState.IDLE;

	/**
	 * Runs the spinner frames, the connected timer, the delayed re-enabling of the connect button
	 * and the delayed pager move; onDestroy clears it.
	 */
	Handler chronoHandler = new Handler();

	/**
	 * Schedules the rating dialog. All of these must hold: not finishing; forced, or notifications
	 * on (a null store counts as on); "fdac" not set; never rated; "14" above 0; more connections
	 * than "9" (default 3). forceShow skips only the notification check and the wait. Returns true
	 * when the dialog was posted.
	 */
	private boolean maybeShowLoveDialog(boolean forceShow) {
		boolean show = false;
		final SharedPreferences settings = getPreferences(0);
		if (!isFinishing()
				&& (forceShow || settingsStore == null
				|| settingsStore.getBoolean(ConnectionManager.KEY_NOTIFICATIONS, true))
				&& !settings.getBoolean("fdac", false)
				&& appState.getLastRatingTime() <= 0
				&& extras.getInt("14") > 0
				&& appState.getConnectionCount() > extras.getInt("9", 3)) {
			final long timestamp = settings.getLong("fdts",
					0);
			// The wait is "14" hours, for example 24 gives 86,400,000 ms since "fdts"; the dialog
			// opens 4 seconds later and "fdts" is updated at that moment.
			final long delay = this.extras.getInt("14") * 60 * 60 * 1000;
			new StringBuilder()
					.append("ct=").append(System.currentTimeMillis())
					.append(", ts=").append(timestamp)
					.append(", fl=").append(delay);
			if (System.currentTimeMillis() - timestamp > delay || forceShow) {
				uiHandler.postDelayed(new Runnable() {
					public void run() {
						settings.edit()
								.putLong("fdts", System.currentTimeMillis())
								.apply();
						Intent intent = new Intent(ViewHome.this,
								ViewDialogActivity.class)
								.putExtra(
										"dialog",
										R.layout.view_dialog_love_activity)
								.putExtra("source", empty);
						startActivity(intent);
					}
				}, 1000 * 4);
				show = true;
			}
		}
		return show;
	}

	/**
	 * Offline, it reports message 43 with the reason fields, shows the offline dialog and returns
	 * false. Online, the stored speed info must be valid, or the error dialog shows and false is
	 * returned. A status of 4 is reset and saved first. The request code comes from the reason:
	 * "m_tray" 404, "m_ui_other" 405, anything else 403.
	 */
	public final boolean prepareVpnAndConnect(String reason,
											  String reasonDetail, String origin) {
		new StringBuilder("r=").append(reason).append(", o=")
				.append(origin);
		boolean result = false;
		if (!accountManager.isOnline(false)) {
			final Bundle bundle = new Bundle();
			bundle.putString("name", empty);
			bundle.putString("reason", reason);
			bundle.putString("reason_detail", reasonDetail);
			bundle.putString(
					"origin",
					AppUtils
							.isEmpty(origin) ? "m_ui"
							: origin);
			sendTypedMessage(empty, 43, 0, bundle);
			showErrorDialog();
		} else {
			AppUtils.prepareConnection();

			final SpeedInfo ni = purchaseManager
					.load(this);
			if (ni != null && ni.isValid()) {
				new StringBuilder().append("ni= ")
						.append(ni.toString());
				if (ni.status == 4) {
					ni.reset();
					purchaseManager
							.save(ni);
				}
				int code = 0;
				if ("m_tray".equals(reason)) {
					code = 404;
				} else if ("m_ui_other".equals(reason)) {
					code = 405;
				} else {
					code = 403;
				}
				try {
					// VpnService.prepare returns a consent intent when the user has not yet
					// allowed this app; that consent screen answers through onActivityResult. Only
					// code 403 logs the "initiate" event.
					Intent intent = VpnService
							.prepare(this);
					if (intent != null) {
						intent.putExtra("reason", reason);
						intent.putExtra("reason_detail",
								reasonDetail);
						intent.putExtra(
								"origin",
								AppUtils
										.isEmpty(origin) ? "m_ui"
										: origin);
						startActivityForResult(intent, code);
						if (code == 403 && analytics != null) {
							final Bundle b = new Bundle();
							b.putString("action_category",
									"vpn_permission");
							b.putString("reason", reason);
							b.putString("reason_detail",
									reasonDetail);
							analytics
									.trackEvent(empty,
											"android_action",
											"initiate", null, 0,
											b);
						}
					} else {
						Intent data = new Intent();
						data.putExtra("reason", reason);
						data.putExtra("reason_detail", reasonDetail);
						data.putExtra(
								"origin",
								AppUtils.isEmpty(origin) ? "m_ui" : origin);
						// Consent is already held, so the result is delivered directly: ~0 is -1,
						// the value of RESULT_OK, so the connect runs through the granted path of
						// onActivityResult.
						onActivityResult(code, ~0, data);
					}
					result = true;
				} catch (Exception e) {
					// Any exception logs a "failure" event with the exception message, shows
					// ec_2015, and leaves the result false.
					final Bundle b = new Bundle();
					b.putString("reason", "exception");
					b.putString("reason_detail",
							e.getMessage());
					b.putString("action_category",
							"vpn_permission");
					analytics
							.trackEvent(empty,
									"android_action",
									"failure", null, 0, b);
					Intent dialog = ViewDialogActivity.createIntent(getApplicationContext(),
							"ec_2015");
					startActivity(dialog);
				}

			} else {
				new StringBuilder()
						.append("wrong: ")
						.append(ni != null ? ni.toString()
								: "empty");
				showErrorDialog();
			}
		}
		return result;
	}

	/**
	 * Sends message 36 with arg1 1 only when connected. If "48" maps to no state, the tag under
	 * "22" decides instead, and only "C1" sends. Any other state does nothing.
	 */
	private void showDisconnectUpsell(String reason, String reasonDetail,
									  String origin) {
		final ConnectionState conn = ConnectionState.fromValue(extras.getInt("48"));
		Bundle b = new Bundle();
		b.putString("reason", reason);
		b.putString("reason_detail", reasonDetail);
		b.putString("origin", AppUtils.isEmpty(origin) ? "m_ui"
				: origin);
		b.putString("name", empty);

		if (conn != null) {
			if (conn == ConnectionState.CONNECTED) {
				sendTypedMessage(empty,
						36, 1, b);
			}
		} else {
			String ctag = extras != null ? extras
					.getString("22") : "";
			if ("C1".equals(ctag)) {
				sendTypedMessage(empty,
						36, 1, b);
			}
		}
	}

	/**
	 * Returns true only when usage access is already granted. Otherwise the access screen opens
	 * when forced, or when all of these hold: at least accessPromptMinutes since "gap" (30 gives
	 * 1,800,000 ms), at least one connection, onboarding status set, and no access issue found.
	 * Opening it stamps "gap" and sets awaitingAccessResult.
	 */
	public final boolean ensureAppAccess(boolean force) {
		boolean result = false;

		if (!UsageAccess.isGranted(getApplicationContext())) {
			SharedPreferences settings = getPreferences(Activity.MODE_PRIVATE);
			final long currentTime = System.currentTimeMillis();

			if (force
					|| (settings.getLong("gap", 0)
					+ RemoteConfig
					.getInstance().accessPromptMinutes
					* 60 * 1000 <= currentTime
					&& appState.getConnectionCount() != 0
					&& settingsStore.getBoolean(
					"Anchorfree.onb.scr.status",
					false) && AppUtils
					.findAccessIssue(AccessRequirements.USAGE_ACCESS,
							this) == null)) {
				settings.edit().putLong("gap", currentTime)
						.apply();
				awaitingAccessResult = true;
				startActivity(new Intent(this, AppAccessActivity.class));
			}
		} else {
			result = true;
		}
		return result;
	}

	@Override
	public final boolean shouldInitSocial() {
		return true;
	}

	/**
	 * Status 42 only resets the button and 58 only updates the panel. 57 reloads the app list and
	 * then falls into the full refresh, which every other value also takes.
	 */
	public final void refreshForStatus(int status) {
		switch (status) {
			case 42:
				resetConnectButton();
				break;
			case 57:
				loadAppList();
				// falls through to the full refresh
			default:
				// Ads show for an elite user whose "50" is false, where a missing "50" counts as
				// true, or whenever an "ads" feature exists.
				boolean showAds = extras
						.getBoolean("35") && !extras.getBoolean("50", true);
				if (midPanelAdapter != null) {
					Feature adsFeature = AppUtils
							.findFeature("ads",
									(ArrayList) extras
											.getSerializable("2"));
					midPanelAdapter.showAds = showAds || (adsFeature != null);
					midPanelAdapter.notifyDataSetChanged();
					midPanelAdapter.afToken = extras.getString("29");
					midPanelAdapter.deviceHash = extras.getString("52");
				}
				String ctag = extras.getString("22");
				ConnectionTag.set(ctag);
				final int connection = extras != null ? extras
						.getInt("48") : -1;
				final ConnectionState conn = ConnectionState.fromValue(connection);
				// An empty location under "7" is shown as "US". The code is kept as the tag for
				// analytics and the name is shown in upper case.
				final String vl = extras.getString("7");
				VirtualLocation vlItem = null;
				if (AppUtils.isNotEmpty(vl)) {
					vlItem = new VirtualLocation(vl,
							false);
				} else {
					vlItem = new VirtualLocation("US", false);
				}

				final String name = vlItem.name;
				selectedVlText.setTag(vlItem.code);
				selectedVlText.setText(name.toUpperCase(Locale
						.getDefault()));
				updateTurboRocket(StateUtils.isConnected(extras));
				SpeedInfo product = purchaseManager.load(AFApp.getContext());
				StatusFragment fragment49 = midPanelAdapter.statusFragment;
				// Speed texts are copied only from valid stored info. The panel title is redrawn
				// only when the fragment is visible, not animating and not showing its progress
				// view.
				if (product != null && product.isValid()) {

					fragment49.normalText = product.normalText;
					fragment49.turboText = product.turboText;
					new StringBuilder().append("n = ")
							.append(fragment49.normalText).append(" t = ")
							.append(fragment49.turboText);
				}
				if (fragment49.isVisible()
						&& !fragment49.animating
						&& fragment49.progressView.getVisibility() != View.VISIBLE) {
					fragment49.titleText.setText(fragment49.normalText);
					fragment49.refresh();
				}
				// Here a missing "50" counts as false, so an elite user with no "50" key gets no
				// banner URL.
				if (extras.getBoolean("35") && !extras.getBoolean("50")) {
					midPanelAdapter.setBannerUrl(null);
				} else {
					midPanelAdapter.setBannerUrl(extras.getString("51"));
				}
				// The connection state is applied only when "48" holds a value other than -1.
				if (connection != -1) {
					onConnectionStateChanged(conn, ctag);
				}
				break;
			case 58:
				setConnectedPanel(StateUtils.isConnected(extras));
				break;
		}
	}

	final void loadAppList() {
		// Passes the current location, or null when none is set, in which case the loader uses
		// "US".
		new AppListLoader(getApplicationContext()).execute(new String[]{extras != null ? extras
				.getString("7") : null});
	}

	/**
	 * Accepts at most one toggle per 1,500 ms; taps at 0 and 1,000 ms accept only the first. The
	 * time is stamped even when the state allows no action. IDLE connects and returns whether
	 * prepareVpnAndConnect succeeded. CONNECTED starts the disconnect spinner, sends the
	 * disconnect and returns true. Other states return false.
	 */
	public final boolean toggleConnection(String reason, String reasonDetail) {
		boolean toggled = false;
		if (lastToggleTime + 1500L < System.currentTimeMillis()) {
			lastToggleTime = System.currentTimeMillis();
			ConnectionState state = ConnectionState.fromValue(extras != null ? extras.getInt("48") : -1);
			if (state != null) {
				switch (state) {
					case IDLE:
						if (prepareVpnAndConnect(reason, reasonDetail, empty)) {
							startConnectingAnimation(true);
							toggled = true;
						}
						return toggled;
					case CONNECTED:
						startConnectingAnimation(false);
						showDisconnectUpsell(reason, reasonDetail, empty);
						return true;
					default:
						break;
				}
			}
			toggled = false;
		}
		return toggled;
	}

	/**
	 * Builds the app-grid adapter off the main thread. It clears the grid and shows progress
	 * first, then loads stats and builds the adapter in the background, then installs it and syncs
	 * the panel on the main thread.
	 */
	public final class AppListLoader extends AsyncTask {

		Context context;

		public AppListLoader(Context context) {
			this.context = context;
		}

		@Override
		protected void onPreExecute() {
			appGrid.setAdapter(null);
			appProgressBar.setVisibility(View.VISIBLE);
		}

		@Override
		protected Object doInBackground(Object... params) {
			// execute was given a String[] as its varargs, so params is that same array and the
			// cast holds; index 0 may be null.
			String[] vlArray = (String[]) params;
			serverInfo = AppStats.load(context);

			final StatusFragment fragment49 = midPanelAdapter.statusFragment;
			fragment49.appCount = serverInfo.appCount;
			if (fragment49.isVisible()
					&& !fragment49.animating
					&& fragment49.progressView.getVisibility() != View.VISIBLE) {
				// The fragment refresh is posted to its root view so it runs on the main thread
				// and not on this worker thread.
				fragment49.rootView.post(new Runnable() {
					@Override
					public void run() {
						fragment49.refresh();
					}
				});
			}

			String vl = vlArray != null && vlArray[0] != null ? vlArray[0]
					: "US";
			TagMap tagMap = new TagMap(
					context);
			PredefinedApps predefined = new PredefinedApps(
					context);
			AppGridAdapter adapter = new AppGridAdapter(context, tagMap,
					predefined, vl, 3);
			return adapter;
		}

		@Override
		protected void onPostExecute(Object res) {
			AppGridAdapter adapter = (AppGridAdapter) res;
			// Hides the progress bar and brings the panel in line with the current connected flag
			// once the grid is ready.
			appGrid.setAdapter(adapter);
			appProgressBar.setVisibility(View.GONE);
			setConnectedPanel(StateUtils.isConnected(extras));
		}
	}

	private void onConnectionStateChanged(ConnectionState newState,
										  String code) {
		// Acts only on a real change, then records the new state. CONNECTED stops the spinner,
		// fills the donut, starts the timer and turns the connect button back on after 4 seconds.
		// IDLE resets the button. INTERMEDIATE spins, in the connect style unless the tag is "D0".
		if (newState != null
				&& !connectionState
				.equals(newState)) {
			switch (newState) {
				case CONNECTED:
					midPanelAdapter.setConnected(true);
					this.chronoHandler.postDelayed(new Runnable() {
						@Override
						public void run() {
							connectButton.setOnClickListener(ViewHome.this);
						}
					}, 1000 * 4);
					connecting = false;
					donutProgress.setRotation(0);
					donutProgress.setProgress(donutProgress.max);
					midPanelPager.setCurrentItem(0);
					setConnectedPanel(true);
					connectButtonText
							.setVisibility(View.GONE);
					connectChronoText
							.setVisibility(View.VISIBLE);
					connectChronoText
							.setTextColor(connectedColor);
					updateTurboRocket(true);
					this.chronoHandler.post(this.chronoTicker);
					donutProgress.setFinishedColor(connectedColor);
					donutProgress.setUnfinishedColor(connectedColor);
					break;
				case IDLE:
					midPanelAdapter.setConnected(false);
					resetConnectButton();
					break;
				case INTERMEDIATE:
					boolean dormant = "D0".equals(code);
					midPanelAdapter.setConnected(false);
					startConnectingAnimation(!dormant);
					break;
			}
			this.connectionState = newState;
		}
	}

	/**
	 * Stores the flag, sets the counter colour, and redraws only when the fragment is added.
	 * animating stays true until the posted refresh runs, which blocks other refreshes in between;
	 * the runnable is also kept in pendingAnimation.
	 */
	private void setConnectedPanel(boolean connected) {
		final StatusFragment fragment49 = midPanelAdapter.statusFragment;
		fragment49.connected = connected;
		if (fragment49.counterText != null) {
			fragment49.counterText.setTextColor(fragment49.connected ? fragment49.activeColor
					: fragment49.idleColor);
		}
		boolean isVisible = fragment49.isAdded();
		new StringBuilder().append("v = ").append(isVisible)
				.append(", c = ").append(connected)
				.append(", num = ").append(fragment49.appCount);
		if (!isVisible) {
			new StringBuilder().append("skip, v=")
					.append(fragment49.isAdded());
		} else {
			fragment49.showState(connected);
			fragment49.animating = true;
			fragment49.rootView.post(fragment49.pendingAnimation = new Runnable() {
				@Override
				public void run() {
					fragment49.animating = false;
					fragment49.refresh();
				}
			});
		}
	}

	@SuppressLint("SetTextI18n")
	private void startConnectingAnimation(boolean animate) {
		// Does nothing while a spinner is already running, so repeated calls do not stack frame
		// loops. The button stays unclickable until resetConnectButton or the CONNECTED state
		// turns it back on.
		if (connecting || connectButton == null) {
			return;
		}
		connectButton.setOnClickListener(null);
		donutProgress.setRotation(270);
		donutProgress.setProgress(0);
		donutProgress.setUnfinishedColor(progressColor);
		midPanelAdapter.statusFragment.showState(animate);
		if (counterManager != null) {
			counterManager.increment("c", 5);
		}
		// animate true shows the connecting style with the timer at 00:00:00. false shows the
		// disconnecting style, stops the timer and shows the rocket as off.
		if (animate) {
			connectButtonText.setVisibility(View.GONE);
			connectChronoText.setTextColor(progressColor);
			connectChronoText.setText("00:00:00");
			connectChronoText.setVisibility(View.VISIBLE);
			donutProgress.setFinishedColor(connectedColor);
		} else {
			donutProgress.setFinishedColor(disconnectedColor);
			chronoHandler.removeCallbacks(chronoTicker);
			connectChronoText.setTextColor(progressColor);
			updateTurboRocket(false);
		}

		connecting = true;
		// Frame loop that starts after 100 ms and repeats every 15 ms until connecting is cleared.
		// Progress moves between 10% and 90% of max: a 15 ms frame adds 3 going up and, after
		// passing 90%, falls by 1.5 per frame while rotation speeds up to 4.5 per frame; below 10%
		// it climbs again. For example, with max 100 it rises from 10 to 90 in about 27 frames.
		chronoHandler.postDelayed(new Runnable() {
			long lastTime;
			float speed = 3, multiplier = 1.5f, min, max, current;
			float rotation = 0, rotationIncrement = 1.5f;

			{
				max = donutProgress.max * .9f;
				min = donutProgress.max * .1f;
				current = min;
				lastTime = System.currentTimeMillis();
			}

			public void run() {
				if (connecting) {

					long prevTime = lastTime;
					lastTime = System.currentTimeMillis();
					long delta = lastTime - prevTime;
					current += delta * speed / 15;
					rotation += delta * rotationIncrement / 15;
					if (current > max) {
						speed = -multiplier;
						rotationIncrement = 3 * multiplier;
					} else if (current < min) {
						speed = 3;
						rotationIncrement = 1.5f;
					}
					donutProgress.setProgress((int) current);
					donutProgress.setRotation(rotation);
					chronoHandler.postDelayed(this, 15);
				}
			}
		}, 100);
	}

	/**
	 * Turns the button back on after 4 seconds, stops the spinner loop by clearing connecting,
	 * empties the donut, hides the timer and shows the button text and the disconnected panel.
	 */
	private void resetConnectButton() {
		chronoHandler.postDelayed(new Runnable() {
			public void run() {
				connectButton.setOnClickListener(ViewHome.this);
			}
		}, 4000);
		connecting = false;
		donutProgress.setRotation(270);
		donutProgress.setProgress(0);
		donutProgress.setUnfinishedColor(progressColor);
		connectChronoText.setVisibility(View.GONE);
		chronoHandler.removeCallbacks(chronoTicker);
		midPanelPager.setCurrentItem(0);
		setConnectedPanel(false);
		connectButtonText.setVisibility(View.VISIBLE);
		donutProgress.setFinishedColor(progressColor);
		updateTurboRocket(false);
	}

	/**
	 * Forwards bus events to analytics with value 1: banner taps as actions, ad views and ad
	 * requests as events.
	 */
	@EventSubscribe
	public void onEvent(BannerClickEvent event) {
		event.getClass().getSimpleName();
		analytics.trackAction(empty, "btn_midpanel_banner",
				event.label, 1, event.params);
	}

	@EventSubscribe
	public void onEvent(AdViewedEvent event) {
		event.getClass().getSimpleName();

		analytics.trackEvent(empty, "ad_viewed", event.label, null, 1, event.params);
	}

	@EventSubscribe
	public void onEvent(AdRequestedEvent event) {
		event.getClass().getSimpleName();

		analytics.trackEvent(empty, "ad_requested", event.label, null, 1, event.params);
	}

	@EventSubscribe
	public void onEvent(ConnectionToggleEvent event) {
		event.getClass().getSimpleName();
		final boolean connected = event.connected;
		// The counter is bumped by 5 on every toggle event. The toast appears when the returned
		// count is not 5 and notifications are enabled. 1.5 seconds later the pager moves to page
		// 1 unless a connection is in progress or there is only one page.
		if (counterManager != null
				&& counterManager.increment("c", 5) != 5) {
			if (settingsStore.getBoolean(
					ConnectionManager.KEY_NOTIFICATIONS, true)) {
				AppUtils
						.showToast(this,
								getString(connected ? R.string.ui_toast_connected
										: R.string.ui_toast_disconnected),
								false);
			}
		}
		chronoHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (connectionState != ConnectionState.INTERMEDIATE && midPanelAdapter != null && midPanelAdapter.getCount() > 1) {
					midPanelPager.setCurrentItem(1);
				}
			}
		}, 1500);

	}

	/**
	 * The rocket shows only when a "turbo" feature exists and is enabled, and the button text then
	 * shrinks from 16 to 14 so both fit.
	 */
	private void updateTurboRocket(boolean connected) {
		final Feature turboFeature = AppUtils.findFeature(
				"turbo", (ArrayList) extras
						.getSerializable("2"));

		if (turboFeature != null) {
			if (turboFeature.enabled) {
				turboRocketIcon.setImageResource(connected ? R.drawable.dashboard_on_rocket
						: R.drawable.dashboard_off_rocket);
				turboRocketIcon.setVisibility(View.VISIBLE);
				connectButtonText.setTextSize(14f);
			} else {
				turboRocketIcon.setVisibility(View.GONE);
				connectButtonText.setTextSize(16f);
			}
		} else {
			turboRocketIcon.setVisibility(View.GONE);
			connectButtonText.setTextSize(16f);
		}
	}

	/**
	 * Shows the time since the start under "46", read against elapsedRealtime. Formatting in UTC
	 * turns the elapsed milliseconds into a duration, so 3,725,000 ms shows as 01:02:05. HH starts
	 * again at 00 after 24 hours. Removing itself before reposting keeps only one pending tick
	 * even if posted twice.
	 */
	Runnable chronoTicker = new Runnable() {
		private final SimpleDateFormat fmt = new SimpleDateFormat("HH:mm:ss",
				Locale.US) {
			{
				setTimeZone(TimeZone.getTimeZone("UTC"));
			}
		};

		private final Date date = new Date(0);

		@Override
		public void run() {
			date.setTime(SystemClock.elapsedRealtime()
					- extras.getLong("46"));
			connectChronoText.setText(fmt.format(date));
			chronoHandler.removeCallbacks(this);
			chronoHandler.postDelayed(this, 1000);
		}
	};

	private LinearLayout vlLayout;

	private DonutProgress donutProgress;

	RelativeLayout connectButton;

	private int disconnectedColor;

	private int connectedColor;

	private int progressColor;

	AppStats serverInfo;

	/**
	 * Volatile flag read by the spinner loop on every frame; clearing it ends the loop.
	 */
	private volatile boolean connecting = false;

	/**
	 * Time of the last accepted tap, used by toggleConnection's 1,500 ms window.
	 */
	private long lastToggleTime = 0;

	/**
	 * Time of the last logged open event, used by onStart's 3-second limit.
	 */
	protected long lastOpenTime;

	/**
	 * Maps dialog choices 0 to 3 to placement ids; other choices keep the default from forType(14)
	 * before the ad screen starts.
	 */
	private DialogInterface.OnClickListener facebookAdClickListener = new DialogInterface.OnClickListener() {

		@Override
		public void onClick(DialogInterface dialog, int which) {

			final AdConfig config = AdConfig
					.forType(14);

			switch (which) {
				case 0:
					config.placementId = "FACEBOOK_PLACEMENT_ID_1";
					break;
				case 1:
					config.placementId = "FACEBOOK_PLACEMENT_ID_2";
					break;
				case 2:
					config.placementId = "FACEBOOK_PLACEMENT_ID_3";
					break;
				case 3:
					config.placementId = "INVALID";
					break;
			}
			Intent intent = new Intent(
					getApplicationContext(), FacebookAdActivity.class);
			intent.putExtra("acfg", config);
			startActivity(intent.addFlags(1879048196));
		}
	};

	private DialogInterface.OnClickListener noopClickListener = new DialogInterface.OnClickListener() {

		@Override
		public void onClick(DialogInterface dialog, int which) {

		}
	};

	/**
	 * Only choices 9 and 10 start a test ad screen. On choice 10 the repeated "token" and "type"
	 * keys replace earlier values, so the screen gets "test_token_1" and 111.
	 */
	private DialogInterface.OnClickListener adTestClickListener = new DialogInterface.OnClickListener() {

		@Override
		public void onClick(DialogInterface dialog, int which) {
			String[] adIds = {
					"ADMOB_AD_UNIT_ID_1",
					"ADMOB_AD_UNIT_ID_2",
					"ADMOB_AD_UNIT_ID_3"
			};
			Math.random();

			switch (which) {
				case 9:
					AdConfig config = AdConfig.forType(23);
					new StringBuilder().append("im, ")
							.append(config.toString());
					Intent intent = new Intent(ViewHome.this, FyberAdActivity.class)
							.putExtra("acfg", config);
					startActivity(intent);
					break;
				case 10:
					config = AdConfig.forType(25);
					config.domain = "search.example";
					new StringBuilder().append("im, ")
							.append(config.toString());
					intent = new Intent(ViewHome.this, FyberAdActivity.class);
					intent.putExtra("acfg", config)
							.putExtra("this_is_debug", true)
							.putExtra("token", "debugtoken000")
							.putExtra("aaid", "test_aaid_1")
							.putExtra("token", "test_token_1")
							.putExtra("google_ad_id", "test_gad_1")
							.putExtra("type", 18)
							.putExtra("ad_event", 28)
							.putExtra("type", 111);
					startActivity(intent);
					break;
				default:
					break;
			}
		}
	};

}
