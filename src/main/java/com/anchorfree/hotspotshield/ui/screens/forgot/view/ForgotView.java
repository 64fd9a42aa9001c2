/*
 * Lists the screen actions ForgotPresenter calls on its view: progress, success and error display,
 * email prefill and closing.
 */
package com.anchorfree.hotspotshield.ui.screens.forgot.view;

import com.hannesdorfmann.mosby.mvp.MvpView;

public interface ForgotView extends MvpView {

    void showSuccessMessage();

    void showEmailError(String errorMessage);

    void setEmail(String email);

    void showProgress();

    void hideProgress();

    void closeScreen();

}
