package com.anchorfree.hotspotshield.ui.screens.login.view;

import com.hannesdorfmann.mosby.mvp.MvpView;

/**
 * Callbacks the sign-in presenter uses; emitLifecycle takes a string resource id shown as an error
 * dialog.
 */
public interface SignInView extends MvpView {

    void setUsername(String username);

    void openSignInScreen();

    void openSignUpScreen();

    void setPasswordError(String passwordError);

    void emitLifecycle(int textResId);

    void closeScreen();
}
