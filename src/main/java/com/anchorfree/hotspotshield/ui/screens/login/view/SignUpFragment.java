/*
 * Sign-up page: takes an email and a password, requires a valid email format and a non-empty
 * password, and passes them to a SignUpPresenter that answers through the SignUpView callbacks.
 * setupFragment builds a SignUpComponent from the app component, and createPresenter takes the
 * presenter from it, so setupFragment must run before createPresenter. When the view is created,
 * the presenter loads the last login and the email field takes focus with the keyboard shown. On
 * each resume, the presenter is asked to show a pending error. Inline errors sit on the two input
 * layouts and are cleared by text watchers on the next edit.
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
import com.anchorfree.hotspotshield.ui.screens.login.component.SignUpComponent;
import com.anchorfree.hotspotshield.ui.screens.login.component.SignUpComponentImpl;
import com.anchorfree.hotspotshield.ui.screens.login.presenter.SignUpPresenter;
import com.google.android.material.textfield.TextInputLayout;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;

import hssb.android.free.app.R;

public class SignUpFragment extends BaseMvpFragment implements SignUpView {

    /**
     * Bound by SignUpFragment_ViewBinding and nulled on unbind, so these fields are only valid
     * while the view exists.
     */
    @BindView(R.id.sign_up_layout_email)
    TextInputLayout usernameLayout;
    @BindView(R.id.sign_up_edit_text_email)
    EditText username;
    @BindView(R.id.sing_up_layout_password)
    TextInputLayout passwordLayout;
    @BindView(R.id.sign_up_edit_text_password)
    EditText password;
    /**
     * Set in setupFragment and null before that, which createSignUpPresenter cannot handle.
     */
    private SignUpComponent signUpComponent;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sign_up, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((SignUpPresenter) presenter).loadLastLogin();
        username.requestFocus();
        showKeyboard(username);
    }

    @Override
    public void onResume() {
        super.onResume();
        ((SignUpPresenter) getPresenter()).showPendingError();
    }

    @Override
    public MvpPresenter createPresenter() {
        return createSignUpPresenter();
    }

    public SignUpPresenter createSignUpPresenter() {
        return signUpComponent.getSignUpPresenter();
    }

    @Override
    protected void setupFragment() {
        signUpComponent = SignUpComponentImpl.builder()
                .initialize(getAppComponent())
                .build();
    }

    @OnClick
    public void onSignUpClick() {
        String emailText = username.getText().toString();
        String passwordText = password.getText().toString();
        // Logged before validation, so rejected taps are tracked too.
        getTracker().trackEvent(new ButtonClickEvent("btn_sign_up", "SignUpFragment"));
        // The email must pass StringUtils.isValidEmail, not merely be non-empty. The password is
        // checked only after the email passes, so at most one error is set per tap.
        if (!StringUtils.isValidEmail(emailText)) {
            usernameLayout.setError(getString(R.string.screen_login_error_invalid_email));
        } else if (StringUtils.isEmpty(passwordText)) {
            passwordLayout.setError(getString(R.string.screen_login_error_empty_password));
        } else {
            ((SignUpPresenter) presenter).signUp(emailText, passwordText);
        }
    }

    @OnEditorAction
    boolean onEditorAction() {
        // Any editor action on the password field submits the form and then closes the keyboard;
        // returning true consumes the action.
        onSignUpClick();
        hideKeyboard();
        return true;
    }

    @OnTextChanged
    public void onUsernameChanged() {
        // Editing the email clears its inline error right away; the password watcher below does
        // the same for its layout.
        usernameLayout.setError(null);
    }

    @OnTextChanged
    public void onPasswordChanged() {
        passwordLayout.setError(null);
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
    public void showErrorResource(int textResId) {
        // Resolves the resource id to text and shows it in an error dialog.
        getDialogPresenter().showDialog(Dialogs.errorDialog(getString(textResId)));
    }

    @Override
    public void showErrorText(String passwordError) {
        // The password layout carries this text regardless of which field it concerns.
        passwordLayout.setError(passwordError);
    }

    @Override
    public void onSignedIn() {
        // After a successful sign-up, the screen is left through a back navigation on the main
        // activity.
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
        return "SignUpFragment";
    }
}
