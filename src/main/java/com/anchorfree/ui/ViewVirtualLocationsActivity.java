/*
 * Shows a list of virtual locations taken from the semicolon-separated "loc" extra, marking the
 * entry that matches "cur" (or US when "cur" is empty) as selected. When either flag extra is set,
 * a tap makes that entry the only selection and returns it with RESULT_OK. Otherwise, tapping a
 * location other than the current one returns RESULT_CANCELED with next_intent and vl_name. Back
 * also returns the selection, while tapping the dimmed background closes the list with no result
 * set. Every finish plays the slide-up exit animation.
 */
package com.anchorfree.ui;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ListView;

import hssb.android.free.app.R;

import java.util.ArrayList;

import unnamed.AppUtils;
import unnamed.LocationItem;
import unnamed.LocationListAdapter;

/**
 * List of locations for the VL feature.
 */
public class ViewVirtualLocationsActivity extends AFBaseActivity implements
		View.OnClickListener {

	/**
	 * Tag used for debug messages
	 */
	public static final String TAG = ViewVirtualLocationsActivity.class
			.getSimpleName();

	private ArrayList<LocationItem> locations = new ArrayList<LocationItem>();
	private boolean hsEnabled;
	private String currentCountry;
	private LocationListAdapter adapter;
	private ListView listView;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.countries_list);
		findViewById(R.id.country_list).startAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_down_from_top));
		
		final View dimmedBackground = findViewById(R.id.dimmed_bg);
        // Fades the overlay from fully transparent black to partly opaque black over 1000 ms;
        // ArgbEvaluator interpolates each colour channel.
        final ValueAnimator anim = ValueAnimator.ofObject(new ArgbEvaluator(), 0x00000000, 0xBB000000);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(final ValueAnimator animation) {
				dimmedBackground.setBackgroundColor((Integer) animation.getAnimatedValue());				
			}
		});
        anim.setDuration(1000);
        anim.start();
		
		setTitle(R.string.ui_virtual_location);

		AppUtils.init();

		currentCountry = extras.getString("cur");
		if (AppUtils.isEmpty(currentCountry)) {
			currentCountry = "US";
		}

		final String virtualLocations = extras.getString("loc");
		// Selection mode is on when either extra is true.
		hsEnabled = extras.getBoolean("qwerty", false) || extras.getBoolean("0123456789ABCDEF", false);

		// Entries are trimmed before use, so "US; DE" gives the items US and DE, and US is
		// selected when the current country is "us" or "US".
		for (final String loc : AppUtils.split(virtualLocations, ";")) {
			if (AppUtils.isNotEmpty(loc)) {
				locations.add(new LocationItem(loc.trim(), loc.trim()
						.equalsIgnoreCase(currentCountry)));
			}
		}

		listView = (ListView) findViewById(R.id.countries_list);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
				new StringBuilder("f=").append(hsEnabled).append(", c=").append(currentCountry);

				// The position indexes locations directly because that same list backs the
				// adapter.
				final String name = locations.get(position).name;

				final Bundle data = new Bundle();
				data.putBoolean("hs", hsEnabled);
				data.putString("vl_name", name);
				data.putString("action_detail", "vl_" + name);
				data.putString("action_category", "main");
				
				analytics.trackButtonClick(TAG, "btn_vl_list", name, 0, data);
				
				if (hsEnabled) {
					for (final LocationItem c : locations) {
						c.selected = false;
					}

					locations.get(position).selected = true;
					adapter.notifyDataSetChanged();

					returnSelection();
				} else {
					// This comparison is case-sensitive, unlike the initial marking; tapping the
					// current location does nothing, and the list stays open.
					if (!currentCountry.equals(name)) {
						final Intent data1 = new Intent();
						data1.putExtra("next_intent", 0x201);
						data1.putExtra("source", TAG);
						data1.putExtra("vl_name", name);

						setResult(RESULT_CANCELED, data1);
						finish();
					}
				}
			}
		});

		adapter = new LocationListAdapter(this, R.layout.countries_list_row, locations);

		listView.setAdapter(adapter);
	}

	private void returnSelection() {
		// Return the selected location, or an empty one when selection is not enabled
		final Intent data = new Intent();
		String countryName = "";
		if (hsEnabled) {
			for (final LocationItem c : locations) {
				if (c.selected) {
					countryName = c.name;
					break;
				}
			}
		}

		// "cur" is set even when empty, so the caller always receives the key.
		data.putExtra("cur", countryName);

		AppUtils.prepareResultIntent(data);

		setResult(RESULT_OK, data);
		finish();
	}

	@Override
	public void finish() {
		super.finish();
		// Runs on every close path, including the dimmed background and returnSelection.
		overridePendingTransition(0, R.anim.slide_up_to_top);
	}

	@Override
	public void onBackPressed() {
		returnSelection();
	}

	@Override
	protected void onDestroy() {
		// The adapter is detached before its backing list is cleared and released.
		listView.setAdapter(null);
		locations.clear();
		locations = null;

		super.onDestroy();
	}

	@Override
	public void onClick(final View v) {
		switch (v.getId()) {
		case R.id.dimmed_bg:
			finish();
			break;
		}
		
	}

}
