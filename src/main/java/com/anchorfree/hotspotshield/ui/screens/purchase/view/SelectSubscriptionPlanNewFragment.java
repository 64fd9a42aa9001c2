/*
 * Shows the purchasable subscription plans in a RecyclerView, with a header row first and a
 * drawable painted behind the rows. The presenter from the purchase subcomponent pushes plan view
 * models through showSubscriptionPlans, which puts a HeaderItem in front and hands the list to the
 * diffing adapter. The adapter builds rows through createViewHolder, choosing a holder by view
 * type. Row button clicks come back through onItemClick, which passes the chosen plan to the
 * presenter's buyPlan. Trial rows run a one-second countdown that re-posts itself, tracked by a
 * view tag so that a recycled row stops the old plan's timer.
 */
package com.anchorfree.hotspotshield.ui.screens.purchase.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.anchorfree.hotspotshield.billing.BaseBillingView;
import com.anchorfree.hotspotshield.common.Preconditions;
import com.anchorfree.hotspotshield.common.ui.adapter.DiffListAdapter;
import com.anchorfree.hotspotshield.tools.Duration;
import com.anchorfree.hotspotshield.ui.screens.purchase.di.SummarySubcomponent;
import com.anchorfree.hotspotshield.ui.screens.purchase.presenter.SubscriptionPlansPresenter;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;

import hssb.android.free.app.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class SelectSubscriptionPlanNewFragment extends BaseBillingView
        implements DiffListAdapter.ItemClickListener<DiffListAdapter.DiffItem>, SubscriptionPlansView {

    @BindView(R.id.purchase_list)
    RecyclerView purchaseList;

    private DiffListAdapter<DiffListAdapter.DiffItem> adapter;
    private SummarySubcomponent purchaseComponent;

    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        // Reads purchaseComponent, which only setupFragment assigns. If the presenter is requested
        // before that, providePresenter throws NullPointerException.
        return providePresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_select_subscription_plan_new, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // createViewHolder is the row factory and this fragment is the click listener, so row
        // clicks end in onItemClick.
        adapter = new DiffListAdapter<>(this::createViewHolder, this);
        purchaseList.setLayoutManager(new LinearLayoutManager(getContext()));
        purchaseList.setAdapter(adapter);
        Drawable drawable = AppCompatResources.getDrawable(getContext(), R.drawable.doodles__2_);
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        // Draws the doodles drawable horizontally centred and scrolling together with the list.
        purchaseList.addItemDecoration(new RecyclerView.ItemDecoration() {
            // An item decoration's onDraw paints before the child rows, so the drawable sits
            // behind them. It returns early when the resource could not be loaded.
            @Override public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.onDraw(canvas, parent, state);
                if (drawable == null) {
                    return;
                }
                int parentWidth = parent.getWidth();
                int drawableWidth = drawable.getIntrinsicWidth();
                // Half the overflow when the drawable is wider than the list. A 1200 px drawable
                // in a 1080 px list gives (1200 - 1080) / 2 = 60, and shifting left by 60 cuts 60
                // px from each side. A narrower drawable gives 0 and is drawn from the left edge.
                int leftOffset = Math.max(drawableWidth - parentWidth, 0) / 2;
                // Shifting up by the list's scroll offset makes the drawable move with the rows
                // instead of staying fixed on screen.
                int scrollY = parent.computeVerticalScrollOffset();
                // Restoring to this save count keeps the translation and clip from affecting
                // anything drawn on the canvas afterwards.
                int saveCount = canvas.save();
                canvas.translate(-leftOffset, -scrollY);
                canvas.clipRect(-leftOffset, -scrollY, parent.getWidth() + leftOffset, scrollY + parent.getHeight());
                drawable.draw(canvas);
                canvas.restoreToCount(saveCount);
            }
        });
        ((SubscriptionPlansPresenter) getPresenter()).clearDisposables();
    }

    /**
     * viewType is a resource id from DiffItem.getViewType. The header id gives a plain holder with
     * no click listener, and the plan and trial ids give holders wired to listener. Any other id
     * throws IllegalArgumentException. Rows are inflated without attaching, because RecyclerView
     * attaches them itself.
     */
    private DiffListAdapter.ItemViewHolder createViewHolder(ViewGroup parent, @IdRes int viewType, DiffListAdapter.ViewHolderClickListener listener) {
        Context context = getContext();
        if (viewType == R.id.select_subscription_plan_header_item_type_id) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.row_header_select_subscription_plan, parent, false);
            return new DiffListAdapter.ItemViewHolder<>(itemView);
        } else if (viewType == R.id.subscription_plan_item_type_id) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.row_item_select_subscription_plan, parent, false);
            return new SubscriptionViewHolder(itemView, listener);
        } else if (viewType == R.id.trial_subscription_plan_item_type_id) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.row_item_trial_select_subscription_plan, parent, false);
            return new TrialSubscriptionViewHolder(itemView, listener);
        }
        throw new IllegalArgumentException("Unknown item type:" + viewType);
    }

    @Override
    protected void setupFragment() {
        // Throws ClassCastException if the host is not a PurchaseActivity. The summary
        // subcomponent kept here is where providePresenter later gets the presenter.
        PurchaseActivity activity = (PurchaseActivity) getActivity();
        Preconditions.checkNotNull(activity);
        purchaseComponent = activity.getPurchaseComponent()
                .summarySubcomponent();
    }

    public SubscriptionPlansPresenter providePresenter() {
        return purchaseComponent.summaryScreen();
    }

    @Override public void onItemClick(@NonNull DiffListAdapter.DiffItem item, @NonNull View view) {
        // Only plan view models are expected here. Any other DiffItem, the header included, would
        // throw ClassCastException.
        SubscriptionPlanViewModel planViewModel = (SubscriptionPlanViewModel) item;
        ((SubscriptionPlansPresenter) getPresenter()).buyPlan(planViewModel);
    }

    @Override public void showSubscriptionPlans(@NonNull List<SubscriptionPlanViewModel> plans) {
        // The plans are copied into a new DiffItem-typed list so the header can be inserted
        // without changing the caller's list. Three plans become four rows, with the header at
        // position 0.
        List<DiffListAdapter.DiffItem> data = new ArrayList<>(plans);
        data.add(0, new HeaderItem());
        adapter.submitList(data);
    }

    @NonNull @Override public String getScreenName() {
        return "SelectSubscriptionPlanFragment";
    }

    static final class SubscriptionViewHolder extends DiffListAdapter.ItemViewHolder {
        @BindView(R.id.subscription_button) Button subscriptionButton;
        @BindView(R.id.price_text_view) TextView priceTextView;
        @BindView(R.id.discount_percent_text_view) TextView discountPercentTextView;

        @Override
        public void bind(@NonNull DiffListAdapter.DiffItem item, @Nullable List payloads) {
            bindPlan((SubscriptionPlanViewModel) item, payloads);
        }

        SubscriptionViewHolder(View view, DiffListAdapter.ViewHolderClickListener listener) {
            super(view);
            // subscriptionButton is used right after super(view), so it must already be bound by
            // then, or this throws NullPointerException. A click reports this holder and the
            // button to the adapter's listener.
            subscriptionButton.setOnClickListener(v -> onButtonClick(listener, v));
        }

        private void onButtonClick(DiffListAdapter.ViewHolderClickListener listener, View v) {
            listener.onItemClicked(this, v);
        }

        /**
         * payloads are ignored, and every bind rewrites the title, the price and the discount
         * label.
         */
        public void bindPlan(@NonNull SubscriptionPlanViewModel item, @Nullable List<Object> payloads) {
            Context context = itemView.getContext();
            subscriptionButton.setText(item.getTitle());
            priceTextView.setText(String.format(context.getString(R.string.screen_purchase_per_month), item.getPricePerMonth()));
            String discount = item.getDiscountPercent();
            // An empty discount hides the label with INVISIBLE rather than GONE, so it keeps its
            // space and the row layout stays the same. A null discount would throw
            // NullPointerException here.
            if (!discount.isEmpty()) {
                discountPercentTextView.setVisibility(View.VISIBLE);
                discountPercentTextView.setText(String.format(context.getString(R.string.screen_purchase_save_x_percent), discount));
            } else {
                discountPercentTextView.setVisibility(View.INVISIBLE);
            }
        }
    }

    static final class TrialSubscriptionViewHolder extends DiffListAdapter.ItemViewHolder {
        @BindView(R.id.subscription_button) Button subscriptionButton;
        @BindView(R.id.offer_count_down_text_view) TextView offerCountDownTextView;

        @Override
        public void bind(@NonNull DiffListAdapter.DiffItem item, @Nullable List payloads) {
            bindPlan((SubscriptionPlanViewModel) item, payloads);
        }

        TrialSubscriptionViewHolder(View view, DiffListAdapter.ViewHolderClickListener listener) {
            super(view);
            subscriptionButton.setOnClickListener(v -> onButtonClick(listener, v));
            // The expiration icon and the button text do not depend on the plan, so they are set
            // once per holder rather than on each bind.
            Drawable drawable = AppCompatResources.getDrawable(offerCountDownTextView.getContext(), R.drawable.expiration);
            offerCountDownTextView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            subscriptionButton.setText(subscriptionButton.getContext()
                    .getString(R.string.btn_start_free_trial));
        }

        private void onButtonClick(DiffListAdapter.ViewHolderClickListener listener, View v) {
            listener.onItemClicked(this, v);
        }

        public void bindPlan(@NonNull SubscriptionPlanViewModel plan, @Nullable List<Object> payloads) {
            // The count_down_update_handler tag holds the runnable from the last bind. Removing
            // its pending callback stops a recycled row from ticking for its previous plan.
            Runnable runnable = (Runnable) offerCountDownTextView.getTag(R.id.count_down_update_handler);
            if (runnable != null) {
                offerCountDownTextView.removeCallbacks(runnable);
            }
            // Re-posts itself every second for as long as it stays the view's current update handler.
            Runnable updateViewRunnable = new Runnable() {
                @Override
                public void run() {
                    // Remaining time is clamped at zero, so after expiry the row shows a zero
                    // duration instead of a negative one.
                    Duration duration = Duration.fromMillis(Math.max(plan.getOfferExpirationTime() - System.currentTimeMillis(), 0L));
                    updateCountDown(duration.getDays(), duration.getHours(), duration.getMins());
                    // A runnable whose tag has been replaced by a newer bind stops re-posting
                    // here, even if one of its ticks was already under way.
                    if (offerCountDownTextView.getTag(R.id.count_down_update_handler) == this) {
                        offerCountDownTextView.postDelayed(this, TimeUnit.SECONDS.toMillis(1));
                    }
                }
            };
            // The tag is set before the first run so that run passes the identity check and
            // schedules the next tick. Calling run directly fills in the text at once rather than
            // a second later.
            offerCountDownTextView.setTag(R.id.count_down_update_handler, updateViewRunnable);
            updateViewRunnable.run();
        }

        /**
         * Shows units from the largest non-zero one downward. For example, 2, 5, 7 uses the
         * days-hours-minutes string, 0, 1, 30 uses hours-minutes, and 0, 0, 0 shows minutes alone
         * as 0.
         */
        void updateCountDown(int days, int hours, int mins) {
            Context context = itemView.getContext();
            if (days > 0) {
                offerCountDownTextView.setText(context.getString(R.string.timed_offer_count_down_dhm, days, hours, mins));
            } else if (hours > 0) {
                offerCountDownTextView.setText(context.getString(R.string.timed_offer_count_down_hm, hours, mins));
            } else {
                offerCountDownTextView.setText(context.getString(R.string.timed_offer_count_down_m, mins));
            }
        }
    }

    /**
     * Any item with the header view type counts as the same item with the same content, so
     * submitting a new list never rebinds the header. Its change payload is always 0.
     */
    private static final class HeaderItem extends DiffListAdapter.DiffItem {

        @Override public boolean isSameItem(@NonNull DiffListAdapter.DiffItem other) {
            return getViewType() == other.getViewType();
        }

        @Override public boolean isContentSame(@NonNull DiffListAdapter.DiffItem other) {
            return isSameItem(other);
        }

        @Override public int getViewType() {
            return R.id.select_subscription_plan_header_item_type_id;
        }

        @Override public int getChangePayload(@NonNull DiffListAdapter.DiffItem other) {
            return 0;
        }
    }
}
