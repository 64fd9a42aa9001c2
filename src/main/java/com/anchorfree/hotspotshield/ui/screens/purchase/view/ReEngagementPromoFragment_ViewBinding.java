/*
 * Binds the twelve text views of ReEngagementPromoFragment from its inflated layout, and routes
 * clicks on the opt_in_1_cta view to onCallToActionPressed through ButterKnife's
 * DebouncingOnClickListener. The constructor does all the lookups, and each one is required, so a
 * missing id throws while binding. unbind nulls the same fields and detaches the listener, and it
 * can succeed only once.
 */
package com.anchorfree.hotspotshield.ui.screens.purchase.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import hssb.android.free.app.R;

public class ReEngagementPromoFragment_ViewBinding implements Unbinder {
  private ReEngagementPromoFragment target;

  /**
   * Kept so unbind can remove the click listener after the fragment fields are cleared.
   */
  private View ctaView;

  public ReEngagementPromoFragment_ViewBinding(final ReEngagementPromoFragment target,
      View source) {
    this.target = target;

    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_text_view, "field 'titleTextView'", TextView.class);
    target.subtitleTextView = Utils.findRequiredViewAsType(source, R.id.subtitle_text_view, "field 'subtitleTextView'", TextView.class);
    target.discountPercentLabel = Utils.findRequiredViewAsType(source, R.id.discount_percent_label, "field 'discountPercentLabel'", TextView.class);
    target.daysTextView = Utils.findRequiredViewAsType(source, R.id.days_text_view, "field 'daysTextView'", TextView.class);
    target.daysLabel = Utils.findRequiredViewAsType(source, R.id.days_label, "field 'daysLabel'", TextView.class);
    target.hoursTextView = Utils.findRequiredViewAsType(source, R.id.hours_text_view, "field 'hoursTextView'", TextView.class);
    target.hoursLabel = Utils.findRequiredViewAsType(source, R.id.hours_label, "field 'hoursLabel'", TextView.class);
    target.minsTextView = Utils.findRequiredViewAsType(source, R.id.mins_text_view, "field 'minsTextView'", TextView.class);
    target.minsLabel = Utils.findRequiredViewAsType(source, R.id.mins_label, "field 'minsLabel'", TextView.class);
    target.ctaLable = Utils.findRequiredViewAsType(source, R.id.opt_in_1_cta_label, "field 'ctaLable'", TextView.class);
    target.currentPriceTextView = Utils.findRequiredViewAsType(source, R.id.current_price_label, "field 'currentPriceTextView'", TextView.class);
    target.regularPriceTextView = Utils.findRequiredViewAsType(source, R.id.regular_price_label, "field 'regularPriceTextView'", TextView.class);

    // The click target is the opt_in_1_cta view, a different id from the opt_in_1_cta_label text
    // view bound into ctaLable above.
    View view = Utils.findRequiredView(source, R.id.opt_in_1_cta, "method 'onCallToActionPressed'");
    ctaView = view;
    // The debouncing listener ignores rapid repeat clicks, so a quick double tap reaches
    // onCallToActionPressed only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCallToActionPressed();
      }
    });
  }

  @Override
  public void unbind() {
    ReEngagementPromoFragment target = this.target;
    // A second unbind throws instead of quietly doing nothing, because target is cleared just
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing target before the fields makes any later unbind call hit the check above.
    this.target = null;

    target.titleTextView = null;
    target.subtitleTextView = null;
    target.discountPercentLabel = null;
    target.daysTextView = null;
    target.daysLabel = null;
    target.hoursTextView = null;
    target.hoursLabel = null;
    target.minsTextView = null;
    target.minsLabel = null;
    target.ctaLable = null;
    target.currentPriceTextView = null;
    target.regularPriceTextView = null;

    // Removing the listener drops the anonymous class's captured reference to the fragment, so the
    // view no longer keeps the fragment reachable.
    ctaView.setOnClickListener(null);
    ctaView = null;
  }
}
