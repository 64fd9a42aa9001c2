/*
 * Declares the card form's reads and writes for its presenter. Getters return the raw text of each
 * field, each show*Error marks one field, and hideErrors clears them all. The show*Fields and
 * show*Form calls switch which address inputs appear. getFormType may return null, so callers must
 * handle a form that has no address format.
 */
package com.anchorfree.hotspotshield.ui.screens.purchase.view;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.anchorfree.eliteapi.data.AddressFormat;
import com.anchorfree.hotspotshield.billing.SubscriptionPlan;
import com.hannesdorfmann.mosby.mvp.MvpView;

import java.util.List;

/**
 * The credit card form: the plan it pays for, the entered fields, their errors and the address
 * fields shown for the address format and country.
 */
public interface PurchaseView extends MvpView {

    @NonNull
    SubscriptionPlan getFormData();

    void setFormData(@NonNull SubscriptionPlanViewModel viewModel);

    @Nullable
    AddressFormat getFormType();

    /**
     * countries must not be null; selectedCountryIndex picks the entry shown as chosen.
     */
    void showCountries(@NonNull List<String> countries, int selectedCountryIndex);

    void showAddressFields(boolean countryVisible);

    void showZipForm();

    void showShortForm();

    void showCardIcon(@DrawableRes int icon);

    void showUsFields();

    void showNonUsFields();

    String getCardHolderName();

    String getCardNumber();

    String getExpiry();

    String getCvn();

    String getEmail();

    String getZip();

    String getAddress();

    String getCity();

    String getCountry();

    String getState();

    void hideErrors();

    void showNameError();

    void showCardNumberError();

    void showExpiryError();

    void showCvnError();

    void showEmailError();

    void showZipError();

    void showAddressError();

    void showCityError();
}
