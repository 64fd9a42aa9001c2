/*
 * Declares the calls a presenter makes on the help form: one error per invalid field, clearErrors
 * to remove them all, progress show and hide, and an error dialog or closeScreen to finish.
 */
package com.anchorfree.hotspotshield.ui.screens.help.request.view;

import com.hannesdorfmann.mosby.mvp.MvpView;

/**
 * View contract for the help request form.
 */
public interface HelpRequestView extends MvpView {

    void showCountry(String countryName);

    void showCountryNotSelectedError();

    void showInvalidEmailError();

    void showSubjectEmptyError();

    void showMessageEmptyError();

    void clearErrors();

    void closeScreen();

    void showProgress();

    void hideProgress();

    void showHelpRequestErrorDialog();
}
