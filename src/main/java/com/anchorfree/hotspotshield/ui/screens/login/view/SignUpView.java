package com.anchorfree.hotspotshield.ui.screens.login.view;

import com.hannesdorfmann.mosby.mvp.MvpView;

/**
 * Same callbacks as SignInView, kept separate so each presenter has its own view type.
 */
public interface SignUpView extends MvpView {

    void setUsername(String username);

    void openSignInScreen();

    void openSignUpScreen();

    void setPasswordError(String passwordError);

    void emitLifecycle(int textResId);

    void closeScreen();
}
