/*
 * Shows one subscription plan as a row with a title, a monthly price and an optional saving label,
 * plus a button that reports the row's plan to the listener. The click handler is set once per
 * holder and reads the plan stored by the latest bind, so a recycled holder reports the plan it
 * currently shows.
 */
package com.anchorfree.hotspotshield.ui.screens.purchase.view.adapter.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.anchorfree.hotspotshield.clicks.SafeClickListener;
import com.anchorfree.hotspotshield.ui.screens.purchase.view.PlanClickListener;
import com.anchorfree.hotspotshield.ui.screens.purchase.view.SubscriptionPlanViewModel;

import hssb.android.free.app.R;

public class SubscriptionViewHolder extends RecyclerView.ViewHolder {

	@BindView(R.id.subscription_title)
	TextView title = null;

	@BindView(R.id.price_per_month_label)
	TextView pricePerMonth = null;

	@BindView(R.id.saving_label)
	TextView savingLabel = null;

	@BindView(R.id.subscription_button)
	View subscriptionButton = null;

	private final PlanClickListener listener;
	private SubscriptionPlanViewModel plan;

	public SubscriptionViewHolder(View itemView, PlanClickListener listener) {
		super(itemView);
		this.listener = listener;
		// Fills the annotated view fields; it must run before the next line uses
		// subscriptionButton, which would otherwise still be null.
		ButterKnife.bind(this, itemView);

		subscriptionButton.setOnClickListener(new SafeClickListener() {
			@Override
			public void onSafeClick(View view) {
				onSubscriptionClicked();
			}
		});
	}

	public void bind(SubscriptionPlanViewModel plan) {
		this.plan = plan;

		Context context = itemView.getContext();

		title.setText(plan.getTitle());
		pricePerMonth.setText(String.format(context.getString(R.string.screen_purchase_per_month), plan.getPricePerMonth()));

		String saving = plan.getSavingPercent();
		// getSavingPercent must not return null here; an empty string hides the label. INVISIBLE
		// rather than GONE keeps the label's space, so rows with and without a saving keep the
		// same layout.
		if (!saving.isEmpty()) {
			savingLabel.setVisibility(View.VISIBLE);
			savingLabel.setText(String.format(context.getString(R.string.screen_purchase_save_x_percent), saving));
		} else {
			savingLabel.setVisibility(View.INVISIBLE);
		}
	}

	private void onSubscriptionClicked() {
		// A click before the first bind has no plan and is ignored.
		if (plan == null) {
			return;
		}
		listener.onPlanSelected(plan);
	}
}
