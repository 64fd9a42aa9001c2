/*
 * Connects a CreditCardInfoFragment to the views of its inflated layout, and later disconnects it.
 * The constructor looks up each required view by resource id, casts it to the type of the
 * fragment's field, stores it on the fragment, and installs focus, editor-action and click
 * listeners that forward events to fragment methods. Views that carry a listener are also kept in
 * this object's own fields. unbind may run once after construction: it nulls the fragment's view
 * fields and then removes every listener, so the views stop calling into the fragment and stop
 * holding it through the listeners.
 */
package com.anchorfree.hotspotshield.ui.screens.purchase.view;

import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

import hssb.android.free.app.R;

public class CreditCardInfoFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private CreditCardInfoFragment target;

  /**
   * This field and the nine below keep the views that got listeners, so unbind can still reach
   * them after the fragment's own fields have been nulled.
   */
  private View nameOnCardView;

  private View cardNumberView;

  private View expirationDateView;

  private View cvvView;

  private View streetAddressView;

  private View cityView;

  private View zipView;

  private View emailView;

  private View submitView;

  /**
   * The CVV info view has no matching fragment field, so this reference is unbind's only handle
   * for clearing its click listener.
   */
  private View cvvInfoView;

  /**
   * source is the root searched for every id. The quoted description strings name the field or
   * method in the error that Utils raises when a required view is missing or has the wrong type.
   */
  public CreditCardInfoFragment_ViewBinding(final CreditCardInfoFragment target, View source) {
    this.target = target;

    // Scratch variable reused for each view that needs both a fragment field and a listener.
    View view;
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'scrollView'", ScrollView.class);
    // Stored as a plain View with no cast, so any view type under this id satisfies the binding.
    target.trialBanner = Utils.findRequiredView(source, R.id.trial_banner, "field 'trialBanner'");
    target.trialTitle = Utils.findRequiredViewAsType(source, R.id.trial_title_text_view, "field 'trialTitle'", TextView.class);
    target.trialSubtitle = Utils.findRequiredViewAsType(source, R.id.trial_subtitle_text_view, "field 'trialSubtitle'", TextView.class);
    target.nameOnCardInputLayout = Utils.findRequiredViewAsType(source, R.id.name_on_card_text_layout, "field 'nameOnCardInputLayout'", TextInputLayout.class);
    // Two-step lookup: the uncast View is kept for listener registration and for nameOnCardView,
    // while the cast EditText goes into the fragment field.
    view = Utils.findRequiredView(source, R.id.name_on_card_text_edit, "field 'nameOnCardEditText' and method 'onFocusChange'");
    target.nameOnCardEditText = Utils.castView(view, R.id.name_on_card_text_edit, "field 'nameOnCardEditText'", EditText.class);
    nameOnCardView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        // castParam casts the view whose focus changed to EditText before handing it on; p1 is
        // true when the view gains focus and false when it loses it.
        target.onFocusChange(Utils.castParam(p0, "onFocusChange", 0, "onFocusChange", 0, EditText.class), p1);
      }
    });
    target.cardNumberInputLayout = Utils.findRequiredViewAsType(source, R.id.card_number_text_layout, "field 'cardNumberInputLayout'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.card_number_text_edit, "field 'cardNumberEditText', method 'onFocusChange', and method 'onCardNumberEditTextFocusChange'");
    target.cardNumberEditText = Utils.castView(view, R.id.card_number_text_edit, "field 'cardNumberEditText'", EditText.class);
    cardNumberView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        // The card number field runs the shared focus handler first and then its own handler,
        // passing the same focus flag to both.
        target.onFocusChange(Utils.castParam(p0, "onFocusChange", 0, "onFocusChange", 0, EditText.class), p1);
        target.onCardNumberEditTextFocusChange(p1);
      }
    });
    target.expirationDateInputLayout = Utils.findRequiredViewAsType(source, R.id.expiration_date_text_layout, "field 'expirationDateInputLayout'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.expiration_date_text_edit, "field 'expirationDateEditText', method 'onFocusChange', and method 'onExpirationDateEditTextFocusChange'");
    target.expirationDateEditText = Utils.castView(view, R.id.expiration_date_text_edit, "field 'expirationDateEditText'", EditText.class);
    expirationDateView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        // As with the card number, the shared handler runs before the expiry-specific one on every
        // focus change.
        target.onFocusChange(Utils.castParam(p0, "onFocusChange", 0, "onFocusChange", 0, EditText.class), p1);
        target.onExpirationDateEditTextFocusChange(p1);
      }
    });
    target.cvvInputLayout = Utils.findRequiredViewAsType(source, R.id.cvv_text_layout, "field 'cvvInputLayout'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.cvv_text_edit, "field 'cvvEditText' and method 'onFocusChange'");
    target.cvvEditText = Utils.castView(view, R.id.cvv_text_edit, "field 'cvvEditText'", EditText.class);
    cvvView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChange(Utils.castParam(p0, "onFocusChange", 0, "onFocusChange", 0, EditText.class), p1);
      }
    });
    target.enterBillingAddressTextView = Utils.findRequiredViewAsType(source, R.id.enter_billing_address_text_view, "field 'enterBillingAddressTextView'", TextView.class);
    target.streetAddressInputLayout = Utils.findRequiredViewAsType(source, R.id.street_address_text_layout, "field 'streetAddressInputLayout'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.street_address_text_edit, "field 'streetAddressEditText' and method 'onFocusChange'");
    target.streetAddressEditText = Utils.castView(view, R.id.street_address_text_edit, "field 'streetAddressEditText'", EditText.class);
    streetAddressView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChange(Utils.castParam(p0, "onFocusChange", 0, "onFocusChange", 0, EditText.class), p1);
      }
    });
    target.cityInputLayout = Utils.findRequiredViewAsType(source, R.id.city_text_layout, "field 'cityInputLayout'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.city_text_edit, "field 'cityEditText' and method 'onFocusChange'");
    target.cityEditText = Utils.castView(view, R.id.city_text_edit, "field 'cityEditText'", EditText.class);
    cityView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChange(Utils.castParam(p0, "onFocusChange", 0, "onFocusChange", 0, EditText.class), p1);
      }
    });
    // Bound as a plain View, like trialBanner and spaceAfterZipCode, because only the base View
    // type is needed.
    target.stateLayout = Utils.findRequiredView(source, R.id.state_layout, "field 'stateLayout'");
    target.zipInputLayout = Utils.findRequiredViewAsType(source, R.id.zip_text_layout, "field 'zipInputLayout'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.zip_text_edit, "field 'zipEditText' and method 'onFocusChange'");
    target.zipEditText = Utils.castView(view, R.id.zip_text_edit, "field 'zipEditText'", EditText.class);
    zipView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChange(Utils.castParam(p0, "onFocusChange", 0, "onFocusChange", 0, EditText.class), p1);
      }
    });
    target.spaceAfterZipCode = Utils.findRequiredView(source, R.id.space_after_zip_code, "field 'spaceAfterZipCode'");
    target.emailInputLayout = Utils.findRequiredViewAsType(source, R.id.email_text_layout, "field 'emailInputLayout'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.email_text_edit, "field 'emailEditText', method 'onEmailAction', and method 'onFocusChange'");
    target.emailEditText = Utils.castView(view, R.id.email_text_edit, "field 'emailEditText'", EditText.class);
    // The email field is the only view here with two listener kinds, editor action and focus, and
    // unbind must clear both.
    emailView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // The action id and key event are ignored, so any IME action or Enter key reaches the same
        // method. Its boolean result tells the TextView whether the action was consumed.
        return target.onEmailAction();
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChange(Utils.castParam(p0, "onFocusChange", 0, "onFocusChange", 0, EditText.class), p1);
      }
    });
    target.planNameTextView = Utils.findRequiredViewAsType(source, R.id.plan_name_text_view, "field 'planNameTextView'", TextView.class);
    target.pricePerMonthTextView = Utils.findRequiredViewAsType(source, R.id.price_per_month_text_view, "field 'pricePerMonthTextView'", TextView.class);
    target.totalPriceTextView = Utils.findRequiredViewAsType(source, R.id.total_price_text_view, "field 'totalPriceTextView'", TextView.class);
    target.savingTextView = Utils.findRequiredViewAsType(source, R.id.saving_text_view, "field 'savingTextView'", TextView.class);
    target.countryLayout = Utils.findRequiredView(source, R.id.county_layout, "field 'countryLayout'");
    target.countrySpinner = Utils.findRequiredViewAsType(source, R.id.country_spinner, "field 'countrySpinner'", Spinner.class);
    target.stateSpinner = Utils.findRequiredViewAsType(source, R.id.state_spinner, "field 'stateSpinner'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submitButton' and method 'onSubmitClicked'");
    target.submitButton = Utils.castView(view, R.id.submit_btn, "field 'submitButton'", Button.class);
    submitView = view;
    // ButterKnife's debouncing listener drops a click that arrives before clicks are re-enabled on
    // the main thread, so a fast double tap calls onSubmitClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitClicked();
      }
    });
    target.termsOfServiceTextView = Utils.findRequiredViewAsType(source, R.id.terms_of_service_text_view, "field 'termsOfServiceTextView'", TextView.class);
    // This view is bound only for its click method and has no fragment field.
    view = Utils.findRequiredView(source, R.id.cvv_info_image_view, "method 'onCvvInfoClicked'");
    cvvInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCvvInfoClicked();
      }
    });
  }

  /**
   * Throws IllegalStateException on a second call. The target is copied to a local and cleared
   * first, so the clearing below still works on it.
   */
  @Override
  public void unbind() {
    CreditCardInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields lets the fragment drop its view references once its view is torn down.
    target.scrollView = null;
    target.trialBanner = null;
    target.trialTitle = null;
    target.trialSubtitle = null;
    target.nameOnCardInputLayout = null;
    target.nameOnCardEditText = null;
    target.cardNumberInputLayout = null;
    target.cardNumberEditText = null;
    target.expirationDateInputLayout = null;
    target.expirationDateEditText = null;
    target.cvvInputLayout = null;
    target.cvvEditText = null;
    target.enterBillingAddressTextView = null;
    target.streetAddressInputLayout = null;
    target.streetAddressEditText = null;
    target.cityInputLayout = null;
    target.cityEditText = null;
    target.stateLayout = null;
    target.zipInputLayout = null;
    target.zipEditText = null;
    target.spaceAfterZipCode = null;
    target.emailInputLayout = null;
    target.emailEditText = null;
    target.planNameTextView = null;
    target.pricePerMonthTextView = null;
    target.totalPriceTextView = null;
    target.savingTextView = null;
    target.countryLayout = null;
    target.countrySpinner = null;
    target.stateSpinner = null;
    target.submitButton = null;
    target.termsOfServiceTextView = null;

    // Listener removal goes through this object's own references, because the fragment's fields
    // were already nulled above.
    nameOnCardView.setOnFocusChangeListener(null);
    nameOnCardView = null;
    cardNumberView.setOnFocusChangeListener(null);
    cardNumberView = null;
    expirationDateView.setOnFocusChangeListener(null);
    expirationDateView = null;
    cvvView.setOnFocusChangeListener(null);
    cvvView = null;
    streetAddressView.setOnFocusChangeListener(null);
    streetAddressView = null;
    cityView.setOnFocusChangeListener(null);
    cityView = null;
    zipView.setOnFocusChangeListener(null);
    zipView = null;
    ((TextView) emailView).setOnEditorActionListener(null);
    // The editor-action listener on this same view was cleared just before, so both of its
    // listeners are gone before the reference is dropped.
    emailView.setOnFocusChangeListener(null);
    emailView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    cvvInfoView.setOnClickListener(null);
    cvvInfoView = null;
  }
}
