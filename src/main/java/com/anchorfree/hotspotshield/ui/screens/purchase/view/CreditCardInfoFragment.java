/*
 * Renders the card payment form for one subscription plan and serves as the PurchaseView of a
 * CreditCardInfoPresenter. newInstance puts the plan and an optional address layout into the
 * fragment arguments, and getFormData and getFormType read them back. Text watchers on the card
 * number and expiry fields reformat input as it is typed, and they move focus onward once the
 * presenter accepts the value; focus listeners and the show*Error methods put messages on the
 * TextInputLayouts. The presenter chooses which address fields are visible through showShortForm,
 * showZipForm, showAddressFields and the US/non-US toggles, and stateHidden remembers the state
 * picker's setting between those calls.
 */
package com.anchorfree.hotspotshield.ui.screens.purchase.view;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnFocusChange;

import com.anchorfree.eliteapi.data.AddressFormat;
import com.anchorfree.eliteapi.data.PurchaseStatus;
import com.anchorfree.hotspotshield.billing.SubscriptionPlan;
import com.anchorfree.hotspotshield.common.Dialogs;
import com.anchorfree.hotspotshield.common.Preconditions;
import com.anchorfree.hotspotshield.common.SimpleTextWatcher;
import com.anchorfree.hotspotshield.common.log.Log2;
import com.anchorfree.hotspotshield.common.mvp.BaseMvpFragment;
import com.anchorfree.hotspotshield.ui.screens.purchase.di.PurchaseSubcomponent;
import com.anchorfree.hotspotshield.ui.screens.purchase.presenter.CreditCardInfoPresenter;
import androidx.transition.ChangeBounds;
import androidx.transition.Fade;
import androidx.transition.Transition;
import androidx.transition.TransitionListenerAdapter;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;
import com.google.android.material.textfield.TextInputLayout;

import hssb.android.free.app.R;

import java.util.List;

public class CreditCardInfoFragment extends BaseMvpFragment<PurchaseView, CreditCardInfoPresenter> implements PurchaseView {

    @BindView(R.id.terms_of_service_text_view)
    TextView termsOfServiceTextView;
    @BindView(R.id.zip_text_edit)
    EditText zipEditText;
    @BindView(R.id.zip_text_layout)
    TextInputLayout zipInputLayout;
    @BindView(R.id.plan_name_text_view)
    TextView planNameTextView;
    @BindView(R.id.price_per_month_text_view)
    TextView pricePerMonthTextView;
    @BindView(R.id.total_price_text_view)
    TextView totalPriceTextView;
    @BindView(R.id.saving_text_view)
    TextView savingTextView;
    @BindView(R.id.enter_billing_address_text_view)
    TextView enterBillingAddressTextView;
    @BindView(R.id.submit_btn)
    Button submitButton;
    @BindView(R.id.name_on_card_text_edit)
    EditText nameOnCardEditText;
    @BindView(R.id.name_on_card_text_layout)
    TextInputLayout nameOnCardInputLayout;
    @BindView(R.id.card_number_text_edit)
    EditText cardNumberEditText;
    @BindView(R.id.card_number_text_layout)
    TextInputLayout cardNumberInputLayout;
    @BindView(R.id.expiration_date_text_edit)
    EditText expirationDateEditText;
    @BindView(R.id.expiration_date_text_layout)
    TextInputLayout expirationDateInputLayout;
    @BindView(R.id.cvv_text_edit)
    EditText cvvEditText;
    @BindView(R.id.cvv_text_layout)
    TextInputLayout cvvInputLayout;
    @BindView(R.id.email_text_edit)
    EditText emailEditText;
    @BindView(R.id.email_text_layout)
    TextInputLayout emailInputLayout;
    @BindView(R.id.street_address_text_edit)
    EditText streetAddressEditText;
    @BindView(R.id.street_address_text_layout)
    TextInputLayout streetAddressInputLayout;
    @BindView(R.id.city_text_edit)
    EditText cityEditText;
    @BindView(R.id.city_text_layout)
    TextInputLayout cityInputLayout;
    @BindView(R.id.state_spinner)
    Spinner stateSpinner;
    @BindView(R.id.state_layout)
    View stateLayout;
    @BindView(R.id.country_spinner)
    Spinner countrySpinner;
    @BindView(R.id.county_layout)
    View countryLayout;
    @BindView(R.id.content_view)
    ScrollView scrollView;
    @BindView(R.id.trial_banner)
    View trialBanner;
    @BindView(R.id.trial_title_text_view)
    TextView trialTitle;
    @BindView(R.id.trial_subtitle_text_view)
    TextView trialSubtitle;
    @BindView(R.id.space_after_zip_code)
    View spaceAfterZipCode;

    /**
     * Set in setupFragment and read by createPresenter, so the subcomponent must be obtained
     * before the presenter is created.
     */
    private PurchaseSubcomponent presenterComponent;
    /**
     * True while the state picker should stay hidden, which showNonUsFields sets.
     * showAddressFields reads it, so showing the address block again does not bring back the state
     * picker after a non-US selection.
     */
    private boolean stateHidden = false;

    /**
     * Stores the plan as a Parcelable and the address format as its enum ordinal. A null format
     * leaves the key out, which getFormType later reports as null. Because the ordinal is stored,
     * reordering the AddressFormat constants changes how saved arguments are read.
     */
    public static CreditCardInfoFragment newInstance(@NonNull SubscriptionPlan subscriptionPlan, AddressFormat addressFormat) {
        CreditCardInfoFragment fragment = new CreditCardInfoFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable("SUBSCRIPTION_PLAN", subscriptionPlan);
        if (addressFormat != null) {
            arguments.putInt("ADDRESS_FORMAT", addressFormat.ordinal());
        }
        fragment.setArguments(arguments);
        return fragment;
    }

    @NonNull
    @Override
    public SubscriptionPlan getFormData() {
        // Both the arguments bundle and the plan go through Preconditions.checkNotNull, so callers
        // depend on the fragment having been built through newInstance.
        Bundle arguments = getArguments();
        Preconditions.checkNotNull(arguments);
        SubscriptionPlan plan = arguments.getParcelable("SUBSCRIPTION_PLAN");
        Preconditions.checkNotNull(plan);
        return plan;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_credit_card, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The billing-address heading starts hidden; only showAddressFields(true) shows it again,
        // inside its animated transition.
        enterBillingAddressTextView.setVisibility(View.GONE);

        // US state names come from a resource array and fill the spinner once here, while the
        // country list arrives later through showCountries.
        ArrayAdapter<CharSequence> stateAdapter = ArrayAdapter.createFromResource(
                stateSpinner.getContext(),
                R.array.us_states_array,
                android.R.layout.simple_spinner_item
        );
        stateAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        stateSpinner.setAdapter(stateAdapter);

        // Each country selection is reported to the presenter as the selected item's text.
        countrySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                getPresenter().updateCountryFields(parent.getSelectedItem().toString());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) { }
        });

        // The terms string is formatted with the submit button's label as it stands at this
        // moment, then parsed as HTML; LinkMovementMethod makes the links in it respond to taps.
        String agreeToTerms = getString(R.string.screen_credit_card_terms_of_service, submitButton.getText());
        termsOfServiceTextView.setText(Html.fromHtml(agreeToTerms));
        termsOfServiceTextView.setMovementMethod(LinkMovementMethod.getInstance());

        cardNumberEditText.addTextChangedListener(new SimpleTextWatcher() {
            // Text before the current edit; a shorter result in afterTextChanged marks the edit as
            // a deletion.
            private String previousText = "";
            // Set while afterTextChanged edits the Editable itself. Those edits re-enter the
            // watcher, and the flag makes the nested calls return at once instead of formatting
            // again.
            private boolean isFormatting = false;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                super.beforeTextChanged(s, start, count, after);
                previousText = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (isFormatting || s.length() == 0) {
                    // Skip our own edits and empty input
                    return;
                }

                isFormatting = true;

                try {
                    // Backspace handling removes grouping spaces along with the digits next to
                    // them. Deleting '5' from "1234 5" leaves "1234 ", whose trailing space is
                    // removed to give "1234". Deleting the space from "1234 " leaves "1234";
                    // because the old text ended in a space, the '4' is removed too, giving "123".
                    if (s.length() < previousText.length()) {
                        // Deleting
                        if (s.charAt(s.length() - 1) == ' ') {
                            // Delete trailing space
                            s.delete(s.length() - 1, s.length());
                        } else if (previousText.length() - s.length() == 1 &&
                                previousText.charAt(previousText.length() - 1) == ' ') {
                            // Delete the char before the removed space
                            s.delete(s.length() - 1, s.length());
                        }
                    } else {
                        // Adding
                        for (int i = 4; i <= Math.min(s.length(), 16); i += 5) {
                            // Spaces belong at indexes 4, 9 and 14, giving groups of four. The
                            // loop bound is recomputed after each insert and stops past 16, so no
                            // space follows the fourth group. A space is appended when the text
                            // ends exactly at a slot, and inserted when a digit sits in one.
                            // Pasting "12345678" gives "1234 5678", and then "1234 5678 ".
                            String sToString = s.toString();
                            if (sToString.length() == i || sToString.charAt(i) != ' ') {
                                s.insert(i, " ");
                            }
                        }
                    }

                    // Once the presenter accepts the formatted number, focus moves to the expiry
                    // field.
                    if (getPresenter().validateCardNumber(s.toString())) {
                        expirationDateEditText.requestFocus();
                    }
                } finally {
                    // Reset in finally so that an exception during formatting does not leave the
                    // watcher disabled.
                    isFormatting = false;
                }
            }
        });

        expirationDateEditText.addTextChangedListener(new SimpleTextWatcher() {
            // Same previous-text tracking and re-entrancy guard as the card number watcher.
            private String previousText = "";
            private boolean isFormatting = false;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                super.beforeTextChanged(s, start, count, after);
                previousText = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (isFormatting || s.length() == 0) {
                    // Skip our own edits and empty input
                    return;
                }

                isFormatting = true;
                try {
                    // When a deletion leaves the slash at index 2, one more trailing character is
                    // dropped: backspacing "12/3" gives "12/", which is cut to "12".
                    if (s.length() < previousText.length()) {
                        // Deleting
                        if (s.length() >= 3 && s.charAt(2) == '/') {
                            // Remove the last character as well
                            s.delete(s.length() - 1, s.length());
                        }
                    } else {
                        // Adding
                        int slashPosition = s.toString().indexOf('/');
                        // Any slash not at index 2 is removed before the month/year split is
                        // rebuilt.
                        while (slashPosition != -1 && slashPosition != 2) {
                            s.delete(slashPosition, slashPosition + 1);
                            slashPosition = s.toString().indexOf('/');
                        }

                        // A single first digit from 2 to 9 is zero-padded: "3" becomes "03", and
                        // then "03/" below. A non-digit makes parseInt throw, and the catch below
                        // handles it.
                        if (s.length() == 1 && Integer.parseInt(s.toString()) > 1) {
                            s.insert(0, "0");
                        }

                        // The slash goes in after two characters, either when exactly two are
                        // present or when longer text lacks it at index 2. Five characters without
                        // a slash are first cut to four, so pasting "12345" becomes "1234" and
                        // then "12/34".
                        if (s.length() == 2 || (s.length() > 2 && s.toString().charAt(2) != '/')) {
                            if (s.length() == 5) {
                                s.delete(4, s.length());
                            }

                            s.insert(2, "/");
                        }
                    }

                    // A valid expiry moves focus on to the CVV field.
                    if (getPresenter().validateExpiry(s.toString())) {
                        cvvEditText.requestFocus();
                    }
                } catch (NumberFormatException e) {
                    Log2.warning("CreditCardInfoFragment", e.getMessage());
                    s.clear();
                } finally {
                    isFormatting = false;
                }
            }
        });

        // Pressing Next on the city field goes to the country spinner rather than to another text
        // field.
        cityEditText.setOnEditorActionListener(createEditorActionListener(countrySpinner));
    }

    @Override
    public void setFormData(@NonNull SubscriptionPlanViewModel viewModel) {
        String savings = viewModel.getSavings();
        // An empty savings string hides the line; otherwise the value is shown inside the "you
        // save" string.
        if (savings.isEmpty()) {
            savingTextView.setVisibility(View.GONE);
        } else {
            savingTextView.setVisibility(View.VISIBLE);
            savingTextView.setText(getString(R.string.screen_credit_card_you_save, savings));
        }

        String pricePerMonth = getString(R.string.screen_credit_card_per_month, viewModel.getPricePerMonth());
        // Trial plans show the trial banner and rebuild every price label around the trial
        // duration. The monthly price appears only as the amount charged after the trial, and the
        // submit button takes a start-trial label.
        if (viewModel.isTrial()) {
            trialBanner.setVisibility(View.VISIBLE);
            trialTitle.setText(
                    getString(
                            R.string.screen_credit_card_trial_title,
                            viewModel.getTrialDuration()
                    )
            );

            trialSubtitle.setText(
                    getString(
                            R.string.screen_credit_card_trial_subtitle,
                            getString(R.string.premium_plan_name),
                            viewModel.getPricePerMonth()
                    )
            );
            planNameTextView.setText(getString(R.string.screen_credit_card_free_trial, viewModel.getPlanName()));
            pricePerMonthTextView.setText(getString(R.string.screen_credit_card_free_for_x_days, viewModel.getTrialDuration()));
            totalPriceTextView.setText(getString(R.string.screen_credit_card_then_x_per_month, pricePerMonth));
            submitButton.setText(getString(R.string.screen_credit_card_start_trial_now_btn, viewModel.getPlanName()));
        } else {
            // Regular plans show the plan name, monthly price and total price directly.
            planNameTextView.setText(viewModel.getPlanName());
            pricePerMonthTextView.setText(pricePerMonth);
            totalPriceTextView.setText(getString(R.string.screen_credit_card_total_price, viewModel.getTotalPrice()));
            submitButton.setText(getString(R.string.screen_credit_card_submit_btn));
        }
    }

    @Override
    public void showShortForm() {
        // Card-only layout: every address field, including zip and country, is hidden.
        streetAddressInputLayout.setVisibility(View.GONE);
        cityInputLayout.setVisibility(View.GONE);
        stateLayout.setVisibility(View.GONE);
        zipInputLayout.setVisibility(View.GONE);
        spaceAfterZipCode.setVisibility(View.GONE);
        countryLayout.setVisibility(View.GONE);
    }

    @Override
    public void showZipForm() {
        // Among the address fields, only the zip field and the spacer after it stay visible.
        streetAddressInputLayout.setVisibility(View.GONE);
        cityInputLayout.setVisibility(View.GONE);
        stateLayout.setVisibility(View.GONE);
        zipInputLayout.setVisibility(View.VISIBLE);
        spaceAfterZipCode.setVisibility(View.VISIBLE);
        countryLayout.setVisibility(View.GONE);
    }

    @Override
    public void showAddressFields(boolean countryVisible) {
        // With countryVisible true the change is animated. Fade-in, bounds change and fade-out run
        // together, since ordering 0 is TransitionSet.ORDERING_TOGETHER. When the transition ends,
        // the view scrolls to the billing heading and focuses the street field.
        // beginDelayedTransition has to run before the visibility changes below so that the
        // transition captures them.
        if (countryVisible) {
            TransitionSet set = new TransitionSet();
            set.setOrdering(0);

            set.addTransition(new Fade(Fade.IN)).addTransition(new ChangeBounds()).addTransition(new Fade(Fade.OUT));

            set.addListener(new TransitionListenerAdapter() {
                @Override
                public void onTransitionEnd(@NonNull Transition transition) {
                    scrollView.smoothScrollTo(0, enterBillingAddressTextView.getTop());
                    streetAddressEditText.requestFocus();
                }
            });

            TransitionManager.beginDelayedTransition(scrollView, set);

            enterBillingAddressTextView.setVisibility(View.VISIBLE);
        }

        streetAddressInputLayout.setVisibility(View.VISIBLE);
        cityInputLayout.setVisibility(View.VISIBLE);
        // The state picker follows stateHidden, so an earlier non-US selection keeps it hidden.
        stateLayout.setVisibility(stateHidden ? View.GONE : View.VISIBLE);
        zipInputLayout.setVisibility(View.VISIBLE);
        // The zip spacer is shown only in the zip-only layout.
        spaceAfterZipCode.setVisibility(View.GONE);
        countryLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Binds the target view into an editor-action listener that calls onEditorAction.
     */
    private TextView.OnEditorActionListener createEditorActionListener(@NonNull View view) {
        return (textView, actionId, keyEvent) ->
                CreditCardInfoFragment.this.onEditorAction(view, textView, actionId, keyEvent);
    }

    private boolean onEditorAction(@NonNull View view,
                                   @NonNull TextView textView,
                                   int actionId,
                                   @Nullable KeyEvent keyEvent) {
        // On Next, the target takes focus as if touched and is clicked, which opens a spinner's
        // choices, and then the keyboard is hidden. True is returned for every action id, so the
        // default IME handling never runs for fields using this listener.
        if (actionId == EditorInfo.IME_ACTION_NEXT) {
            view.requestFocusFromTouch();
            view.performClick();
            hideKeyboard();
        }

        return true;
    }

    @Override
    public String getCardNumber() {
        // Returns the displayed text, including the grouping spaces the watcher inserts.
        return cardNumberEditText.getText().toString();
    }

    @Override
    public String getCardHolderName() {
        return nameOnCardEditText.getText().toString();
    }

    @Override
    public String getExpiry() {
        // Returned as displayed, with the slash the watcher placed at index 2.
        return expirationDateEditText.getText().toString();
    }

    @Override
    public String getCvn() {
        return cvvEditText.getText().toString();
    }

    @Override
    public String getEmail() {
        return emailEditText.getText().toString();
    }

    @Override
    public String getZip() {
        return zipEditText.getText().toString();
    }

    @Override
    public String getAddress() {
        return streetAddressEditText.getText().toString();
    }

    @Override
    public String getCity() {
        return cityEditText.getText().toString();
    }

    @Override
    public String getCountry() {
        // Both spinner getters return the selected item's text, whether or not the layout holding
        // the spinner is visible.
        return countrySpinner.getSelectedItem().toString();
    }

    @Override
    public String getState() {
        return stateSpinner.getSelectedItem().toString();
    }

    @OnFocusChange
    @SuppressWarnings("unused")
    void onFocusChange(EditText editText, boolean hasFocus) {
        // Gaining focus clears the error on the field's enclosing TextInputLayout, so an earlier
        // message goes away when the field is edited again.
        if (hasFocus) {
            TextInputLayout parent = findInputLayout(editText);
            if (parent != null) {
                parent.setError(null);
            }
        }
    }

    /**
     * Walks up the parent chain instead of taking the direct parent, since the EditText may sit
     * inside intermediate containers. Returns null when no TextInputLayout encloses the field.
     */
    private TextInputLayout findInputLayout(EditText editText) {
        ViewParent parent = editText.getParent();
        while (parent != null && !(parent instanceof TextInputLayout)) {
            parent = parent.getParent();
        }
        return (TextInputLayout) parent;
    }

    @OnFocusChange
    @SuppressWarnings("unused")
    void onCardNumberEditTextFocusChange(boolean hasFocus) {
        // Checks the number when the field loses focus. An empty field gets no error here;
        // showCardNumberError handles the required-field case.
        if (!hasFocus) {
            String cardNumber = cardNumberEditText.getText().toString();
            if (cardNumber.length() > 0 && !getPresenter().validateCardNumber(cardNumber)) {
                cardNumberInputLayout.setError(getString(R.string.screen_credit_card_invalid_number));
            } else {
                cardNumberInputLayout.setError(null);
            }
        }
    }

    @OnFocusChange
    @SuppressWarnings("unused")
    void onExpirationDateEditTextFocusChange(boolean hasFocus) {
        // Same loss-of-focus check for the expiry; an empty value clears any error.
        if (!hasFocus) {
            String expirationDate = expirationDateEditText.getText().toString();
            if (expirationDate.length() > 0 && !getPresenter().validateExpiry(expirationDate)) {
                expirationDateInputLayout.setError(getString(R.string.screen_credit_card_invalid_date));
            } else {
                expirationDateInputLayout.setError(null);
            }
        }
    }

    @Override
    public void showNameError() {
        // Each show*Error method chooses between two messages: required-field when the text is
        // empty, and invalid-input otherwise. The card number uses its own invalid-number text
        // instead.
        if (nameOnCardEditText.getText().toString().isEmpty()) {
            nameOnCardInputLayout.setError(getString(R.string.screen_credit_card_required_field));
        } else {
            nameOnCardInputLayout.setError(getString(R.string.screen_credit_card_invalid_input));
        }
    }

    @Override
    public void showCardNumberError() {
        if (cardNumberEditText.getText().toString().isEmpty()) {
            cardNumberInputLayout.setError(getString(R.string.screen_credit_card_required_field));
        } else {
            cardNumberInputLayout.setError(getString(R.string.screen_credit_card_invalid_number));
        }
    }

    @Override
    public void showExpiryError() {
        if (expirationDateEditText.getText().toString().isEmpty()) {
            expirationDateInputLayout.setError(getString(R.string.screen_credit_card_required_field));
        } else {
            expirationDateInputLayout.setError(getString(R.string.screen_credit_card_invalid_input));
        }
    }

    @Override
    public void showCvnError() {
        if (cvvEditText.getText().toString().isEmpty()) {
            cvvInputLayout.setError(getString(R.string.screen_credit_card_required_field));
        } else {
            cvvInputLayout.setError(getString(R.string.screen_credit_card_invalid_input));
        }
    }

    @Override
    public void showEmailError() {
        if (emailEditText.getText().toString().isEmpty()) {
            emailInputLayout.setError(getString(R.string.screen_credit_card_required_field));
        } else {
            emailInputLayout.setError(getString(R.string.screen_credit_card_invalid_input));
        }
    }

    @Override
    public void showZipError() {
        if (zipEditText.getText().toString().isEmpty()) {
            zipInputLayout.setError(getString(R.string.screen_credit_card_required_field));
        } else {
            zipInputLayout.setError(getString(R.string.screen_credit_card_invalid_input));
        }
    }

    @Override
    public void showAddressError() {
        if (streetAddressEditText.getText().toString().isEmpty()) {
            streetAddressInputLayout.setError(getString(R.string.screen_credit_card_required_field));
        } else {
            streetAddressInputLayout.setError(getString(R.string.screen_credit_card_invalid_input));
        }
    }

    @Override
    public void showCityError() {
        if (cityEditText.getText().toString().isEmpty()) {
            cityInputLayout.setError(getString(R.string.screen_credit_card_required_field));
        } else {
            cityInputLayout.setError(getString(R.string.screen_credit_card_invalid_input));
        }
    }

    @Override
    public void hideErrors() {
        // Clears errors on the eight text layouts; the spinners carry no error state.
        nameOnCardInputLayout.setError(null);
        cardNumberInputLayout.setError(null);
        expirationDateInputLayout.setError(null);
        cvvInputLayout.setError(null);
        emailInputLayout.setError(null);
        zipInputLayout.setError(null);
        streetAddressInputLayout.setError(null);
        cityInputLayout.setError(null);
    }

    @OnClick
    void onCvvInfoClicked() {
        // Opens the CVV explanation dialog through the base class's dialog presenter.
        getDialogPresenter().show(Dialogs.billingCvvInfoDialog());
    }

    @Override
    public void showUsFields() {
        // Returns early when the state picker is already allowed, so repeated US selections change
        // nothing.
        if (!stateHidden) {
            return;
        }

        // The flag is updated even when no animation runs here, so a later showAddressFields call
        // applies it.
        stateHidden = false;

        // Visibility changes here, animated, only while the country spinner reports VISIBLE.
        if (countrySpinner.getVisibility() == View.VISIBLE) {
            TransitionManager.beginDelayedTransition(scrollView);

            stateLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showNonUsFields() {
        // Mirror of showUsFields: only the first non-US selection after a US one hides the state
        // picker.
        if (stateHidden) {
            return;
        }

        stateHidden = true;

        if (countrySpinner.getVisibility() == View.VISIBLE) {
            TransitionManager.beginDelayedTransition(scrollView);
            stateLayout.setVisibility(View.GONE);
        }
    }

    @Nullable
    @Override
    public AddressFormat getFormType() {
        Bundle arguments = getArguments();
        // Returns null when arguments are missing, when newInstance received no format (key
        // absent, so the default -1 is read), or when the stored ordinal is out of range.
        if (arguments == null) {
            return null;
        }

        int addressFormatId = arguments.getInt("ADDRESS_FORMAT", -1);
        AddressFormat[] values = AddressFormat.values();
        return addressFormatId >= 0 && addressFormatId < values.length ? values[addressFormatId] : null;
    }

    @OnClick
    @SuppressWarnings("unused")
    void onSubmitClicked() {
        // Submits for the plan stored in the arguments, identified by its id.
        getPresenter().submit(getFormData().getId());
    }

    @OnEditorAction
    @SuppressWarnings("unused")
    boolean onEmailAction() {
        // Any editor action on the email field submits the form and is consumed.
        onSubmitClicked();
        return true;
    }

    @Override
    protected void setupFragment() {
        // The host must be a PurchaseActivity; its purchase component supplies the subcomponent
        // stored for createPresenter.
        PurchaseActivity purchaseActivity = (PurchaseActivity) getActivity();
        Preconditions.checkNotNull(purchaseActivity);
        presenterComponent = purchaseActivity.getPurchaseComponent().purchaseSubcomponent();
    }

    @NonNull
    @Override
    public CreditCardInfoPresenter createPresenter() {
        // Depends on setupFragment having run first; presenterComponent is assigned nowhere else.
        return presenterComponent.builder();
    }

    @Override
    public void showCountries(@NonNull List<String> countries, int selectedCountriesIndex) {
        // Replaces the country adapter with the given names and selects the given index. The
        // selection change can fire the listener set in onViewCreated, which reports the country
        // to the presenter.
        ArrayAdapter<String> stateAdapter = new ArrayAdapter<>(
                countrySpinner.getContext(),
                android.R.layout.simple_spinner_item,
                countries
        );
        stateAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        countrySpinner.setAdapter(stateAdapter);
        countrySpinner.setSelection(selectedCountriesIndex);
    }

    @Override
    public void showCardIcon(@DrawableRes int icon) {
        Drawable cardIcon = null;
        // A resource id of 0 means no icon and clears the right-hand drawable. Any other id is
        // loaded through AppCompatResources before it is set.
        if (icon != 0) {
            cardIcon = AppCompatResources.getDrawable(cardNumberEditText.getContext(), icon);
        }
        cardNumberEditText.setCompoundDrawablesWithIntrinsicBounds(null, null, cardIcon, null);
    }

    public void onPaymentResult(@NonNull PurchaseStatus result) {
        // Every status reported here is passed unchanged to the presenter's handleError.
        getPresenter().handleError(result);
    }

    @Override
    public String getScreenName() {
        return "CreditCardInfoFragment";
    }

}
