/*
 * Shows one of several dialog screens, chosen by the "dialog" layout extra, and handles their
 * buttons through one click switch. onCreate stores the launching intent in a static field, sets
 * the layout and screen name, and starts a five-second timer that closes the activity unless
 * setupContent has run; setupContent then fills the screen from the intent extras. The rating
 * screen moves through delayed steps on the inherited handler h: a star tap waits two seconds,
 * then swaps to a thanks screen with an animated bar or to an issue list whose submit button is
 * enabled by selectIssue. Error screens take their texts from ErrorCodes entries and may turn
 * marked parts of the troubleshooting text into action links. On destroy the activity broadcasts
 * its result and the request id it was started with.
 */
package com.anchorfree.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import hssb.android.free.app.R;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.AppUtils;
import unnamed.BillingInfo;
import unnamed.BillingResult;
import unnamed.Constants;
import unnamed.ErrorCodes;
import unnamed.PackageUtils;
import unnamed.Purchase;
import unnamed.SessionStore;
import unnamed.Timing;

public class ViewDialogActivity extends AFBillingActivity implements View.OnClickListener {

	public static final String TAG = ViewDialogActivity.class.getSimpleName();
	/**
	 * Static, so it holds the layout last set by any instance; onBackPressed reads it to decide
	 * whether Back returns to the stars, is ignored or closes.
	 */
	public static int currentLayout;
	/**
	 * Maps a link code from the troubleshooting text to the analytics button id that ErrorLinkSpan
	 * logs; CLRD and LRNM share the same id.
	 */
	static final HashMap<String, String> buttonIdByCode;
	static {
		HashMap<String, String> m = new HashMap<String, String>();
		m.put("TRNT", "btn_dlg_net_settings");
		m.put("CLRD", "btn_dlg_app_data");
		m.put("LRNM", "btn_dlg_app_data");
		buttonIdByCode = m;
	}

	/** Set once the dialog content has been set up. */
	private static boolean resumed = false;
	/**
	 * Launching intent kept static so the static getErrorCodeAndMessage can read it; it is null
	 * until an instance has run onCreate.
	 */
	private static Intent intent;
	
	/**
	 * Value of the "neene" extra, -1 when absent; onBackPressed sends action 22 only when it is
	 * 59.
	 */
	private int arg;
	/**
	 * Request id from the "ar_id" extra, echoed back in the result broadcast from onDestroy.
	 */
	private int arId;
	String screenName = TAG;
	/**
	 * Indexed 0 to 4 to match the star tags parsed in onClick; filled by findRatingStars.
	 */
	ImageView[] ratingStars = new ImageView[5];
	/**
	 * Filled only when a low rating switches to the issue screen; selectIssue reads all five
	 * entries.
	 */
	TextView[] issueViews = new TextView[5];
	private String appInfo = null;
	private String errorCode = null;
	private String errorCodeWithSuffix = null;
	private String googleAdId = null;
	/**
	 * Reported as ar_result on destroy; stays 1 unless the privacy wizard's positive button sets
	 * it to 0.
	 */
	private int result = 1;

	
	/**
	 * Ignores every message passed to this hook; in this class the handler h is used only through
	 * posted runnables and removeCallbacksAndMessages.
	 */
	@Override
	protected final void handleMessage(Message msg) {}

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		// Must be stored before setupContent and getErrorCodeAndMessage run, since both read this
		// static copy.
		intent = getIntent();
		arg = intent.getIntExtra("neene", -1);
		
		final Intent i = getIntent();
		if (i != null) {
			// Sets the view early, defaulting to the love (rating) layout; setupContent reads the
			// same extra again to fill the screen in.
			setDialogLayout(i.getIntExtra("dialog", R.layout.view_dialog_love_activity));
		}

		AppUtils.processIntent(intent);

		// Posted on the inherited handler, so selectRating and onStop, which clear its callbacks,
		// also cancel this timeout.
		h.postDelayed(new Runnable() {
			public void run() {
				if (!resumed) {  // close the activity if its content wasn't set up within 5 sec
					finish();
				}
			}
		}, 5000);

	}
	
	
	/**
	 * Builds an intent for the error screen; FLAG_ACTIVITY_NEW_TASK lets it be started from a
	 * context that is not an activity.
	 */
	public static Intent createErrorIntent(final Context c, final String errorCode) {
		return new Intent(c, ViewDialogActivity.class)
				.putExtra("dialog", R.layout.view_dialog_error)
				.putExtra("error_code", errorCode)
				.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	}

	
	/**
	 * Opens the system network settings; runnableByCode binds it to code TRNT.
	 */
	private final Runnable rateRunnable = new Runnable() {
		public void run() {
			AppUtils.openNetworkSettings(ViewDialogActivity.this);
		}};
	private final Runnable clearDataRunnable = new Runnable() {
		public void run() {
			AppUtils.openAppDataSettings(getApplicationContext(), getPackageName());
		}};
	private final Runnable supportRunnable = new Runnable() {
		public void run() {
			AppUtils.openUrl(getApplicationContext(), "https://support.vpnapp.example/hc/en-us/articles/209711013");
		}};
	/**
	 * ErrorLinkSpan looks each link code up both here and in buttonIdByCode, so the two maps share
	 * the same keys.
	 */
	final HashMap<String, Runnable> runnableByCode = new HashMap<String, Runnable>() {{
		put("TRNT", rateRunnable);
		put("CLRD", clearDataRunnable);
		put("LRNM", supportRunnable);
	}};
	
	
	/** Turns every "#text |code#" part of the text into a link that runs the action for the code. */
	private SpannableStringBuilder buildLinkedText(String t, String ec) {
		new StringBuilder()
		.append("enter; ec = ").append(ec).append(" :: t = ").append(t);
		// One bundle, holding the error code, is shared by every link span built below and logged
		// with each click.
		final Bundle b = new Bundle();
		b.putString("error_code", ec);
		SpannableStringBuilder sp = new SpannableStringBuilder(t);
		// Each link uses two '#' marks, so the count is half the separators: "Try #net |TRNT# now"
		// splits into 3 pieces, giving (3-1)/2 = 1 link.
		int c = (t.split("#").length - 1) / 2;
		for (int i = 0; i < c; i++) {
			SpannableString linkText;
			SpannableString spanText;
			try {
				// Positions are searched afresh on each pass because the previous replace removed
				// the earlier link's '#' and '|' marks, so the first ones found belong to the next
				// link.
				final String sps = sp.toString();
				final int s = sps.indexOf('#');
				final int c0 = sps.indexOf('|');
				// For "Try #net |TRNT# now": s = 4, c0 = 9 and e = 15 (one past the closing '#'),
				// so code is "TRNT" and the link text is "net", taken up to the character before
				// '|' and trimmed.
				final int e = sps.indexOf('#', s + 1) + 1;
				final String code = sp.subSequence(c0 + 1, e - 1).toString();
				linkText = new SpannableString(sp.subSequence(s + 1, sps.indexOf('|') - 1).toString().trim());
				spanText = AppUtils.makeClickable(getApplicationContext(), linkText, 0, linkText.length(), new ErrorLinkSpan(this, code, b));
				spanText.setSpan(new ForegroundColorSpan(AppUtils.getColor(this, R.color.btn_text_primary)), 0, spanText.length(), 0);
				// Replaces the whole "#net |TRNT#" run with the styled link text, which shortens
				// the text for the next pass.
				sp.replace(s, e, spanText);
			} catch (Throwable r) {
				r.getMessage();
				sp = null;
				break;
			}
		}
		return sp;
	}
	

	/** Sets the content view and the screen name for the given layout. */
	private void setDialogLayout(final int l) {
		currentLayout = l;
		setContentView(l);
		// Layouts not listed keep the previous screen name, which starts as TAG; the name labels
		// the analytics events and is returned by getScreenName.
		switch (l) {
		case R.layout.view_dialog_error:
			screenName = TAG + "_error";
			break;
		case R.layout.view_dialog_login_turbo:
			screenName = TAG + "_signup";
			break;
		case R.layout.view_dialog_love_activity:
			screenName = TAG + "_love";
			break;
		case R.layout.view_dialog_pw_sunset:
			screenName = TAG + "_pw_sunset";
			break;
		case R.layout.view_dialog_privacy_wizard_activity:
			screenName = TAG + "_pw";
			break;
		case R.layout.view_dialog_rate_issue_activity:
			screenName = TAG + "_rate_issue";
			break;
		case R.layout.view_dialog_rate_thanks_activity:
			screenName = TAG + "_rate_thanks";
			break;
		case R.layout.view_free_experience_interstitial_dialog:
			screenName = TAG + "_free_exp";
			break;
		case R.layout.view_upgrade_full_interstitial_activity:
			screenName = TAG + "_hssb_upgrade";
			break;
		}
	}
	
	
	/**
	 * Dispatches by view id; each case logs its analytics event, if any, before starting the next
	 * screen, and many cases close the activity afterwards.
	 */
	@Override
	public void onClick(final View view) {
		new StringBuilder().append("enter; ").append(view.getId());
		final Bundle b = new Bundle();
		switch (view.getId()) {
		case R.id.view_dialog_privacy_wizard_pos_btn: {
			// Marks the result as accepted, so onDestroy reports 0 instead of the default 1.
			result = 0;
			// A dotted package-like name is shortened by PackageUtils before logging; plain names
			// are logged as given.
			String pi = appInfo.contains(".") ? PackageUtils.shorten(appInfo) : appInfo;
			b.putString("package_id", pi);
			b.putString("action_detail", pi);
			b.putString("action_category", "dialog");
			analytics.logEvent(screenName, "btn_crosspromo_pw", pi, 0, b);

			String url = "http://ads.example/delivery/lg.php?afcid=5719&affr=click_&oadest=http%3A//ads.example/privacy_wizard/%3Fprecheck%3D0";
			// The added parameters are percent-encoded (%26 is '&', %3D is '=') because they are
			// appended to the already encoded value at the end of the link.
			url = url.concat("%26lang%3D".concat(AppUtils.getLanguage(getApplicationContext())));
			String gId = null;
			if (AppUtils.isNotEmpty(googleAdId)) {
				gId = "%26google_ad_id%3D" + googleAdId;
			}
			if (null != gId) {
				url += gId;
			}
			// A failure to start the viewer is ignored and the dialog still closes.
			try {
				new StringBuilder().append("url = ").append(url).append("gId = ").append(gId);
				Uri uri = Uri.parse(url);
				Intent sendIntent = new Intent(Intent.ACTION_VIEW).setData(uri);
				startActivity(sendIntent);
			} catch (Exception e) {}
			finish();
			break;
		}
		case R.id.dimmed_bg:
			finish();
			break;
		case R.id.view_dialog_auto_connect_cta_btn:
			// Lets the caller that started this activity for a result see RESULT_OK; other exits
			// leave the default result.
			setResult(RESULT_OK);
			finish();
			break;
		case R.id.view_dialog_auto_connect_dismiss_btn:
		case R.id.view_free_experience_close_btn:
			// Routed through onBackPressed so these buttons close exactly as the Back key does for
			// the current layout.
			onBackPressed();
			break;
		case R.id.view_dialog_rating_star_0:
		case R.id.view_dialog_rating_star_1:
		case R.id.view_dialog_rating_star_2:
		case R.id.view_dialog_rating_star_3:
		case R.id.view_dialog_rating_star_4:
			// Each star's tag holds its index as a string, "0" to "4".
			selectRating(Integer.valueOf((String) view.getTag()));
			break;
		case R.id.view_dialog_rate_issue_0: 
		case R.id.view_dialog_rate_issue_1: 
		case R.id.view_dialog_rate_issue_2:
		case R.id.view_dialog_rate_issue_3:
		case R.id.view_dialog_rate_issue_4:
			selectIssue(view.getId());
			break;
		case R.id.view_dialog_rate_issue_pos_btn:
			// Tag is the id of the issue view chosen in selectIssue; this button only gets the
			// click listener after such a choice.
			int id = (Integer) view.getTag();
			String issue = "issue_";
			if (id == R.id.view_dialog_rate_issue_0) {
				issue += "0_connection";
			} else if (id == R.id.view_dialog_rate_issue_1) {
				issue += "1_access";
			} else if (id == R.id.view_dialog_rate_issue_2) {
				issue += "2_speed";
			} else if (id == R.id.view_dialog_rate_issue_3) {
				issue += "3_ads";
			} else if (id == R.id.view_dialog_rate_issue_4) {
				issue += "4_other";
			}
			// Opens a page keyed by the issue name, for example "issue_2_speed".
			AppUtils.openPage(ownerActivity, issue);
			finish();
			break;
		case R.id.view_dialog_error_pos_btn:
			b.putString("error_code", errorCode);
			b.putString("action_detail", errorCodeWithSuffix);
			b.putString("action_category", "error");
			analytics.logEvent(screenName, "btn_dismiss_error", errorCode, 0, b);
			finish();
			break;
		case R.id.view_dialog_error_neg_btn:
			// Tag is the string resource id of the button text set in setupContent from the
			// ErrorCodes entry; an id matching no case just closes the dialog.
			int i = (Integer) view.getTag();
			Bundle _b = new Bundle();
			_b.putString("error_code", errorCode);
			_b.putString("action_detail", errorCodeWithSuffix);
			_b.putString("action_category", "error");
			switch (i) {
			case R.string.dlg_error_btn_disable:
				analytics.logEvent(screenName, "btn_dlg_dev_options", errorCode, 0, _b);
				AppUtils.openDeveloperOptions(getApplicationContext());
				break;
			case R.string.dlg_error_btn_support:
				analytics.logEvent(screenName, "btn_dlg_support", errorCode, 0, _b);
				AppUtils.openPage(ownerActivity, "dialog");
				break;
			case R.string.dlg_error_btn_troubleshoot:
				analytics.logEvent(screenName, "btn_dlg_net_settings", errorCode, 0, _b);
				AppUtils.openNetworkSettings(this);
				break;
			}
			finish();
			break;
		case R.id.view_dialog_login_turbo_btn:
			// Hands over to the home screen with the sign-up request and the inherited source
			// value, then closes this dialog.
			Intent sendIntent = new Intent(getApplicationContext(), ViewHome.class)
			.setAction("hssb.android.free.app.GCM_SHOW_LOGIN").putExtra("show_sign_up", true)
			.putExtra("source", source)
			;
			b.putString("action_category", "turbo");
			analytics.logEvent(screenName, "btn_dlg_sign_in", null, 0, b);
			startActivity(sendIntent);
			finish();
			break;
		case R.id.view_dialog_pw_sunset_btn: {
			AppUtils.openSunsetLink(getApplicationContext());
			finish();
			break;
		}
		case R.id.view_free_experience_btn_1: {
			// Tag is the btn_action_1 extra, set only when btn_txt_1 is given; a non-empty tag is
			// treated as a SKU and bought, leaving the dialog open for the purchase result.
			String sku = (String) view.getTag();
			b.putString("action_detail", intent.getStringExtra("action_detail"));
			if (AppUtils.isNotEmpty(sku)) {
				b.putString("sku", sku);
				analytics.logEvent(screenName, "btn_free_exp_1", null, 0, b);
				purchaseWithDebounce(sku, intent.getStringExtra("source"), null);
			} else {
				analytics.logEvent(screenName, "btn_free_exp_1", null, 0, b);
				finish();
			}
			break;
		}
		case R.id.view_free_experience_btn_2:
			b.putString("action_detail", intent.getStringExtra("action_detail"));
			b.putString("number", String.valueOf(intent.getIntExtra("cta", 0)));
			// The "cta" extra picks the behaviour: 100 only closes, 101 starts a purchase, and any
			// other value, including the default 0, closes without logging.
			switch (intent.getIntExtra("cta", 0)) {
			
			case 100:
				analytics.logEvent(screenName, "btn_free_exp_2", null, 0, b);
				finish();
				break;
				
			case 101:
				// buy the SKU of the button, or the one from the intent if the button has none
				final String sku = (String) view.getTag();
				if (!AppUtils.isNotEmpty(sku)) {
					String __sku = intent.getStringExtra("sku");
					if (AppUtils.isNotEmpty(__sku)) {
						b.putString("sku", __sku);
						purchaseWithDebounce(__sku, intent.getStringExtra("source"), null);
					} else {
						finish();
					}
				} else {
					b.putString("sku", sku);
					purchaseWithDebounce(sku, intent.getStringExtra("source"), null);
				}
				// Logged on every 101 path, also when no SKU was found and the dialog is already
				// finishing.
				analytics.logEvent(screenName, "btn_free_exp_2", null, 0, b);
				break;
				
			default:
				finish();
			}
			break;
		case R.id.view_upgrade_full_interstitial_close_icon:
		case R.id.view_upgrade_full_interstitial_header:
			// Both the close icon and the header dismiss, logging the screen name as detail.
			b.putString("action_detail", screenName);
			analytics.logEvent(screenName, "btn_dismiss", null, 0, b);
			onBackPressed();
			break;
		// Both upgrade buttons open an outside page and log the choice, but leave the dialog open.
		case R.id.view_upgrade_full_interstitial_btn_1:
			String u = "examplevpn.android.vpn";
			AppUtils.openPage(this,
					u + "&referrer=utm_source%3Dhssb%26utm_medium%3Dupgrade_full%26utm_campaign%3Dbottom_cta");
			b.putString("action_category", "hssb");
			analytics.logEvent(screenName, "btn_hssb_upgrade_gp", null, 0, b);
			break;
		case R.id.view_upgrade_full_interstitial_btn_2:
			AppUtils.openUrl(getApplicationContext(), "https://downloads.example/app.apk");
			b.putString("action_category", "hssb");
			analytics.logEvent(screenName, "btn_hssb_upgrade_direct", null, 0, b);
			break;
		}
	}

	
	/** @param rating 0-4 */
	private void selectRating(final int rating) {
		// Clears every pending runnable on h, including the five-second timeout and any earlier
		// rating step, so a new tap restarts the two-second wait and only the last rating counts.
		h.removeCallbacksAndMessages(null);
		for (int i = 0; i < ratingStars.length; i++) {
			final ImageView iv = ratingStars[i];
			if (null != iv) {
				// Stars up to and including the chosen one are filled: rating 2 fills stars 0, 1
				// and 2.
				iv.setImageResource(i > rating ? R.drawable.ratestars_unselected
						: R.drawable.ratestars_selected);
			}
		}
		final TextView ratingInfo = (TextView) findViewById(R.id.view_dialog_rating_info);
		// The text array needs at least five entries, one per rating index.
		ratingInfo.setText(getResources().getStringArray(R.array.ui_feedback_main_rating_text)[rating]);
		
		h.postDelayed(new Runnable() {
			public void run() {
				final Bundle b = new Bundle();
				b.putString("action_category", "feedback");
				// Ratings are reported 1 to 5, so star index 3 is logged as 4.
				b.putInt("action_detail", rating + 1);
				analytics.logEvent(TAG, "btn_feedback_rate", null, rating + 1, b);
				// Index 3 or 4 (four or five stars) goes to the thanks screen; 0 to 2 ask for the
				// issue.
				if (rating > 2) {
					setDialogLayout(R.layout.view_dialog_rate_thanks_activity);
					final ProgressBar pb = (ProgressBar) findViewById(R.id.view_dialog_rate_thanks_progress);
					pb.setMax(360);
					// Runs 0 to 360 over the SEC2 interval; RateThanksProgressListener opens the
					// rating page and finishes when the value hits 360.
					ValueAnimator animator = ValueAnimator.ofInt(0, 360);
				    animator.setDuration(Timing.Interval.SEC2.millis);
					animator.addUpdateListener(new RateThanksProgressListener(ViewDialogActivity.this, pb));
				    animator.start();
				} else {
					setDialogLayout(R.layout.view_dialog_rate_issue_activity);
					issueViews[0] = (TextView) findViewById(R.id.view_dialog_rate_issue_0);
					issueViews[1] = (TextView) findViewById(R.id.view_dialog_rate_issue_1);
					issueViews[2] = (TextView) findViewById(R.id.view_dialog_rate_issue_2);
					issueViews[3] = (TextView) findViewById(R.id.view_dialog_rate_issue_3);
					issueViews[4] = (TextView) findViewById(R.id.view_dialog_rate_issue_4);
					// Submit stays inactive until selectIssue attaches the listener for a chosen
					// issue.
					findViewById(R.id.view_dialog_rate_issue_pos_btn).setOnClickListener(null);
				}
				// Both feedback markers are written on either path once the delayed step runs.
				getPreferences(MODE_PRIVATE).edit().putBoolean("fdac", true).apply();
				SessionStore.getInstance(getApplicationContext()).setFeedbackTimestamp(System.currentTimeMillis());
			}
		}, 2000);
	}
	
	/** @param id the id of the clicked issue view */
	private void selectIssue(final int id) {
		final View btn = findViewById(id);
		// Each issue view's tag holds its index as a string; issueSelected becomes true only when
		// that index falls in 0 to 4.
		final int issue = Integer.valueOf((String) btn.getTag());
		new StringBuilder().append("id = ").append(id).append(", issue = ").append(issue);
		boolean issueSelected = false;
		for (int i = 0; i < issueViews.length; i++) {
			issueSelected |= i == issue;
			// Shows a filled radio icon on the chosen issue and an empty one on the others;
			// issueViews must already be filled by selectRating.
			issueViews[i].setCompoundDrawablesWithIntrinsicBounds(i == issue ? 
					R.drawable.radiobtn_selected
					: R.drawable.radiobtn_unselected, 0, 0, 0);
		}
		if (issueSelected) {
			final Button posBtn = (Button) findViewById(R.id.view_dialog_rate_issue_pos_btn);
			posBtn.setClickable(true);
			posBtn.setOnClickListener(this);
			posBtn.setTextColor(AppUtils.getColor(this, R.color.text_dialog_primary));
			// Stores the clicked view id, which onClick maps back to an issue name.
			posBtn.setTag(id);
		}
	}


	/**
	 * Switches back to the rating layout and re-binds the five stars; used on first display and
	 * when Back leaves the issue screen.
	 */
	private void findRatingStars() {
		setDialogLayout(R.layout.view_dialog_love_activity);
		ratingStars[0] = (ImageView) findViewById(R.id.view_dialog_rating_star_0);
		ratingStars[1] = (ImageView) findViewById(R.id.view_dialog_rating_star_1);
		ratingStars[2] = (ImageView) findViewById(R.id.view_dialog_rating_star_2);
		ratingStars[3] = (ImageView) findViewById(R.id.view_dialog_rating_star_3);
		ratingStars[4] = (ImageView) findViewById(R.id.view_dialog_rating_star_4);
	}

	/**
	 * Reads the error code and message from the static launching intent, so an instance must have
	 * run onCreate first. A suffix is joined with '_' (code "E" with suffix "1" gives "E_1"), and
	 * a missing message falls back to entry 1 of the ErrorCodes resources for that joined code.
	 * Returns {code, message} only when both are non-empty, otherwise null; exceptions during the
	 * lookup are swallowed.
	 */
	public static String[] getErrorCodeAndMessage(Context c) {
		String evm = null;
		String ec = null;
		String ev = null;
		ec = intent.getStringExtra("error_code");
		evm = intent.getStringExtra("error");
		try {
			ev = intent.getStringExtra("error_code_suffix");
			if (AppUtils.isNotEmpty(ev)) {
				ec = ec.concat("_").concat(ev);
			}
			if (AppUtils.isEmpty(evm)) {
				Integer[] ia = ErrorCodes.resources.get(ec); 
				if (ia != null && ia[1] != 0) {
					evm = AppUtils.getString(c, ia[1]);
				}
			}
		} catch (Exception ex) {}
		return AppUtils.isNotEmpty(ec) && AppUtils.isNotEmpty(evm) ? new String[] {ec, evm} : null;
	}
	
	
	@Override
	public final String getScreenName() {
		return screenName;
	}
	
	
	/**
	 * Offers the non-empty button actions, comma-joined, as the SKUs for the billing base class:
	 * "a" and "b" give "a,b", neither gives an empty string.
	 */
	@Override
	protected final String getSkuString() {
		// get the SKU string from the incoming intent extras
		final ArrayList<String> sl = new ArrayList<String>();
		String a = intent.getStringExtra("btn_action_1");
		String b = intent.getStringExtra("btn_action_2");
		if (AppUtils.isNotEmpty(a)) {
			sl.add(a);
		}
		if (AppUtils.isNotEmpty(b)) {
			sl.add(b);
		}
		return TextUtils.join(",", sl);
	}
	
	
	@Override
	protected final boolean isDismissible() {
		return true;
	}
	
	
	/**
	 * Back on the issue screen returns to the stars instead of closing; on the thanks screen it
	 * does nothing, leaving the animation listener to close the activity; elsewhere it closes,
	 * first sending action 22 when arg is 59.
	 */
	@Override
	public void onBackPressed() {
		new StringBuilder().append("arg = ").append(arg).append(", cl = ").append(currentLayout);
		if (currentLayout == R.layout.view_dialog_rate_issue_activity) {
			findRatingStars();
		} else if (currentLayout != R.layout.view_dialog_rate_thanks_activity) {
			switch (arg) {
			case 59:
				sendAction(22, arg, 0, null);
				break;
			default:
			}
			finish();
		}
	}
	
	
	/**
	 * Fills the screen set in onCreate from the intent extras; setting resumed first keeps the
	 * five-second timeout from closing it.
	 */
	@Override
	protected final void setupContent() {
		resumed = true;
		super.setupContent();
		
		final Intent i = intent;
		try {
			if (i != null) {
				final int layout = intent.getIntExtra("dialog", R.layout.view_dialog_love_activity);
				
				arId = intent.getIntExtra("ar_id", -1);
				overridePendingTransition(R.anim.fade_in, 0);
				
				if (layout == R.layout.view_dialog_love_activity) {
					// When the activity named by Constants.CHECKED_ACTIVITY is running and this
					// one is not already finishing, the rating prompt is skipped: the time is
					// saved as "fdts" and the dialog closes.
					final String wa = AppUtils.findRunningActivity(Constants.CHECKED_ACTIVITY, getApplicationContext());
					boolean autoFinish = isFinishing();
					if (!autoFinish && null != wa) {
						getPreferences(MODE_PRIVATE).edit()
						.putLong("fdts", System.currentTimeMillis()).apply();
						finish();
					} else {
						findRatingStars();
					}
				} else if (layout == R.layout.view_dialog_privacy_wizard_activity) {
					
					appInfo = intent.getStringExtra("app_info");
					googleAdId = intent.getStringExtra("google_ad_id");
					// A missing app name falls back to a default string, so both the text and the
					// later positive-button handler have a value.
					if (AppUtils.isEmpty(appInfo)) {
						appInfo = getString(R.string.ui_view_dialog_privacy_wizard_default_app);
					}
					((TextView) findViewById(R.id.view_dialog_privacy_wizard_text))
					.setText(getString(R.string.ui_view_dialog_privacy_wizard_text, appInfo));
						
				} else if (layout == R.layout.view_dialog_error) { 
					
					final Bundle de;
					// The error screen is filled only when the error_code extra is present;
					// otherwise the layout keeps its default content.
					if ((de = i.getExtras()) != null
							&& de.containsKey("error_code")) {
						
						AppUtils.resetState();
						final String message = de.getString("error");
						Integer[] i_err;
						errorCode = de.getString("error_code");
						// A code unknown to ErrorCodes stops the setup here, leaving the texts
						// unset; this lookup uses the code without its suffix.
						if ((i_err = ErrorCodes.resources.get(errorCode)) == null) {
							new StringBuilder().append("invalid error code: ").append(errorCode);
							return;
						} else {
							// The suffixed code is shown to the user and logged as action detail;
							// code "E" with suffix "1" shows as "E_1".
							errorCodeWithSuffix = errorCode;
							if (AppUtils.isNotEmpty(de.getString("error_code_suffix"))) {
								errorCodeWithSuffix += "_" + de.getString("error_code_suffix", "");
							}
							
							// entries: 0 = title, 1 = message, 2 = troubleshooting text, 3 = negative button
							TextView header = (TextView) findViewById(R.id.view_dialog_error_header);
							header.setText(getString(i_err[0]));

							String custom = null;
							if (i_err[1] != 0) {
								custom = getString(i_err[1]);
							} else {
								custom = "";
							}
							
							TextView msg = (TextView) findViewById(R.id.view_dialog_error_message);
							// An explicit "error" extra overrides entry 1; with neither, the
							// message is empty.
							msg.setText(AppUtils.isNotEmpty(message) ? message : custom);
							
							TextView id = (TextView) findViewById(R.id.view_dialog_error_code);
							id.setText(getString(R.string.dlg_error_code, errorCodeWithSuffix));
							
							Button neg = (Button) findViewById(R.id.view_dialog_error_neg_btn);
							// The negative button shows only for a positive entry 3, and its tag
							// carries that string id so onClick can choose the action.
							if (i_err[3] > 0) {
								neg.setText(getString(i_err[3]));
								neg.setTag(i_err[3]);
								neg.setVisibility(View.VISIBLE);
							} else {
								neg.setVisibility(View.GONE);
							}
							
							TextView tsMsg = (TextView) findViewById(R.id.view_dialog_error_ts_text);
							// Troubleshooting text appears only when entry 2 is set and no
							// explicit message was passed.
							if (i_err[2] > 0 && AppUtils.isEmpty(message)) {
								String txt = getString(i_err[2]);
								// Only these two texts are parsed for link marks;
								// LinkMovementMethod is what lets the resulting spans receive
								// clicks.
								if (i_err[2] == R.string.dlg_error_ts_msg_server_connection
										|| i_err[2] == R.string.dlg_error_ts_msg_ipv6_network) {
									tsMsg.setMovementMethod(LinkMovementMethod.getInstance());
									SpannableStringBuilder sp = buildLinkedText(txt, errorCodeWithSuffix);
									if (sp != null) {
										tsMsg.setText(sp, TextView.BufferType.SPANNABLE);
									} else {
										tsMsg.setVisibility(View.GONE);
									}
								} else {
									tsMsg.setText(txt);
								}
							} else {
								tsMsg.setVisibility(View.GONE);
							}
							
						}
					}
					
				} else if (layout == R.layout.view_free_experience_interstitial_dialog) {
					final String txt1 = i.getStringExtra("btn_txt_1");
					final String txt2 = i.getStringExtra("btn_txt_2");
					final String a1 = i.getStringExtra("btn_action_1");
					final String a2 = i.getStringExtra("btn_action_2");
					
					// Button text and action are set together and only when text is given, so a
					// button without text keeps its layout text and gets no SKU tag.
					if (AppUtils.isNotEmpty(txt1)) {
						((Button) findViewById(R.id.view_free_experience_btn_1)).setText(txt1);
						findViewById(R.id.view_free_experience_btn_1).setTag(a1);
					}
					if (AppUtils.isNotEmpty(txt2)) {
						((Button) findViewById(R.id.view_free_experience_btn_2)).setText(txt2);
						findViewById(R.id.view_free_experience_btn_2).setTag(a2);
					}
				}
			}
		} catch (Throwable throwable) {
			throwable.getMessage();
			finish();
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// The same running-activity check as in setupContent closes the dialog whenever it is
		// paused while that activity runs.
		final String wa = AppUtils.findRunningActivity(Constants.CHECKED_ACTIVITY, getApplicationContext());
		boolean autoFinish = isFinishing();
		if (!autoFinish && null != wa) {
			finish();
		}
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		// Drops pending steps so neither the timeout nor a delayed rating step runs after the
		// activity is stopped.
		h.removeCallbacksAndMessages(null);
	}
	
	
	@Override
	protected void onDestroy() {
		// Sent on every destroy, with ar_action 3, the result set in onClick and the ar_id from
		// the launching intent (-1 when absent).
		sendBroadcast(new Intent("hssb.android.free.app.action.result")
		.putExtra("ar_action", 3)
		.putExtra("ar_result", result)
		.putExtra("ar_id", arId));
		super.onDestroy();
	}
	
	
	@Override
	public void onPurchaseResult(BillingResult result, Purchase purchase, Bundle b, BillingInfo d) {
		// Result code 7 resets app state and closes the dialog; every other result, including
		// null, goes to the base class.
		if (null != result && result.code == 7) {
			AppUtils.resetState();
			finish();
		} else {
			super.onPurchaseResult(result, purchase, b, d);
		}
	}
	
}
