/*
 * Shows one app row, with its label, icon and a check mark for the selected state, and turns a tap
 * into a toggle of that app's selection. ButterKnife fills the view fields in the constructor, and
 * bind redraws the row for a given item. The click handler changes the item object itself before
 * telling the listener.
 */
package com.anchorfree.hotspotshield.ui.screens.applist.view.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.anchorfree.hotspotshield.ui.screens.applist.view.AppListItemListener;
import com.anchorfree.hotspotshield.ui.screens.applist.view.item.AppListItem;
import com.squareup.picasso.Picasso;

import hssb.android.free.app.R;

public class AppItemViewHolder extends RecyclerView.ViewHolder {

	private final View rootView;
	private final Picasso picasso;

	@BindView(R.id.app_item_name) TextView appName;
	@BindView(R.id.app_item_icon) ImageView appIcon;
	@BindView(R.id.app_item_check) ImageView appSelectedCheck;

	public AppItemViewHolder(View itemView, Picasso picasso) {
		super(itemView);
		this.rootView = itemView;
		this.picasso = picasso;
		ButterKnife.bind(this, itemView);
	}

	public void bind(AppListItem item, AppListItemListener listener) {
		appName.setText(item.getAppLabel());
		// Picasso shows the placeholder drawable until the icon at the item's URI has loaded.
		picasso
				.load(item.getIconUri())
				.placeholder(R.drawable.ic_app_icon_placeholder)
				.into(appIcon);

		appSelectedCheck.setVisibility(item.isSelected() ? View.VISIBLE : View.GONE);

		// Setting the listener again on each bind replaces the old one, so a recycled row acts on
		// its current item.
		rootView.setOnClickListener(view -> onRowClicked(item, listener, view));

	}

	private void onRowClicked(AppListItem item, AppListItemListener listener,
							  View v) {
		// Flips the flag on the item object and updates the check mark here, without asking the
		// adapter to rebind the row.
		item.setSelected(!item.isSelected());
		appSelectedCheck.setVisibility(item.isSelected() ? View.VISIBLE : View.GONE);
		listener.onAppItemClicked(item);
	}

}
