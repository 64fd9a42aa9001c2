/*
 * Wraps one plan's display strings for a DiffListAdapter list. The public constructor sets no
 * offer expiry; withExpiry returns a copy that carries one and leaves the original untouched. The
 * expiry decides the row's view type. The diff callbacks use id and view type for identity and
 * every shown field for content. Several getters return the same field under different names.
 */
package com.anchorfree.hotspotshield.ui.screens.purchase.view;

import androidx.annotation.NonNull;

import com.anchorfree.hotspotshield.common.ui.adapter.DiffListAdapter;

import hssb.android.free.app.R;

/**
 * One plan as the purchase screens show it: formatted prices, discount, trial text and, for a
 * timed offer, the time the offer expires (0 when there is none).
 */
public class SubscriptionPlanViewModel extends DiffListAdapter.DiffItem {

    private final String id;
    private final String title;
    private final String pricePerMonth;
    private final String totalPrice;
    private final String discountPercent;
    private final String trialDuration;
    private final int months;
    /**
     * Zero, the public constructor's default, means no timed offer; only a value above zero counts
     * as an expiry.
     */
    private final long offerExpirationTime;

    public SubscriptionPlanViewModel(String id, String title, String pricePerMonth, String totalPrice,
                                     String discountPercent, String trialDuration, int months) {
        this(id, title, pricePerMonth, totalPrice, discountPercent, trialDuration, months, 0L);
    }

    private SubscriptionPlanViewModel(String id, String title, String pricePerMonth, String totalPrice,
                                      String discountPercent, String trialDuration, int months,
                                      long offerExpirationTime) {
        this.id = id;
        this.title = title;
        this.pricePerMonth = pricePerMonth;
        this.totalPrice = totalPrice;
        this.discountPercent = discountPercent;
        this.trialDuration = trialDuration;
        this.months = months;
        this.offerExpirationTime = offerExpirationTime;
    }

    /**
     * Copies every field and replaces only the expiry, so withExpiry(0) or a negative value gives
     * a plan whose hasExpiry is false.
     */
    public SubscriptionPlanViewModel withExpiry(long expiry) {
        return new SubscriptionPlanViewModel(id, title, pricePerMonth, totalPrice, discountPercent,
                trialDuration, months, expiry);
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPlanName() {
        return title;
    }

    public String getPricePerMonth() {
        return pricePerMonth;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public String getDiscountPercent() {
        return discountPercent;
    }

    public String getSavingPercent() {
        return discountPercent;
    }

    public String getSavings() {
        return discountPercent;
    }

    public String getTrialDuration() {
        return trialDuration;
    }

    /**
     * trialDuration must not be null; an empty string makes this false.
     */
    public boolean isTrial() {
        return !trialDuration.isEmpty();
    }

    public boolean hasExpiry() {
        return offerExpirationTime > 0;
    }

    public long getOfferExpirationTime() {
        return offerExpirationTime;
    }

    /**
     * Plans sort by their length in months.
     */
    public float getSortWeight() {
        // Widened to float, so a 12-month plan weighs 12.0f.
        return months;
    }

    @Override
    public int getViewType() {
        // The type is chosen by expiry, not by isTrial, so a plan with a trial but no expiry still
        // gets the plain plan type.
        return hasExpiry() ? R.id.trial_subscription_plan_item_type_id : R.id.subscription_plan_item_type_id;
    }

    @Override
    public boolean isSameItem(@NonNull DiffListAdapter.DiffItem other) {
        // View type is part of identity, so a plan that gains an expiry fails this check against
        // its old self even though its id is unchanged.
        return other instanceof SubscriptionPlanViewModel
                && getViewType() == other.getViewType()
                && id.equals(((SubscriptionPlanViewModel) other).id);
    }

    @Override
    public boolean isContentSame(@NonNull DiffListAdapter.DiffItem other) {
        // Runs the identity check first, which also guarantees that the cast below succeeds.
        if (!isSameItem(other)) {
            return false;
        }
        SubscriptionPlanViewModel model = (SubscriptionPlanViewModel) other;
        // months is not compared, so plans that differ only in months count as the same content;
        // every string field must be non-null.
        return title.equals(model.title) && pricePerMonth.equals(model.pricePerMonth)
                && totalPrice.equals(model.totalPrice) && discountPercent.equals(model.discountPercent)
                && trialDuration.equals(model.trialDuration) && offerExpirationTime == model.offerExpirationTime;
    }

    @Override
    public int getChangePayload(@NonNull DiffListAdapter.DiffItem other) {
        // Returns 0 whatever the difference between the two items.
        return 0;
    }
}
