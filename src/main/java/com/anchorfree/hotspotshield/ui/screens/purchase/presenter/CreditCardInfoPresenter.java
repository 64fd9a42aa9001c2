/*
 * Drives a card payment form. On attach it loads the country list and the address form type and
 * shows them on the PurchaseView, keeping a name-to-country map and the current form type as
 * shared state. Validation checks the card number by type guess, length and Luhn, the expiry
 * against the month captured at construction, and the required fields that the form type selects.
 * submit validates, builds a CreditCardInfo whose address data fits the form type, hands it to
 * PurchaseRouter.startPurchase and tracks a button event. handleError maps a failed PurchaseStatus
 * back onto field errors or router screens, and submit needs showCountries to have filled the map.
 */
package com.anchorfree.hotspotshield.ui.screens.purchase.presenter;

import android.text.TextUtils;
import android.util.Patterns;

import com.anchorfree.eliteapi.data.AddressFormat;
import com.anchorfree.eliteapi.data.BillingAddress;
import com.anchorfree.eliteapi.data.CreditCardInfo;
import com.anchorfree.eliteapi.data.PurchaseStatus;
import com.anchorfree.hotspotshield.common.AppSchedulers;
import com.anchorfree.hotspotshield.common.LuhnValidator;
import com.anchorfree.hotspotshield.common.Preconditions;
import com.anchorfree.hotspotshield.common.location.LocationSource;
import com.anchorfree.hotspotshield.common.log.Log2;
import com.anchorfree.hotspotshield.common.mvp.BasePresenter;
import com.anchorfree.hotspotshield.repository.ConfigRepository2;
import com.anchorfree.hotspotshield.repository.CountryInfo;
import com.anchorfree.hotspotshield.repository.CountryRepository;
import com.anchorfree.hotspotshield.repository.UserAccountRepository;
import com.anchorfree.hotspotshield.tracking.Tracker2;
import com.anchorfree.hotspotshield.tracking.events.ButtonClickEvent;
import com.anchorfree.hotspotshield.ui.screens.purchase.routing.PurchaseRouter;
import com.anchorfree.hotspotshield.ui.screens.purchase.view.PurchaseView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class CreditCardInfoPresenter extends BasePresenter<PurchaseView> {
    private static final String TAG = "CreditCardInfoPresenter";

    /**
     * Keyed by display name, not code; filled by showCountries and read by submit and
     * updateCountryFields to turn the selected name back into a country code.
     */
    private Map<String, CountryInfo> countries = new HashMap<>();

    /**
     * Starts as LONG_FORM until the view or the config supplies a type; it decides which fields
     * validateForm requires and what address data submit sends, and handleError can switch it back
     * to LONG_FORM.
     */
    private AddressFormat formType = AddressFormat.LONG_FORM;

    private final CountryRepository profileRepository;
    private final LocationSource countryProvider;
    private final ConfigRepository2 configRepository;
    private final PurchaseRouter purchaseRouter;
    private final UserAccountRepository addressRepository;
    private final SubscriptionPlanMapper formBuilder;
    /**
     * Together with currentMonth, fixed once in the constructor, so expiry checks use the month in
     * which the presenter was created.
     */
    private final int currentYearShort;
    private final int currentMonth;
    private final Tracker2 tracker;
    private final AppSchedulers schedulers;

    /**
     * Routes every attach through attachPurchaseView so the base attach and the form setup always
     * run together.
     */
    @Override
    public void attachView(PurchaseView view) {
        attachPurchaseView(view);
    }

    @Inject
    public CreditCardInfoPresenter(ConfigRepository2 configRepository, CountryRepository profileRepository,
                            LocationSource countryProvider, PurchaseRouter purchaseRouter, UserAccountRepository addressRepository,
                            SubscriptionPlanMapper formBuilder, Tracker2 tracker, AppSchedulers appSchedulers) {
        this.profileRepository = profileRepository;
        this.countryProvider = countryProvider;
        this.configRepository = configRepository;
        this.purchaseRouter = purchaseRouter;
        this.addressRepository = addressRepository;
        this.formBuilder = formBuilder;
        this.tracker = tracker;
        this.schedulers = appSchedulers;
        Calendar calendar = GregorianCalendar.getInstance();
        // The two-digit year matches the YY part of an MM/YY expiry, e.g. 2031 gives 31;
        // Calendar.MONTH counts from 0, so adding 1 gives 1 for January to compare with MM.
        currentYearShort = calendar.get(Calendar.YEAR) - 2000;
        currentMonth = calendar.get(Calendar.MONTH) + 1;
    }

    public void attachPurchaseView(PurchaseView view) {
        super.attachView(view);
        // The view's form data is passed through formBuilder.map with a null second argument and
        // written back before the country and form-type loads start.
        view.setFormData(formBuilder.map(view.getFormData(), null));
        // Despite its name, this starts the asynchronous country load rather than clearing
        // anything.
        clearDisposables();
        AddressFormat addressFormat = view.getFormType();
        // A form type already held by the view wins. Only null triggers the config fetch, and
        // until its result arrives on the main scheduler formType keeps its prior value, LONG_FORM
        // on the first attach.
        if (addressFormat == null) {
            addDisposable(configRepository
                    .creditCardAddressFormat()
                    .subscribeOn(schedulers.getIoScheduler())
                    .observeOn(schedulers.getMainScheduler())
                    .subscribe(this::applyFormType)
            );
        } else {
            applyFormType(addressFormat);
        }
    }

    /**
     * Loads countries on the IO scheduler, keys them by code with toMap and delivers the map to
     * showCountries on the main scheduler; the subscription is registered with addDisposable.
     */
    private void clearDisposables() {
        addDisposable(profileRepository.getCountries()
                .toMap(CountryInfo::getCode)
                .subscribeOn(schedulers.getIoScheduler())
                .observeOn(schedulers.getMainScheduler())
                .subscribe(this::showCountries));
    }

    /**
     * The incoming map is keyed by code, so the device's country code from countryProvider looks
     * up the current country directly. If there is no match, index 0 is preselected.
     * this.countries is filled even with no view attached so that later lookups by name still
     * work, and a repeated name keeps the last country.
     */
    private void showCountries(Map<String, CountryInfo> countries) {
        PurchaseView view = getView();
        List<String> countryNames = new ArrayList<>(countries.size());
        for (CountryInfo country : countries.values()) {
            countryNames.add(country.getName());
            this.countries.put(country.getName(), country);
        }
        // Sorting comes before binarySearch, which needs a sorted list to find the current
        // country's name.
        Collections.sort(countryNames);
        CountryInfo currentCountry = countries.get(countryProvider.getCountryCode());
        int selectedCountryIndex = currentCountry != null ? Collections.binarySearch(countryNames, currentCountry.getName()) : 0;
        // binarySearch yields a negative index when the name is missing
        selectedCountryIndex = Math.max(selectedCountryIndex, 0);
        if (view != null) {
            view.showCountries(countryNames, selectedCountryIndex);
            // The US or non-US field switch only runs when the current country is known; otherwise
            // the view keeps its current fields.
            if (currentCountry != null) {
                updateCountryFields(currentCountry.getName());
            }
        }
    }

    /**
     * Stores the type even with no view so that validation and submit still follow it. LONG_FORM
     * calls showAddressFields(false), while handleError uses true. Any other enum value throws
     * IllegalArgumentException.
     */
    private void applyFormType(AddressFormat formType) {
        this.formType = formType;
        PurchaseView view = getView();
        if (view != null) {
            switch (this.formType) {
                case LONG_FORM:
                    view.showAddressFields(false);
                    break;
                case SHORT_FORM_WITH_ZIP:
                    view.showZipForm();
                    break;
                case SHORT_FORM:
                    view.showShortForm();
                    break;
                default:
                    throw new IllegalArgumentException("Unknown form type:" + formType);
            }
        }
    }

    private boolean isNotEmptyName(String cardHolderName) {
        return !cardHolderName.isEmpty();
    }

    public boolean validateCardNumber(String ccNumber) {
        // Spaces are stripped first, so "1234 5678" is checked as "12345678".
        String cc = ccNumber.replace(" ", "");

        CardType cardType = CardType.guessCardType(cc);
        // An unrecognised type returns false with no icon shown; a recognised type updates the
        // icon even if the length or Luhn check below then fails. validateForm calls this too, so
        // each submit refreshes the icon.
        if (cardType != null) {
            PurchaseView view = getView();
            if (view != null) {
                view.showCardIcon(cardType.getIcon());
            }
        } else {
            return false;
        }
        return cardType.isValidLength(cc.length()) && LuhnValidator.isValid(cc);
    }

    /**
     * Valid when the expiry year is after the current short year, or equal to it with the month at
     * or after currentMonth, and the month is within 1 to 12. With currentYearShort 30 and
     * currentMonth 6, "05/30" fails, "06/30" and "01/31" pass, and "13/31" fails the month range.
     */
    public boolean validateExpiry(String expiry) {
        int[] monthYear = parseExpiry(expiry);
        if (monthYear.length == 0) {
            return false;
        }
        int expMonth = monthYear[0];
        int expYear = monthYear[1];

        return expYear >= currentYearShort && (expYear != currentYearShort || expMonth >= currentMonth) && expMonth >= 1 && expMonth <= 12;
    }

    private boolean isNotEmptyCvn(String cvn) {
        return !cvn.isEmpty();
    }

    private boolean isNotEmptyAddress(String address) {
        return !address.isEmpty();
    }

    private boolean isNotEmptyCity(String city) {
        return !city.isEmpty();
    }

    private boolean isNotEmptyZip(String zip) {
        return !zip.isEmpty();
    }

    /**
     * TextUtils.isEmpty treats null as empty, so a null email is reported as invalid before the
     * pattern runs.
     */
    private boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Returns {month, year} or an empty array: "12/31" gives {12, 31}; "1231", or "12/" (split
     * drops trailing empty strings), yields one part and so an empty array; "ab/31" hits
     * NumberFormatException and also gives an empty array. Ranges are left to validateExpiry, and
     * callers must check the length before indexing.
     */
    private int[] parseExpiry(String expiry) {
        String[] monthYearStr = expiry.split("/");
        if (monthYearStr.length != 2) {
            return new int[0];
        }
        int monthYear[];
        try {
            monthYear = new int[]{Integer.parseInt(monthYearStr[0]), Integer.parseInt(monthYearStr[1])};
        } catch (NumberFormatException e) {
            return new int[0];
        }
        return monthYear;
    }

    /**
     * Does nothing without a view. The tracking notes always carry country, email and form type,
     * gain an error object when validation fails, and are tracked whether or not a purchase
     * starts.
     */
    public void submit(String sku) {
        PurchaseView view = getView();
        if (view == null) {
            return;
        }
        ButtonClickEvent btnSubmit = new ButtonClickEvent("btn_submit", TAG);
        btnSubmit.setSku(sku);
        JSONObject extra = new JSONObject();
        putSafely(extra, "billing_country", view.getCountry());
        putSafely(extra, "email", view.getEmail());
        putSafely(extra, "form_type", formType.name());

        JSONObject errors = validateForm(view);

        if (errors == null) {
            view.hideErrors();
            // expiryDate has two elements here because a passing validateForm means validateExpiry
            // accepted it, and validateExpiry returns false on an empty parse.
            int[] expiryDate = parseExpiry(view.getExpiry());
            CreditCardInfo.Builder ccBuilder = CreditCardInfo.newBuilder()
                    .setCardHoldersName(view.getCardHolderName())
                    .setNumber(view.getCardNumber().replace(" ", ""))
                    .setExpirationMonth(expiryDate[0])
                    .setExpirationYear(2000 + expiryDate[1])
                    .setCvv(view.getCvn());
            // LONG_FORM sends a full billing address, with the selected country name converted to
            // its code through countries. SHORT_FORM_WITH_ZIP sends only the zip, and SHORT_FORM
            // sends no address data.
            if (formType == AddressFormat.LONG_FORM) {
                ccBuilder.setBillingAddress(
                        BillingAddress.newBuilder()
                                .setAddress(view.getAddress())
                                .setCity(view.getCity())
                                .setCountry(countries.get(view.getCountry()).getCode())
                                .setState(view.getState())
                                .setZipCode(view.getZip())
                                .build()
                );
            } else if (formType == AddressFormat.SHORT_FORM_WITH_ZIP) {
                ccBuilder.setZipCode(view.getZip());
            }
            // The email is passed next to the card info rather than inside it.
            purchaseRouter.startPurchase(sku, ccBuilder.build(), view.getEmail());
        } else {
            putSafely(extra, "error", errors);
        }
        btnSubmit.setNotes(extra.toString());
        tracker.trackEvent(btnSubmit);
    }

    /**
     * Runs every check instead of stopping at the first failure, so all field errors show at once.
     * It returns null when nothing failed, which submit treats as success. The card number and CVN
     * are logged only as lengths; other failing fields are logged as entered.
     */
    private JSONObject validateForm(PurchaseView view) {
        JSONObject errors = new JSONObject();
        if (!isNotEmptyName(view.getCardHolderName())) {
            putSafely(errors, "name", view.getCardHolderName());
            view.showNameError();
        }
        if (!validateCardNumber(view.getCardNumber())) {
            putSafely(errors, "ccn", String.valueOf(view.getCardNumber().replace(" ", "").length()));
            view.showCardNumberError();
        }
        if (!validateExpiry(view.getExpiry())) {
            putSafely(errors, "exp", view.getExpiry());
            view.showExpiryError();
        }
        if (!isNotEmptyCvn(view.getCvn())) {
            putSafely(errors, "cvn", String.valueOf(view.getCvn().length()));
            view.showCvnError();
        }
        if (!isValidEmail(view.getEmail())) {
            putSafely(errors, "email", view.getEmail());
            view.showEmailError();
        }
        // The zip is required in LONG_FORM and SHORT_FORM_WITH_ZIP, address and city only in
        // LONG_FORM, and state is never checked.
        if (formType != AddressFormat.SHORT_FORM) {
            if (!isNotEmptyZip(view.getZip())) {
                putSafely(errors, "zip", view.getZip());
                view.showZipError();
            }
            if (formType == AddressFormat.LONG_FORM) {
                if (!isNotEmptyAddress(view.getAddress())) {
                    putSafely(errors, "address", view.getAddress());
                    view.showAddressError();
                }
                if (!isNotEmptyCity(view.getCity())) {
                    putSafely(errors, "city", view.getCity());
                    view.showCityError();
                }
            }
        }
        return errors.length() > 0 ? errors : null;
    }

    /**
     * JSONObject.put throws the checked JSONException, e.g. for a non-finite number; the error is
     * logged as a warning and the key is left out, so a bad value does not abort submit.
     */
    private <T> void putSafely(JSONObject jsonObject, String key, T value) {
        try {
            jsonObject.put(key, value);
        } catch (JSONException e) {
            Log2.warning(TAG, e.getMessage(), e);
        }
    }

    /**
     * Looks the country up by display name, so countryName must be a name that showCountries
     * placed in countries; the code "US" selects the US fields and any other code the non-US
     * fields.
     */
    public void updateCountryFields(String countryName) {
        PurchaseView purchaseView = getView();
        if (purchaseView != null) {
            if ("US".equals(countries.get(countryName).getCode())) {
                purchaseView.showUsFields();
            } else {
                purchaseView.showNonUsFields();
            }
        }
    }

    public void handleError(PurchaseStatus status) {
        PurchaseView view = getView();
        // A view must be attached; the Preconditions.checkNotNull call guards the view calls
        // below.
        Preconditions.checkNotNull(view);
        switch (status) {
            case ADDRESS_REQUESTED:
                // The first ADDRESS_REQUESTED switches to LONG_FORM and reveals the address
                // fields, so the next submit validates and sends a full address; if the form is
                // already long, it shows an address error instead.
                if (formType != AddressFormat.LONG_FORM) {
                    formType = AddressFormat.LONG_FORM;
                    view.showAddressFields(true);
                } else {
                    view.showAddressError();
                }
                break;
            case BAD_CC_CVN:
                view.showCvnError();
                break;
            case BAD_CC_NUM:
            case NO_CC_DATA:
                view.showCardNumberError();
                break;
            case BAD_CC_EXP_YEAR:
            case BAD_CC_EXP_MONTH:
                view.showExpiryError();
            case DECLINE_SECOND_OPTIN:
                addressRepository.setLastLogin(view.getEmail());
                purchaseRouter.showAddressForm();
                break;
            case BAD_CC_HOLDER_NAME:
                view.showNameError();
                break;
            case BAD_EMAIL:
                view.showEmailError();
                break;
            // Any status not listed above routes to the zip address form.
            default:
                purchaseRouter.showZipAddressForm();
                break;
        }
    }
}
