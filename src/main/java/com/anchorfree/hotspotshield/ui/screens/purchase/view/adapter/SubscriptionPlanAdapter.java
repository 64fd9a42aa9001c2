/*
 * Supplies a RecyclerView with one row per subscription plan, inflating each row from
 * row_item_subscription and giving every new holder the same click listener. The adapter owns its
 * own list: setPlans replaces the contents and redraws every row, and binding a row passes the
 * plan at that position to the holder.
 */
package com.anchorfree.hotspotshield.ui.screens.purchase.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.anchorfree.hotspotshield.ui.screens.purchase.view.PlanClickListener;
import com.anchorfree.hotspotshield.ui.screens.purchase.view.SubscriptionPlanViewModel;
import com.anchorfree.hotspotshield.ui.screens.purchase.view.adapter.holder.SubscriptionViewHolder;

import hssb.android.free.app.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SubscriptionPlanAdapter extends RecyclerView.Adapter<SubscriptionViewHolder> {

	private final LayoutInflater inflater;

	private final List<SubscriptionPlanViewModel> plans;
	private final PlanClickListener listener;

	public SubscriptionPlanAdapter(Context context, PlanClickListener listener) {
		this.inflater = LayoutInflater.from(context);
		this.listener = listener;
		plans = new ArrayList<>();
	}

	/**
	 * The annotation marks that the parameter is reassigned below; a null list is treated as
	 * empty, so passing null clears all rows.
	 */
	public void setPlans(@SuppressLint("NonFinalInputParam") List<SubscriptionPlanViewModel> list) {
		if (list == null) {
			list = Collections.emptyList();
		}

		// Elements are copied into the adapter's own list, so later changes to the caller's list
		// are not shown until setPlans runs again.
		plans.clear();
		plans.addAll(list);
		notifyDataSetChanged();
	}

	@Override
	public SubscriptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// attachToRoot is false because the RecyclerView attaches rows itself; the parent is still
		// passed so the row's layout params apply.
		return new SubscriptionViewHolder(inflater.inflate(R.layout.row_item_subscription, parent, false), listener);
	}

	@Override
	public void onBindViewHolder(SubscriptionViewHolder holder, int position) {
		holder.bind(plans.get(position));
	}

	@Override
	public int getItemCount() {
		return plans.size();
	}
}
