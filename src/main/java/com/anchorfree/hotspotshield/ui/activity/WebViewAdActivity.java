/*
 * Full-screen host for a web-view interstitial: the WebView and its listener come from a shared
 * WebViewInterstitialAdHolder, keyed by the launching intent's event type. The layout's own
 * WebView is dropped in onCreate, and onPostCreate inserts the holder's view in its place, enables
 * JavaScript, rebinds the holder to this activity, reports the ad opened and tracks an impression.
 * Back is ignored for five seconds after opening, and onDestroy reports the close.
 */
package com.anchorfree.hotspotshield.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.anchorfree.hotspotshield.HssApp;
import com.anchorfree.hotspotshield.ads.direct.webview.holder.WebViewInterstitialAdHolder;
import com.anchorfree.hotspotshield.common.log.Log2;
import com.anchorfree.hotspotshield.common.mvp.BaseActivity;
import com.anchorfree.hotspotshield.di.AppComponent;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitialListener;

import hssb.android.free.app.R;

import java.util.concurrent.TimeUnit;

public class WebViewAdActivity extends BaseActivity {

	@BindView(R.id.hss_web_view) WebView webView;
	@BindView(R.id.hss_web_view_container) ViewGroup container;
	@BindView(R.id.hss_web_view_progress) ProgressBar progressBar;

	private WebViewInterstitialAdHolder adHolder;
	private CustomEventInterstitialListener adListener;

	private long openTime = 0;
	private int eventType = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppComponent appComponent = HssApp.from(getApplicationContext()).getAppComponent();
		eventType = getEventType(getIntent());
		adHolder = appComponent.getWebViewInterstitialAdHolder();
		// Relies on super.onCreate having already bound the views; the holder's view takes index 0
		// of the container in onPostCreate.
		container.removeView(webView); // дефолтную webView убиваем
	}

	@Override
	@SuppressLint("SetJavaScriptEnabled")
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		WebView bannerWebView = adHolder.getWebView(eventType);
		adListener = adHolder.getListener(eventType);
		if (bannerWebView == null || adListener == null) {
			finish();
		} else {
			bannerWebView.getSettings().setJavaScriptEnabled(true);
			// Detaches whatever client the holder's view carried.
			bannerWebView.setWebViewClient(null);

			adHolder.setNewBaseContext(eventType, this);
			container.addView(bannerWebView, 0);
			bannerWebView.setVisibility(View.VISIBLE);
			openTime = System.currentTimeMillis();
			adListener.onAdOpened();

			trackImpression(getIntent());
		}
	}

	@Override
	public void onBackPressed() {
		long t = System.currentTimeMillis() - openTime;
		Log2.verbose("ads::WebViewAdActivity", "td = " + t);
		// Opened at 20000 ms, a press at 24000 ms gives t = 4000 and is dropped; one at 25001 ms
		// passes. openTime 0 means the view was never shown.
		if (openTime == 0 || t > TimeUnit.SECONDS.toMillis(5)) {
			super.onBackPressed();
		}
	}

	@Override
	protected void onDestroy() {
		// The listener is stored before onPostCreate's null check, so it is closed here even when
		// only the view was missing and finish ran.
		if (adListener != null) {
			adListener.onAdClosed();
		}
		super.onDestroy();
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.fragment_hss_web_view;
	}

	@Override
	public String getScreenName() {
		return "ads::WebViewAdActivity";
	}

	private void trackImpression(Intent intent) {
		if (intent != null) {
			String label = intent.getStringExtra("impression_url");
			// The impression_url extra is used as the tracked screen name; null or empty skips
			// tracking.
			if (!TextUtils.isEmpty(label)) {
				getTracker().trackScreen(label);
			}
		}
	}

	private int getEventType(Intent intent) {
		return intent != null ? intent.getIntExtra("event_type", 0) : 0;
	}
}
