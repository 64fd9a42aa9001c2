/*
 * Binds AccountFragment's view fields from an inflated layout and attaches click listeners for the
 * upgrade, restore and redeem buttons. Every lookup is required, so a missing id or a view of the
 * wrong type fails at bind time, naming the quoted field in the message. The three clickable views
 * are kept so unbind can detach their listeners, and unbind may run only once.
 */
package com.anchorfree.hotspotshield.ui.screens.account.view;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import hssb.android.free.app.R;

public class AccountFragment_ViewBinding implements Unbinder {
  private AccountFragment target;

  private View upgradeView;
  private View restoreView;
  private View redeemView;

  public AccountFragment_ViewBinding(final AccountFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.account_toolbar, "field 'toolbar'", Toolbar.class);
    target.accountType = Utils.findRequiredViewAsType(source, R.id.account_text_type, "field 'accountType'", TextView.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.account_text_username, "field 'username'", TextView.class);
    target.devices = Utils.findRequiredViewAsType(source, R.id.account_text_devices, "field 'devices'", TextView.class);
    target.validTo = Utils.findRequiredViewAsType(source, R.id.account_text_valid, "field 'validTo'", TextView.class);
    target.license = Utils.findRequiredViewAsType(source, R.id.account_text_license, "field 'license'", TextView.class);
    target.usernameBtn = Utils.findRequiredViewAsType(source, R.id.account_cta_username, "field 'usernameBtn'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.account_cta_type, "field 'upgradeBtn' and method 'upgradeToElite'");
    target.upgradeBtn = Utils.castView(view, R.id.account_cta_type, "field 'upgradeBtn'", TextView.class);
    upgradeView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap does not start two
    // upgrade flows.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.upgradeToElite();
      }
    });
    view = Utils.findRequiredView(source, R.id.account_cta_valid, "field 'restoreBtn' and method 'restorePurchase'");
    // restoreBtn is a plain View field, so no cast is needed here.
    target.restoreBtn = view;
    restoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.restorePurchase();
      }
    });
    // The license button gets a click handler but has no field on the fragment.
    view = Utils.findRequiredView(source, R.id.account_cta_license, "method 'redeemLicense'");
    redeemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.redeemLicense();
      }
    });
  }

  @Override
  public void unbind() {
    AccountFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment must not touch these views until a new binding fills the fields
    // again.
    target.toolbar = null;
    target.accountType = null;
    target.username = null;
    target.devices = null;
    target.validTo = null;
    target.license = null;
    target.usernameBtn = null;
    target.upgradeBtn = null;
    target.restoreBtn = null;

    // The listeners are removed because each anonymous listener holds a reference to the fragment.
    upgradeView.setOnClickListener(null);
    upgradeView = null;
    restoreView.setOnClickListener(null);
    restoreView = null;
    redeemView.setOnClickListener(null);
    redeemView = null;
  }
}
