/*
 * Binds the three image buttons of SelectPaymentMethodFragment and gives each a debouncing click
 * listener that calls the matching selection handler. Each button is looked up once with
 * findRequiredView and then cast, so the same view serves as both the field and the click source.
 * unbind undoes this and can succeed only once.
 */
package com.anchorfree.hotspotshield.ui.screens.purchase.view;

import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import hssb.android.free.app.R;

public class SelectPaymentMethodFragment_ViewBinding implements Unbinder {
  private SelectPaymentMethodFragment target;

  /**
   * This and the two fields below let unbind remove the listeners after the fragment's button
   * fields have been nulled.
   */
  private View playStoreView;

  private View creditCardView;

  private View payPalView;

  public SelectPaymentMethodFragment_ViewBinding(final SelectPaymentMethodFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.play_store_btn, "field 'playStoreButton' and method 'onPlayStoreSelected'");
    // castView throws when the view under this id is not an ImageButton, and names the field in
    // its message.
    target.playStoreButton = Utils.castView(view, R.id.play_store_btn, "field 'playStoreButton'", ImageButton.class);
    playStoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onPlayStoreSelected();
      }
    });
    view = Utils.findRequiredView(source, R.id.credit_card_btn, "field 'creditCardButton' and method 'onCreditCardSelected'");
    target.creditCardButton = Utils.castView(view, R.id.credit_card_btn, "field 'creditCardButton'", ImageButton.class);
    creditCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCreditCardSelected();
      }
    });
    // The id is spelled paypal_bnt; if the layout has no view with that id, findRequiredView
    // throws while binding.
    view = Utils.findRequiredView(source, R.id.paypal_bnt, "field 'payPalButton' and method 'onPayPalSelected'");
    target.payPalButton = Utils.castView(view, R.id.paypal_bnt, "field 'payPalButton'", ImageButton.class);
    payPalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onPayPalSelected();
      }
    });
  }

  @Override
  public void unbind() {
    SelectPaymentMethodFragment target = this.target;
    // Guards against a second unbind, since target is cleared right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.playStoreButton = null;
    target.creditCardButton = null;
    target.payPalButton = null;

    // Detaching each listener drops its captured reference to the fragment.
    playStoreView.setOnClickListener(null);
    playStoreView = null;
    creditCardView.setOnClickListener(null);
    creditCardView = null;
    payPalView.setOnClickListener(null);
    payPalView = null;
  }
}
