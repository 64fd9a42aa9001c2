/*
 * Shows a web payment page under a row of native payment-method buttons and an auto-advancing
 * slide carousel. Tapping the card or PayPal button injects JavaScript that clicks the page
 * element for that method and then hides the native buttons. If the page has not loaded yet, or
 * has recorded an error, the choice is kept in pendingAction, the page is reloaded if needed, and
 * a loading dialog is shown. onPageFinished replays that choice once the page finishes without an
 * error. The dialog's dismiss listener reports a load failure if the page never finished or
 * failed. The Google button opens ViewUpsellActivity instead, and this screen closes when that
 * returns RESULT_OK.
 */
package com.anchorfree.ui;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import hssb.android.free.app.R;

import unnamed.AppUtils;
import unnamed.ConnectionState;
import unnamed.ErrorText;
import unnamed.HttpConfig;
import unnamed.LoadingDialog;

/**
 * Open the web upsell page in a web view.
 * The chosen payment method is clicked on the page through JavaScript.
 */
public class ViewUpsellWebActivity extends WebViewActivity implements
		View.OnClickListener {

	/**
	 * Tag used for debug messages
	 */
	public static final String TAG = ViewUpsellWebActivity.class.getSimpleName();
	
	/**
	 * Request code that onActivityResult matches to recognise the result of the Google payment
	 * screen.
	 */
	private static final int REQUEST_GOOGLE = 504;
	
	
	/**
	 * Set in onPageFinished and never cleared here; clickMethod uses it to choose between
	 * injecting the click and waiting for a load.
	 */
	private boolean pageLoaded = false;
	/**
	 * Read by the dismiss listener: if the loading dialog closes while this is still false, the
	 * load is treated as failed.
	 */
	private boolean pageFinished = false;
	
	/**
	 * Null means no page error is recorded; onPageError sets it, and both reload paths
	 * (onBackPressed, clickMethod) clear it together with errorCode.
	 */
	private String errorText = null;
	private int errorCode = 0;
	
	/**
	 * Payment method id waiting for the page to finish loading; 0 means none.
	 */
	private int pendingAction = 0;

	/**
	 * Its visibility also acts as state: GONE means a method was clicked on the page, which
	 * onBackPressed checks before leaving.
	 */
	private LinearLayout methodLayout;
	
	/**
	 * The length of this array sets both the adapter size and the wrap-around point of the
	 * auto-slide.
	 */
	private static final int PAGE_LAYOUTS[] = new int[] { R.layout.elite_upsell_0, R.layout.elite_upsell_1, R.layout.elite_upsell_2, R.layout.elite_upsell_3 };
	private ViewPager pager;
	/**
	 * Advances the pager and wraps around, so with 4 layouts page 3 goes to (3+1)%4 = 0. It
	 * reposts itself every 3000 ms and stops only when removed from the handler, which touching a
	 * slide does.
	 */
	private final Runnable autoSlideRunnable = new Runnable() {
		@Override
		public void run() {
			if (pager != null) {
				final int current = pager.getCurrentItem();
				final int next = (current + 1) % PAGE_LAYOUTS.length;
				pager.setCurrentItem(next);
			}
			
			handler.postDelayed(this, 3000);
		}
	};
	
	/**
	 * Runs when the dialog from showUpsellDialog closes. If the page has not finished or has an
	 * error, it fills in a default error and drops pendingAction so onPageFinished will not replay
	 * it. It then stops loading and shows the load-error message.
	 */
	private final DialogInterface.OnDismissListener dismissListener = new DialogInterface.OnDismissListener() {
		
		@Override
		public void onDismiss(final DialogInterface dialog) {
			if (!pageFinished || errorText != null) {
				if (errorText == null) {
					errorText = ErrorText.get(159);
					errorCode = 0x9F;
				}
				
				pendingAction = 0;
				
				webView.stopLoading();
		
				AppUtils.showMessage(ViewUpsellWebActivity.this, getString(R.string.ui_elite_upsell_load_error), true);
			}
		}
	};
		
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		methodLayout = (LinearLayout) findViewById(R.id.elite_upsell_method_ll);
		

		pager = (ViewPager) findViewById(R.id.elite_upsell_pager);

		handler.postDelayed(autoSlideRunnable, 3000);

		// Slides shown above the payment method buttons
		PagerAdapter adapter = new PagerAdapter() {

			@Override
			public int getCount() {
				return PAGE_LAYOUTS.length;
			}
			
			@Override
			public boolean isViewFromObject(final View view, final Object object) {
				return (view == object);
			}
			
			@Override
			public Object instantiateItem(final ViewGroup container, final int position) {
				View page = null;
				
				// A position past the end gets no view and returns null.
				if (position < getCount()) {
					final LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
					page = inflater.inflate(PAGE_LAYOUTS[position], container, false);
					// Any touch on a slide cancels the auto-slide for the rest of the screen's
					// life; returning false still lets the pager handle the swipe.
					page.setOnTouchListener(new View.OnTouchListener() {
						
						@Override
						@SuppressLint("ClickableViewAccessibility")
						public boolean onTouch(final View v, final MotionEvent event) {
							handler.removeCallbacks(autoSlideRunnable);
							return false;
						}
					});
					container.addView(page);
				}
				
				return page;
			}
			
			@Override
			public void destroyItem(final ViewGroup container, final int position, final Object paramObject) {
				container.removeView((View) paramObject);
			}
		};

		pager.setAdapter(adapter);
		
		CirclePageIndicator indicator = (CirclePageIndicator) findViewById(R.id.elite_upsell_indicator);
		indicator.fillPaint.setColor(AppUtils.getColor(this, R.color.btn_bg_secondary_pressed));
		indicator.invalidate();
		indicator.pagePaint.setColor(AppUtils.getColor(this, R.color.text_tertiary));
		indicator.invalidate();
		// Binds the indicator to the pager by hand and detaches it from any previously bound
		// pager. This needs the adapter set just above, so these two steps must stay in that
		// order.
		if (indicator.viewPager != pager) {
			if (indicator.viewPager != null) {
				indicator.viewPager.setOnPageChangeListener(null);
			}
			if (pager.getAdapter() == null) {
				throw new IllegalStateException("ViewPager does not have adapter instance.");
			}
			indicator.viewPager = pager;
			indicator.viewPager.setOnPageChangeListener(indicator);
			indicator.invalidate();
		}
		
		methodLayout.setVisibility(View.VISIBLE);
		
		final ActionBar bar = getActionBar();
		if (bar != null) {
			bar.hide();
		}
	}
	
	/**
	 * Marks the page as loaded and finished and hides the progress view. A click chosen during
	 * loading is replayed only when no error was recorded, with errorCode reset to 0 first. A
	 * page_finished event is then logged with the load duration in ms and any error.
	 */
	public final void onPageFinished(final String url, final long duration) {
		pageLoaded = true;
		
		setProgressVisible(false);
		
		pageFinished = true;
		
		if (errorText == null && pendingAction != 0) {
			errorCode = 0;
			clickMethod(pendingAction);
			
			pendingAction = 0;
		}
		
		// Track page finished
		final Bundle data = new Bundle();
		data.putLong("duration_ms", duration);
		data.putString("url", url);
		data.putString("source", source);
		data.putInt("error_code", errorCode);
		data.putString("error", errorText);
		data.putString("reason", "finished");
		data.putString("reason_detail", "");
		
		analytics.trackEvent(TAG, "android_action", "page_finished", null, 0, data);
	}

	/**
	 * Records the error, which blocks click injection in clickMethod and makes the dismiss
	 * listener report a failure; loading is stopped at once.
	 */
	public final void onPageError(final int errorCode, final String errorText) {
		new StringBuilder().append(errorText).append(" :: ").append(errorCode);
		
		this.errorCode = errorCode;
		this.errorText = errorText;
		
		webView.stopLoading();
	}
	
	
	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		// A successful Google payment closes this screen; every other result goes to the base
		// class.
		if (requestCode == REQUEST_GOOGLE && resultCode == RESULT_OK) {
			finish();
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onBackPressed() {
		pendingAction = 0;
		
		// Buttons hidden means the page is showing a method form: back then reloads the upsell URL
		// with the errors cleared and shows the buttons again instead of leaving.
		if (methodLayout.getVisibility() == View.GONE) {
			errorText = null;
			errorCode = 0;
		
			webView.loadUrl(url, HttpConfig.extraHeaders);
			methodLayout.setVisibility(View.VISIBLE);
		}
		else {
			super.onBackPressed();
		}
	}

	@Override
	public void onClick(final View v) {
		String btn;
		
		// Each branch sets the button name used in the click event sent after the switch.
		switch (v.getId()) {
		
		case R.id.elite_upsell_back:
			btn = "btn_back";
			
			onBackPressed();
			break;
			
		case R.id.elite_upsell_btn_cc:
			btn = "btn_cc";
			
			clickMethod(23);
			break;
			
		case R.id.elite_upsell_btn_pp:
			btn = "btn_pp";
			
			clickMethod(1);
			break;
			
		case R.id.elite_upsell_btn_gp:
		
			btn = "btn_gp";
			
			// Google payment is handled by a separate screen; the settings values are passed
			// through unchanged, and the result arrives in onActivityResult.
			startActivityForResult(
					new Intent(getApplicationContext(), ViewUpsellActivity.class)
						.putExtra("cur", settings.getString("7"))
						.putExtra("qwerty", settings.getBoolean("35"))
						.putExtra("source", TAG)
						.putExtra("url", settings.getString("47"))
						.putExtra("connected", ConnectionState.isConnected(settings))
						.putExtra("d2694_experiment", true),
					REQUEST_GOOGLE);
			break;

		default:
			btn = "btn_unknown";
			break;
		}
		
		final Bundle data = new Bundle();
		data.putString("source", source);
		data.putInt("error_code", errorCode);
		data.putString("error", errorText);
		
		analytics.trackButtonClick(TAG, btn, null, 0, data);
	}	
		
	/**
	 * Has three outcomes: if the page is loaded without an error, inject the click; if it is not
	 * loaded, remember the method and show the dialog; if it is loaded with an error, remember the
	 * method, clear the error, reload and show the dialog. For example, tapping PayPal before the
	 * load sets pendingAction to 1, and onPageFinished later calls clickMethod(1) with pageLoaded
	 * true.
	 */
	private void clickMethod(final int method) {
		
		// Only the credit card (23) and PayPal (1) methods can be clicked
		if (method != 23 && method != 1) {
			return;
		}
		
		if (pageLoaded && errorText == null) {
			// The script looks up the element 'method_id_<method>', e.g. method_id_23, and
			// dispatches a bubbling, cancelable click event on it.
			webView.loadUrl("javascript:(function()" +
					"{l=document.getElementById('method_id_" + method + "');" +
					"e=document.createEvent('HTMLEvents');" +
					"e.initEvent('click',true,true);" +
					"l.dispatchEvent(e);})()",
					HttpConfig.extraHeaders);
			
			// The native buttons are hidden half a second after the click.
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					methodLayout.setVisibility(View.GONE);						
				}
				
			}, 500);
		}
		else if (!pageLoaded) {
			pendingAction = method;
			
			showUpsellDialog();
		}
		else {
			pendingAction = method;
			
			errorText = null;
			errorCode = 0;
			
			webView.loadUrl(url, HttpConfig.extraHeaders);
			
			showUpsellDialog();
		}
	}
	
	/**
	 * Attaches dismissListener only when updateProgress (called with true and 4000) returns a
	 * dialog.
	 */
	private void showUpsellDialog() {
		final LoadingDialog dialog = updateProgress(true, 4000);
		if (dialog != null) {
			dialog.setOnDismissListener(dismissListener);
		}
	}
}
