/*
 * Full-screen host for an interstitial ad whose PublisherAdView and listener are kept in a shared
 * PublisherBannerHolder, keyed by the event type from the launching intent. onCreate reads the
 * event type and the holder; onPostCreate then attaches the stored view, points the holder at this
 * activity and reports the ad as opened. Back is ignored for the first three seconds, and
 * onDestroy reports the ad as closed.
 */
package com.anchorfree.hotspotshield.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.anchorfree.hotspotshield.HssApp;
import com.anchorfree.hotspotshield.ads.dfp.banner.holder.PublisherBannerHolder;
import com.anchorfree.hotspotshield.common.log.Log2;
import com.anchorfree.hotspotshield.common.mvp.BaseActivity;
import com.anchorfree.hotspotshield.di.AppComponent;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitialListener;

import hssb.android.free.app.R;

import java.util.concurrent.TimeUnit;

public class PublisherBannerAdActivity extends BaseActivity {

	@BindView(R.id.publisher_banner_container)
	FrameLayout adContainer;

	private CustomEventInterstitialListener adListener;
	private long openTime;
	private int eventType;

	private PublisherBannerHolder adHolder;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppComponent appComponent = HssApp.from(getApplicationContext()).getAppComponent();
		eventType = getEventType(getIntent());
		adHolder = appComponent.getPublisherBannerHolder();
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		PublisherAdView adView = adHolder.getAdView(eventType);
		adListener = adHolder.getListener(eventType);
		// With either piece missing the activity closes at once and openTime stays 0, which
		// onBackPressed treats as nothing shown.
		if (adView == null || adListener == null) {
			finish();
		} else {
			adHolder.setNewBaseContext(eventType, this);
			adContainer.addView(adView, 0);
			adView.setVisibility(View.VISIBLE);
			openTime = System.currentTimeMillis();
			adListener.onAdOpened();
		}
	}

	@Override
	public void onBackPressed() {
		long t = System.currentTimeMillis() - openTime;
		Log2.verbose("ads::PublisherBannerAdActivity", "td = " + t);
		// openTime of 0 means nothing was shown. Otherwise, opened at 10000 ms and back pressed at
		// 12500 ms gives t = 2500, not above 3000, so the press is dropped.
		if (openTime == 0 || t > TimeUnit.SECONDS.toMillis(3)) {
			super.onBackPressed();
		}
	}

	@Override
	protected void onDestroy() {
		if (adListener != null) {
			adListener.onAdClosed();
		}
		super.onDestroy();
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_publisher_banner_ad;
	}

	@Override
	public String getScreenName() {
		return "ads::PublisherBannerAdActivity";
	}

	private int getEventType(Intent intent) {
		return intent != null ? intent.getIntExtra("event_type", 0) : 0;
	}
}
