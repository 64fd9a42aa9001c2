/*
 * Shows a four-row checklist, one row per network kind, whose checks mirror and write the per-kind
 * modes in NetworkSettings. onCreate reads each kind's current mode into a NetworkItem, checked
 * when the mode equals 2, and hands the list to NetworkAdapter, which inflates the rows. Any
 * checkbox change updates its item, then rewrites the mode of every kind, marks the screen as
 * changed and tracks the action. The changed flag decides the result code when the user backs out.
 */
package com.anchorfree.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import hssb.android.free.app.R;

import java.util.ArrayList;

import unnamed.AppUtils;
import unnamed.NetworkSettings;

public class ViewNetworksActivity extends AFServiceActivity {
	private static final String TAG = ViewNetworksActivity.class.getSimpleName();
	private ListView listView;
	/**
	 * Set once any toggle is applied; onBackPressed reads it to choose the result code.
	 */
	private boolean changed;
	private NetworkSettings networkManager;
	private ArrayList<NetworkItem> items;
	private NetworkAdapter adapter;

	/**
	 * Data for one row: network type code, icon resource, label, and whether that kind's mode is
	 * 2; the adapter updates checked in place.
	 */
	static final class NetworkItem {
		int type;
		int iconRes;
		boolean checked;
		String label;

		public NetworkItem(int t, int ir, String l, boolean c) {
			type = t;
			iconRes = ir;
			label = l;
			checked = c;
		}
	}

	// holder objects for ListView items
	final class ItemViewHolder {
		TextView nameView;
		ImageView iconView;
		CheckBox toggle;
		int position;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.view_networks_settings_activity);
		setTitle(R.string.ui_view_networks_settings_header);

		setupActionBar();
		changed = false;
		networkManager = NetworkSettings.getInstance(this);

		// The order of these adds is the list order, and each checkbox tag stores the index into
		// this list.
		items = new ArrayList<>();
		items.add(new NetworkItem(
				102,
				R.drawable.network_un,
				getString(R.string.ui_view_networks_settings_unsecured),
				(networkManager.getUnsecuredMode() == 2)
		));
		items.add(new NetworkItem(
				101,
				R.drawable.network_se,
				getString(R.string.ui_view_networks_settings_secured),
				(networkManager.getSecuredMode() == 2)
		));
		items.add(new NetworkItem(
				103,
				R.drawable.network_mo,
				getString(R.string.ui_view_networks_settings_mobile),
				(networkManager.getMobileMode() == 2)
		));
		items.add(new NetworkItem(
				104,
				R.drawable.network_icon_blue,
				getString(R.string.ui_view_networks_settings_other),
				(networkManager.getOtherMode() == 2)
		));

		listView = (ListView) findViewById(R.id.networks_list);
		adapter = new NetworkAdapter();
		listView.setAdapter(adapter);
	}

	@Override
	public void onBackPressed() {
		Intent intent = new Intent();
		// The result is RESULT_CANCELED when any toggle was applied during the visit and RESULT_OK
		// otherwise; the intent carries no extras.
		if (changed)
			setResult(RESULT_CANCELED, intent);
		else setResult(RESULT_OK, intent);

		finish();
		super.onBackPressed();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected final boolean isTopLevel() {
		return true;
	}

	@Override
	protected final void handleServiceMessage(Message msg) {
	}

	final class NetworkAdapter extends BaseAdapter implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {
		@Override
		public final void onCheckedChanged(CompoundButton cb, boolean isChecked) {
			// The tag set in createItemView is the row's list index.
			int p = (Integer) cb.getTag();

			NetworkItem item = null;
			// An index outside the list leaves item null, so the change is logged but not applied.
			try {
				item = items.get(p);
			} catch (Exception e) {
			}

			if (item != null) {
				Log.d(TAG, "checked (" + ((isChecked) ? "true" : "false") + "): " + item.toString());

				item.checked = isChecked;
				// Writes all four kinds on each change, not only the toggled one: checked maps to
				// mode 2 and unchecked to 4, with types 104, 101, 102 and 103 going to keys nz,
				// ny, nx and nm.
				for (NetworkItem ni : items) {
					switch (ni.type) {
						case 104: {
							if (ni.checked)
								networkManager.setMode("nz", 2);
							else networkManager.setMode("nz", 4);
							break;
						}
						case 101: {
							if (ni.checked)
								networkManager.setMode("ny", 2);
							else networkManager.setMode("ny", 4);
							break;
						}
						case 102: {
							if (ni.checked)
								networkManager.setMode("nx", 2);
							else networkManager.setMode("nx", 4);
							break;
						}
						case 103: {
							if (ni.checked)
								networkManager.setMode("nm", 2);
							else networkManager.setMode("nm", 4);
							break;
						}
					}
				}
				changed = true;

				Bundle options = new Bundle();
				// Joins label and new state, so a row labelled Mobile switched off is tracked as
				// Mobile:false.
				options.putString("action_detail", item.label + ":" + item.checked);

				tracker.trackAction(TAG, "btn_setting_network", TAG, 0, options);
			}
			Log.d(TAG, "changes? " + changed);
		}

		@Override
		public final void onClick(View v) {
			Log.d(TAG, "click");
			// A click anywhere on the row flips its checkbox, and the flip then runs through
			// onCheckedChanged.
			CompoundButton cb = (CompoundButton) v.findViewById(R.id.cb_list_item_toggle);
			cb.setChecked(!cb.isChecked());
		}

		@Override
		public final int getCount() {
			return items.size();
		}

		@Override
		public final Object getItem(int location) {
			return items.get(location);
		}

		@Override
		public final long getItemId(int position) {
			return position;
		}

		@Override
		public final View getView(int position, View convertView, ViewGroup parent) {
			NetworkItem item = items.get(position);

			Log.v(TAG, "item [" + position + "]=" + item.label);

			View view = null;

			if (convertView == null) {
				view = createItemView(position, parent, item);
			} else {
				// Rows are only built by createItemView, so a recycled view here always carries an
				// ItemViewHolder tag.
				ItemViewHolder holder = (ItemViewHolder) convertView.getTag();

				// reuse the recycled view only when it was built for this position
				if (holder.position != position) {
					view = createItemView(position, parent, item);
				} else {
					view = convertView;
				}
			}

			// The click listener is set on every call, for new and reused rows alike.
			view.setOnClickListener(this);
			return view;
		}

		private View createItemView(int position, ViewGroup parent, NetworkItem item) {
			Context context = parent.getContext();
			View view = LayoutInflater.from(context).inflate(R.layout.cb_list_item, parent, false);
			// Rows get 20 dp of vertical and 10 dp of horizontal padding, converted to pixels for
			// the current screen density.
			int pb = AppUtils.dpToPx(getResources(), 20.0f);
			int ps = AppUtils.dpToPx(getResources(), 10.0f);
			view.setPadding(ps, pb, ps, pb);

			ItemViewHolder holder = new ItemViewHolder();
			holder.nameView = (TextView) view.findViewById(R.id.cb_list_item_name);
			holder.nameView.setText(item.label);
			holder.nameView.setTextColor(AppUtils.getColor(ViewNetworksActivity.this, R.color.text_primary));

			holder.toggle = (CheckBox) view.findViewById(R.id.cb_list_item_toggle);
			holder.toggle.setChecked(item.checked);
			holder.toggle.setOnCheckedChangeListener(this);
			// Stores the list index that onCheckedChanged uses to look up the item.
			holder.toggle.setTag(Integer.valueOf(position));

			holder.iconView = (ImageView) view.findViewById(R.id.cb_list_item_icon);
			holder.iconView.setImageDrawable(getResources().getDrawable(item.iconRes));

			holder.position = position;

			view.setTag(holder);

			return view;
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returns true without adding any items.
		return true;
	}
}
