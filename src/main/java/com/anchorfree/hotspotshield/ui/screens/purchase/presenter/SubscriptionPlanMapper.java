/*
 * Turns a SubscriptionPlan into the SubscriptionPlanViewModel a purchase screen shows. mapPlan
 * converts the plan length to months and derives a per-month price. It formats both the per-month
 * and total prices and computes a discount label against the default plan's per-month price. Title
 * and description are chosen from the trial and duration fields.
 */
package com.anchorfree.hotspotshield.ui.screens.purchase.presenter;

import com.anchorfree.eliteapi.data.SubscriptionPeriod;
import com.anchorfree.hotspotshield.billing.DurationTextFormatter;
import com.anchorfree.hotspotshield.billing.Price;
import com.anchorfree.hotspotshield.billing.PriceFormatter;
import com.anchorfree.hotspotshield.billing.SubscriptionPlan;
import com.anchorfree.hotspotshield.ui.screens.purchase.view.SubscriptionPlanViewModel;

import java.util.Locale;

import javax.inject.Inject;

public class SubscriptionPlanMapper {

  private final PriceFormatter priceFormatter;
  private final DurationTextFormatter durationFormatter;

  @Inject
  public SubscriptionPlanMapper(PriceFormatter priceFormatter,
        DurationTextFormatter durationFormatter) {
    this.priceFormatter = priceFormatter;
    this.durationFormatter = durationFormatter;
  }

  public SubscriptionPlanViewModel map(SubscriptionPlan plan, SubscriptionPlan defaultPlan) {
    // Uses the form in which a plan with a trial is titled by its trial rather than by its
    // duration.
    return mapPlan(plan, defaultPlan, false);
  }

  public SubscriptionPlanViewModel mapPlan(SubscriptionPlan plan, SubscriptionPlan defaultPlan, boolean showDuration) {
    final int months = toMonths(plan.getPlanDurationUnit(), plan.getPlanDuration());
    final Price price;
    if (months > 1) {
      // Example: a 1-year plan at 59,990,000 micros spans 12 months; the long division gives
      // 4,999,166 before rounding, so any remainder is dropped. Plans of one month, or a zero
      // months value, keep their total price.
      price = new Price(Math.round(plan.getTotalPrice().getMicros() / months), plan.getTotalPrice().getCurrencyCode());
    } else {
      price = plan.getTotalPrice();
    }
    return new SubscriptionPlanViewModel(plan.getId(), createTitle(plan, showDuration),
        priceFormatter.formatPrice(price), priceFormatter.formatPrice(plan.getTotalPrice()),
        createLabelForDiscount(price,
            defaultPlan != null
                ? monthlyPrice(defaultPlan)
                : null), createDescription(plan), months);
  }

  private Price monthlyPrice(SubscriptionPlan plan) {
    // Same per-month rule as mapPlan, applied to the default plan so both prices are compared per
    // month.
    final int months = toMonths(plan.getPlanDurationUnit(), plan.getPlanDuration());
    final Price price;
    if (months > 1) {
      price = new Price(Math.round(plan.getTotalPrice().getMicros() / months), plan.getTotalPrice().getCurrencyCode());
    } else {
      price = plan.getTotalPrice();
    }
    return price;
  }

  private String createDescription(SubscriptionPlan plan) {
    // Empty when the plan has no trial.
    return plan.getTrialDuration() > 0 ? durationFormatter.formatDuration(plan.getTrialDuration(), plan.getTrialDurationUnit()) : "";
  }

  private String createTitle(SubscriptionPlan plan, boolean showDuration) {
    final String title;
    if (plan.getTrialDuration() > 0) {
      if (showDuration) {
        title = durationFormatter.formatDuration(plan.getPlanDuration(), plan.getPlanDurationUnit());
      } else {
        title = durationFormatter.formatTrialTitle(plan.getTrialDuration(), plan.getTrialDurationUnit());
      }
    } else {
      title = durationFormatter.formatDuration(plan.getPlanDuration(),
          plan.getPlanDurationUnit());
    }
    return title;
  }

  private int toMonths(SubscriptionPeriod planDuration, int duration) {
    switch (planDuration) {
      case MONTH:
        return duration;
      case YEAR:
        return duration * 12;
      default:
        // Only MONTH and YEAR are converted; any other unit throws, which fails the surrounding
        // stream in the presenters.
        throw new IllegalArgumentException("Unable to convert durationUnit to number of months");
    }
  }

  // Without a default plan to compare against there is no discount
  private String createLabelForDiscount(Price price, Price defaultPrice) {
    final float percentage = defaultPrice != null ? discountPercent(price, defaultPrice) : 0;
    return percentage > 0 ? String.format(Locale.getDefault(), "%d", Math.round(percentage)) : "";
  }

  private float discountPercent(Price price, Price defaultPrice) {
    if (price.getMicros() < defaultPrice.getMicros()) {
      // Example: 5,000,000 against a default of 10,000,000 micros gives a ratio of 50, so the
      // discount is 50 and the label reads "50". Equal or higher prices give 0 and an empty label.
      return 100 - Math.round(price.getMicros() / (float) defaultPrice.getMicros() * 100f);
    } else {
       return 0;
    }
  }
}
