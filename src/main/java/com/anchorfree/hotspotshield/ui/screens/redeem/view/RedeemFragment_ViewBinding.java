/*
 * Binds the redeem screen's toolbar, progress view and license field by id and routes clicks on
 * redeem_cta to redeemLicense through a debouncing listener. The button is kept in ctaButton
 * because it is not a field of the fragment, so unbind can still reach it to remove the listener.
 */
package com.anchorfree.hotspotshield.ui.screens.redeem.view;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import hssb.android.free.app.R;

public class RedeemFragment_ViewBinding implements Unbinder {
  private RedeemFragment target;

  private View ctaButton;

  public RedeemFragment_ViewBinding(final RedeemFragment target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.redeem_toolbar, "field 'toolbar'", Toolbar.class);
    target.progress = Utils.findRequiredView(source, R.id.redeem_progress, "field 'progress'");
    target.licenseEditText = Utils.findRequiredViewAsType(source, R.id.redeem_edit_text_license_key, "field 'licenseEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.redeem_cta, "method 'redeemLicense'");
    ctaButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.redeemLicense();
      }
    });
  }

  @Override
  public void unbind() {
    RedeemFragment target = this.target;
    // Target is cleared first, so a second unbind throws rather than running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.progress = null;
    target.licenseEditText = null;

    // Removing the listener drops the anonymous class holding the fragment, so the button no
    // longer refers to it.
    ctaButton.setOnClickListener(null);
    ctaButton = null;
  }
}
