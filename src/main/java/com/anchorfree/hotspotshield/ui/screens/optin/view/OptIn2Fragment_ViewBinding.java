/*
 * Looks up OptIn2Fragment's start-trial, get-premium and close views by id and assigns them to its
 * fields. Only the close button gets a debounced listener that calls onCloseClicked; the fragment
 * attaches the other two listeners itself. unbind nulls the fields and removes the close listener,
 * and it may run only once.
 */
package com.anchorfree.hotspotshield.ui.screens.optin.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import hssb.android.free.app.R;

public class OptIn2Fragment_ViewBinding implements Unbinder {
  private OptIn2Fragment target;

  /**
   * This reference lets unbind remove the close listener after the fragment's fields have been
   * nulled.
   */
  private View closeButtonRef;

  public OptIn2Fragment_ViewBinding(final OptIn2Fragment target, View source) {
    this.target = target;

    View view;
    target.startTrialButton = Utils.findRequiredViewAsType(source, R.id.start_trial_button, "field 'startTrialButton'", TextView.class);
    target.getPremiumButton = Utils.findRequiredView(source, R.id.get_premium_button, "field 'getPremiumButton'");
    view = Utils.findRequiredView(source, hssb.android.free.app.R.id.close_button, "field 'closeButton' and method 'onCloseClicked'");
    target.closeButton = view;
    closeButtonRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClicked();
      }
    });
  }

  @Override
  public void unbind() {
    OptIn2Fragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.startTrialButton = null;
    target.getPremiumButton = null;
    target.closeButton = null;

    // The listener captures target, so removing it stops the close button from keeping the
    // fragment reachable.
    closeButtonRef.setOnClickListener(null);
    closeButtonRef = null;
  }
}
