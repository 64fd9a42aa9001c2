/*
 * Shows the forgot-password screen and implements ForgotView for ForgotPresenter. setupFragment
 * builds a ForgotComponent from the app component, and createPresenter takes the presenter from
 * it. Once the view exists, the toolbar is set up, the presenter prefills the email and the
 * keyboard opens on that field. The reset button validates the typed address locally, and only a
 * valid one reaches the presenter. The presenter then drives progress, the success toast, errors
 * and closing through the view methods here.
 */
package com.anchorfree.hotspotshield.ui.screens.forgot.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.anchorfree.hotspotshield.common.Preconditions;
import com.anchorfree.hotspotshield.common.StringUtils;
import com.anchorfree.hotspotshield.common.log.Log2;
import com.anchorfree.hotspotshield.common.mvp.BaseMvpFragment;
import com.anchorfree.hotspotshield.tracking.events.ButtonClickEvent;
import com.anchorfree.hotspotshield.ui.screens.forgot.di.DaggerForgotComponent;
import com.anchorfree.hotspotshield.ui.screens.forgot.di.ForgotComponent;
import com.anchorfree.hotspotshield.ui.screens.forgot.presenter.ForgotPresenter;

import hssb.android.free.app.R;

public class ForgotFragment extends BaseMvpFragment<ForgotView, ForgotPresenter> implements ForgotView {

    @BindView(R.id.forgot_edit_text_email) EditText emailEditText;
    @BindView(R.id.forgot_toolbar) Toolbar toolbar;

    /**
     * Set in setupFragment. providePresenter dereferences it, so it must be built before the
     * presenter is requested or a NullPointerException follows.
     */
    private ForgotComponent forgotComponent;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        return layoutInflater.inflate(R.layout.fragment_forgot, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupToolbar();
        // Runs after setupToolbar and before the focus request, so the field may already hold the
        // last login when the keyboard opens.
        presenter.clearDisposables();
        emailEditText.requestFocus();
        showKeyboard(emailEditText);
    }

    @Override
    public ForgotPresenter createPresenter() {
        return providePresenter();
    }

    @Override
    protected void setupFragment() {
        forgotComponent = DaggerForgotComponent.builder()
                .appComponent(getAppComponent())
                .build();
    }

    private void setupToolbar() {
        Context context = getContext();
        Preconditions.checkNotNull(context);

        toolbar.setNavigationIcon(R.drawable.ic_close_dark_grey_24dp);
        toolbar.setTitle(R.string.screen_forgot_title);
        toolbar.setTitleTextColor(ContextCompat.getColor(context, R.color.text_body));
        // The close button pops the back stack directly, while closeScreen after a successful
        // reset goes through the activity's back press.
        toolbar.setNavigationOnClickListener(this::onCloseClicked);
    }

    private void onCloseClicked(View view) {
        getTracker().trackEvent(new ButtonClickEvent("btn_close"));
        FragmentManager fragmentManager = getFragmentManager();
        // With no fragment manager, the press is still tracked but nothing closes.
        if (fragmentManager != null) {
            fragmentManager.popBackStack();
        }
    }

    @OnClick
    public void resetPassword() {
        final String email = emailEditText.getText()
                .toString();

        // The click is tracked before validation, so presses with an invalid address are counted
        // as well.
        getTracker().trackEvent(new ButtonClickEvent("btn_reset_password", "ForgotFragment"));

        Log2.debug("ForgotFragment", "email = " + email);

        // An invalid address shows the error on the field and never reaches the presenter or the
        // network.
        if (StringUtils.isValidEmail(email)) {
            presenter.resetPassword(email);
        } else {
            showEmailError(getString(R.string.screen_forgot_error_invalid_email));
        }
    }

    @Override
    public void showSuccessMessage() {
        Toast.makeText(getContext(),
                getString(R.string.screen_forgot_success),
                Toast.LENGTH_SHORT)
                .show();
    }

    @Override
    public void showEmailError(String errorMessage) {
        emailEditText.setError(errorMessage);
    }

    @Override
    public void setEmail(String email) {
        // A stored login that fails the email check leaves the field unchanged rather than
        // clearing it.
        if (StringUtils.isValidEmail(email)) {
            emailEditText.setText(email);
        }
    }

    @Override
    public String getScreenName() {
        return "ForgotFragment";
    }

    @Override
    public void showProgress() {
        getMainActivity().showProgress();
    }

    @Override
    public void hideProgress() {
        getMainActivity().hideProgress();
    }

    @Override
    public void closeScreen() {
        getMainActivity().onBackPressed();
    }

    public ForgotPresenter providePresenter() {
        // Each call asks the component for a presenter, and the component builds a new one every
        // time.
        return forgotComponent.getPresenter();
    }
}
