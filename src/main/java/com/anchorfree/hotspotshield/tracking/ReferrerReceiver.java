/*
 * Handles the install-referrer broadcast. It reports the intent extras to the app tracker as an
 * attribution event, saves an "omega" value from the referrer query string into preferences, then
 * passes the same intent to the Kochava and Adjust referrer receivers. Each step after the first
 * catches and logs its own errors, so one failing does not stop the others.
 */
package com.anchorfree.hotspotshield.tracking;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.adjust.sdk.AdjustReferrerReceiver;
import com.anchorfree.hotspotshield.HssApp;
import com.anchorfree.hotspotshield.common.StringUtils;
import com.anchorfree.hotspotshield.common.log.Log2;
import com.anchorfree.hotspotshield.di.AppComponent;
import com.anchorfree.hotspotshield.tools.BundleUtils;
import com.anchorfree.hotspotshield.tracking.events.AppAttributionEvent;
import com.kochava.base.ReferralReceiver;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class ReferrerReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle extras = intent.getExtras();
		AppComponent appComponent = HssApp.from(context).getAppComponent();
		// The extras are flattened to one string, or "" when the intent has none.
		appComponent.getTracker().trackEvent(
				new AppAttributionEvent(
						"install_referrer",
						extras != null ? BundleUtils.bundleToString(extras) : ""
				)
		);

		handleOmegaReferrer(intent, appComponent);
		runKochavaReceiver(context, intent);
		runAdjustReceiver(context, intent);
	}

	/**
	 * Splits on '&' and each pair at its first '=', URL-decoding both sides; a later duplicate key
	 * overwrites an earlier one. "omega=abc&utm_source=x" gives {omega=abc, utm_source=x}. A pair
	 * without '=' makes substring throw.
	 */
	public static Map<String, String> parseReferrer(String referrer) throws UnsupportedEncodingException {
		Map<String, String> params = new HashMap<>();
		for (String param : referrer.split("&")) {
			int ix = param.indexOf('=');
			params.put(
					URLDecoder.decode(param.substring(0, ix), "UTF-8"),
					URLDecoder.decode(param.substring(ix + 1), "UTF-8")
			);
		}
		return params;
	}

	void handleOmegaReferrer(Intent intent, AppComponent appComponent) {
		try {
			if (intent.hasExtra("referrer")) {
				// The referrer is decoded once here and each key and value again in parseReferrer,
				// so "omega%3Dabc" becomes "omega=abc" before splitting.
				String referrer = URLDecoder.decode(intent.getStringExtra("referrer"), "UTF-8");
				Map<String, String> params = parseReferrer(referrer);
				String omegaReferrer = params.get("omega");
				// Only a non-empty value is stored, so an earlier saved value is never cleared by
				// a referrer without one.
				if (!StringUtils.isEmpty(omegaReferrer)) {
					appComponent.getPreferencesRepository().put("omega", omegaReferrer);
				}
			}
		} catch (Exception e) {
			Log2.warning("ReferrerReceiver", e.getMessage(), e);
		}
	}

	private void runKochavaReceiver(Context context, Intent intent) {
		try {
			// run Kochava
			new ReferralReceiver().onReceive(context, intent);
		} catch (Exception e) {
			Log2.verbose("ReferrerReceiver", e.getMessage(), e);
		}
	}

	private void runAdjustReceiver(Context context, Intent intent) {
		try {
			// run Adjust
			new AdjustReferrerReceiver().onReceive(context, intent);
		} catch (Exception e) {
			Log2.verbose("ReferrerReceiver", e.getMessage(), e);
		}
	}

}
