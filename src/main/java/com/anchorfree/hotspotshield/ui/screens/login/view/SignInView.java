package com.anchorfree.hotspotshield.ui.screens.login.view;

import com.hannesdorfmann.mosby.mvp.MvpView;

/**
 * Callbacks the sign-in presenter uses; showErrorResource takes a string resource id shown as an error
 * dialog.
 */
public interface SignInView extends MvpView {

    void setLogin(String username);

    void openSignInScreen();

    void openSignUpScreen();

    void showErrorText(String passwordError);

    void showErrorResource(int textResId);

    void onSignedIn();

    void showLoading();

    void hideLoading();
}
