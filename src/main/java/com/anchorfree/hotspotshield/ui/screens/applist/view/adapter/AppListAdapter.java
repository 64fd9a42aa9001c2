/*
 * Feeds a RecyclerView with one header row followed by one row per app. setItems rebuilds the
 * backing list with the header entry first, and getItemViewType asks each entry for its type.
 * onCreateViewHolder turns type 0 into a header holder and type 1 into an app-row holder.
 * onBindViewHolder fills only app rows, handing each one the listener and the Picasso instance
 * given to the constructor.
 */
package com.anchorfree.hotspotshield.ui.screens.applist.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.anchorfree.hotspotshield.ui.screens.applist.view.AppListItemListener;
import com.anchorfree.hotspotshield.ui.screens.applist.view.adapter.holder.AppItemViewHolder;
import com.anchorfree.hotspotshield.ui.screens.applist.view.adapter.holder.AppListHeaderViewHolder;
import com.anchorfree.hotspotshield.ui.screens.applist.view.item.AppListItem;
import com.anchorfree.hotspotshield.ui.screens.applist.view.item.HeaderViewType;
import com.anchorfree.hotspotshield.ui.screens.applist.view.item.ViewTypeItem;
import com.squareup.picasso.Picasso;

import hssb.android.free.app.R;

import java.util.ArrayList;
import java.util.List;

public class AppListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	/**
	 * A single header entry, reused on every setItems call, so after each call the header sits at
	 * position 0.
	 */
	private final HeaderViewType headerItem = new HeaderViewType();
	private final List<ViewTypeItem> items = new ArrayList<>();
	private final LayoutInflater inflater;
	private final AppListItemListener listener;

	private final Picasso picasso;

	public AppListAdapter(Context context,
						  Picasso picasso,
						  AppListItemListener appListHeaderProvider) {
		this.inflater = LayoutInflater.from(context);
		this.picasso = picasso;
		this.listener = appListHeaderProvider;
	}

	/**
	 * Replaces the whole list. With three apps the list becomes the header plus three entries, so
	 * adapter positions 1 to 3 map to newItems indices 0 to 2. An empty list still leaves the
	 * header row, and notifyDataSetChanged redraws every row.
	 */
	public void setItems(List<AppListItem> newItems) {
		items.clear();
		items.add(headerItem);
		items.addAll(newItems);
		notifyDataSetChanged();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

		switch (viewType) {
			case 0:
				// The header is always built without the info icon.
				return new AppListHeaderViewHolder(
						inflater.inflate(R.layout.app_list_header, parent, false),
						false
				);
			case 1:
				return new AppItemViewHolder(
						inflater.inflate(R.layout.app_list_item, parent, false),
						picasso
				);
			default:
				throw new IllegalArgumentException("Unknown viewType:" + viewType);
		}
	}

	@Override
	public void onBindViewHolder(
			RecyclerView.ViewHolder holder,
			int position
	) {
		int viewType = getItemViewType(position);
		switch (viewType) {
			case 0:
				// Header rows carry no per-item data, so nothing is bound.
				break;
			case 1:
				// The cast holds only if every entry reporting type 1 is an AppListItem.
				AppListItem listItem = (AppListItem) items.get(position);
				((AppItemViewHolder) holder).bind(listItem, listener);
				break;
			default:
				throw new IllegalArgumentException("Unknown viewType:" + viewType);
		}
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	@Override
	public int getItemViewType(int position) {
		return items.get(position).getViewType();
	}

}
