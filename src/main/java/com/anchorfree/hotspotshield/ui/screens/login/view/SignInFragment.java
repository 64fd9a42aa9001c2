/*
 * Sign-in page: collects an email and a password, checks locally that neither is empty, and hands
 * them to a SignInPresenter that answers through the SignInView callbacks below. setupFragment
 * builds a LoginComponent from the app component, and createPresenter takes the presenter from it,
 * so setupFragment has to run first. Once the view exists, the presenter is asked to load the last
 * login, and the email field takes focus with the keyboard shown. Errors appear either inline on
 * the input layouts or as a dialog, and text watchers clear the inline ones as soon as the user
 * edits a field.
 */
package com.anchorfree.hotspotshield.ui.screens.login.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnTextChanged;

import com.anchorfree.hotspotshield.common.Dialogs;
import com.anchorfree.hotspotshield.common.StringUtils;
import com.anchorfree.hotspotshield.common.mvp.BaseMvpFragment;
import com.anchorfree.hotspotshield.tracking.events.ButtonClickEvent;
import com.anchorfree.hotspotshield.ui.screens.login.component.LoginComponent;
import com.anchorfree.hotspotshield.ui.screens.login.component.LoginComponentImpl;
import com.anchorfree.hotspotshield.ui.screens.login.presenter.SignInPresenter;
import com.google.android.material.textfield.TextInputLayout;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;

import hssb.android.free.app.R;

public class SignInFragment extends BaseMvpFragment implements SignInView {

    /**
     * Bound by SignInFragment_ViewBinding and nulled on unbind, so these fields may only be used
     * while the view exists.
     */
    @BindView(R.id.sign_in_layout_email)
    TextInputLayout usernameLayout;
    @BindView(R.id.sign_in_edit_text_email)
    EditText username;
    @BindView(R.id.sing_in_layout_password)
    TextInputLayout passwordLayout;
    @BindView(R.id.sign_in_edit_text_password)
    EditText password;
    /**
     * Null until setupFragment runs, and createSignInPresenter dereferences it.
     */
    private LoginComponent loginComponent;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sign_in, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((SignInPresenter) presenter).loadLastLogin();
        username.requestFocus();
        showKeyboard(username);
    }

    @Override
    public void onResume() {
        super.onResume();
        ((SignInPresenter) getPresenter()).showPendingError();
    }

    @Override
    public MvpPresenter createPresenter() {
        return createSignInPresenter();
    }

    public SignInPresenter createSignInPresenter() {
        return loginComponent.getSignInPresenter();
    }

    @Override
    protected void setupFragment() {
        loginComponent = LoginComponentImpl.builder()
                .initialize(getAppComponent())
                .build();
    }

    @OnClick
    public void onSignInClick() {
        String emailText = username.getText().toString();
        String passwordText = password.getText().toString();
        // Tracked before validation, so every tap is logged even when a field error stops the
        // sign-in.
        getTracker().trackEvent(new ButtonClickEvent("btn_sign_in", "SignInFragment"));
        // Only the first failing check sets an error: with both fields empty, only the email
        // layout shows one, and the presenter is not called.
        if (StringUtils.isEmpty(emailText)) {
            usernameLayout.setError(getString(R.string.screen_login_error_empty_username));
        } else if (StringUtils.isEmpty(passwordText)) {
            passwordLayout.setError(getString(R.string.screen_login_error_empty_password));
        } else {
            ((SignInPresenter) presenter).signIn(emailText, passwordText);
        }
    }

    @OnEditorAction
    boolean onEditorAction() {
        // Any editor action on the password field submits the form and then hides the keyboard;
        // returning true marks the action as handled.
        onSignInClick();
        hideKeyboard();
        return true;
    }

    @OnTextChanged
    public void onUsernameChanged() {
        // Setting null removes the inline error on the first edit, so a stale message does not
        // outlive the text it was about.
        usernameLayout.setError(null);
    }

    @OnTextChanged
    public void onPasswordChanged() {
        passwordLayout.setError(null);
    }

    @OnClick
    public void onForgotClick() {
        // Passes this screen's name as the source to the forgot-password screen.
        getMainActivity().openForgotPasswordScreen("SignInFragment");
    }

    @Override
    public void openSignInScreen() {
        getMainActivity().showSignInScreen();
    }

    @Override
    public void openSignUpScreen() {
        getMainActivity().showSignUpScreen();
    }

    @Override
    public void setLogin(String username) {
        this.username.setText(username);
    }

    @Override
    public void showErrorText(String passwordError) {
        // The text always goes on the password layout, whichever field it concerns.
        passwordLayout.setError(passwordError);
    }

    @Override
    public void showErrorResource(int textResId) {
        // The resource id is resolved to a string here and shown in an error dialog rather than
        // inline.
        getDialogPresenter().showDialog(Dialogs.errorDialog(getString(textResId)));
    }

    @Override
    public void onSignedIn() {
        // A successful sign-in leaves the screen through a back navigation on the main activity.
        getMainActivity().onBackPressed();
    }

    @Override
    public void showLoading() {
        getMainActivity().showProgress();
    }

    @Override
    public void hideLoading() {
        getMainActivity().hideProgress();
    }

    @Override
    public String getScreenName() {
        return "SignInFragment";
    }
}
