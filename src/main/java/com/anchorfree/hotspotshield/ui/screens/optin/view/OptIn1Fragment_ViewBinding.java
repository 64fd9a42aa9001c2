/*
 * Looks up OptIn1Fragment's views by id in the inflated layout, assigns them to its fields, and
 * attaches debounced click listeners that call onSignInClicked and onCloseClicked. The required
 * lookups throw if an id is missing, so the layout must contain each listed view, including the
 * sign-in button that may later be hidden. unbind nulls the fields and removes the listeners, and
 * it may run only once per binding.
 */
package com.anchorfree.hotspotshield.ui.screens.optin.view;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import hssb.android.free.app.R;

import me.relex.circleindicator.CircleIndicator;

public class OptIn1Fragment_ViewBinding implements Unbinder {
  private OptIn1Fragment target;

  /**
   * These references let unbind remove the click listeners after the fragment's own fields have
   * been nulled.
   */
  private View signInButtonRef;
  private View closeButtonRef;

  public OptIn1Fragment_ViewBinding(final OptIn1Fragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.opt_in_1_sign_in_btn, "field 'signInButton'");
    target.signInButton = view;
    signInButtonRef = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before the fragment's handler runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSignInClicked();
      }
    });
    // The typed lookup also casts, and fails if the view with that id is not a ViewPager.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.opt_in_1_view_pager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.opt_in_1_close_btn, "field 'optInCloseButton' and method 'onCloseClicked'");
    target.optInCloseButton = view;
    closeButtonRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClicked();
      }
    });
    target.pageIndicator = Utils.findRequiredViewAsType(source, R.id.opt_in_1_page_indicator, "field 'pageIndicator'", CircleIndicator.class);
    // The start-trial view gets no listener here; the fragment attaches its own in onViewCreated.
    target.startTrialButton = Utils.findRequiredViewAsType(source, R.id.opt_in_1_cta, "field 'startTrialButton'", TextView.class);
    target.footerText = Utils.findRequiredViewAsType(source, R.id.opt_in_1_footer_text_view, "field 'footerText'", TextView.class);
  }

  @Override
  public void unbind() {
    OptIn1Fragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so any later unbind fails at the check above.
    this.target = null;

    target.signInButton = null;
    target.viewPager = null;
    target.optInCloseButton = null;
    target.pageIndicator = null;
    target.startTrialButton = null;
    target.footerText = null;

    // The anonymous listeners capture target, so clearing them stops the views from keeping the
    // fragment reachable.
    signInButtonRef.setOnClickListener(null);
    signInButtonRef = null;
    closeButtonRef.setOnClickListener(null);
    closeButtonRef = null;
  }
}
