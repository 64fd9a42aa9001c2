/*
 * Callbacks the sign-up presenter drives: filling in the login, navigation, inline or dialog
 * errors, success, and progress.
 */
package com.anchorfree.hotspotshield.ui.screens.login.view;

import com.hannesdorfmann.mosby.mvp.MvpView;

public interface SignUpView extends MvpView {

    void setLogin(String username);

    void openSignInScreen();

    void openSignUpScreen();

    void showErrorText(String passwordError);

    void showErrorResource(int textResId);

    void onSignedIn();

    void showLoading();

    void hideLoading();
}
