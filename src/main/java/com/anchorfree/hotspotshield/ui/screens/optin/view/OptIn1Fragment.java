/*
 * Shows an opt-in screen with a paged carousel, a start-trial button, a sign-in button and a close
 * button, and passes each tap to an OptInPresenter after logging a ButtonClickEvent. setupFragment
 * builds the OptInComponent from a billing module tied to this fragment and the app component, and
 * createPresenter reads the presenter from that component. The presenter answers through the
 * SurveyOptInView methods to toggle the close button, show a dialog, close the screen or open the
 * launcher. Results for request code 1004 arrive in onActivityResult, and the hardware back key is
 * routed to the presenter instead of the default back handling.
 */
package com.anchorfree.hotspotshield.ui.screens.optin.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.anchorfree.hotspotshield.clicks.SafeClickListener;
import com.anchorfree.hotspotshield.FeatureFlags;
import com.anchorfree.hotspotshield.HssApp;
import com.anchorfree.hotspotshield.billing.BaseBillingView;
import com.anchorfree.hotspotshield.billing.injection.FragmentBillingModule;
import com.anchorfree.hotspotshield.common.Dialogs;
import com.anchorfree.hotspotshield.tracking.events.ButtonClickEvent;
import com.anchorfree.hotspotshield.ui.screens.optin.di.OptInComponent;
import com.anchorfree.hotspotshield.ui.screens.optin.di.OptInComponentImpl;
import com.anchorfree.hotspotshield.ui.screens.optin.presenter.OptInPresenter;
import com.anchorfree.hotspotshield.ui.screens.optin.view.adapter.OptInPagerAdapter;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;

import hssb.android.free.app.R;

import me.relex.circleindicator.CircleIndicator;

public class OptIn1Fragment extends BaseBillingView
        implements SurveyOptInView {

    /**
     * Filled in by OptIn1Fragment_ViewBinding, which also routes its clicks to onSignInClicked;
     * onViewCreated hides it when the sign-in flag is off.
     */
    @BindView(R.id.opt_in_1_sign_in_btn) View signInButton;
    @BindView(R.id.opt_in_1_view_pager) ViewPager viewPager;
    /**
     * Toggled by hideCloseButton and showCloseButton; its clicks reach onCloseClicked through the
     * binding class.
     */
    @BindView(R.id.opt_in_1_close_btn) View optInCloseButton;
    @BindView(R.id.opt_in_1_page_indicator) CircleIndicator pageIndicator;
    /**
     * The binding class attaches no listener here; onViewCreated gives it a SafeClickListener that
     * calls onStartTrialClicked.
     */
    @BindView(R.id.opt_in_1_cta) TextView startTrialButton;
    @BindView(R.id.opt_in_1_footer_text_view) TextView footerText;
    /**
     * Null until setupFragment assigns it, so providePresenter throws NullPointerException if it
     * is called earlier.
     */
    private OptInComponent component;

    @Override
    public MvpPresenter createPresenter() {
        return providePresenter();
    }

    @Override
    protected void setupFragment() {
        // Passes this fragment twice to FragmentBillingModule, so the billing code reaches the
        // same object in both of the roles that constructor takes.
        component = OptInComponentImpl.builder()
                .billingModule(new FragmentBillingModule(this, this))
                .appModule(HssApp.from(getContext())
                        .getAppComponent())
                .build();
    }

    public OptInPresenter providePresenter() {
        return component.getPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_opt_in_1, container, false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1004 is handled here: RESULT_OK goes to showProgress, result code 2
        // makes the presenter dismiss, and any other result code under 1004 is dropped without
        // reaching super.
        if (requestCode == 1004) {
            if (resultCode == Activity.RESULT_OK) {
                showProgress();
            } else if (resultCode == 2) {
                ((OptInPresenter) presenter).onDismiss();
            }
        } else {
            // Every other request code goes to BaseBillingView unchanged.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        startTrialButton.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                onStartTrialClicked();
            }
        });

        // The pages are fragments nested in this one, so they need the child fragment manager
        // rather than the parent's.
        OptInPagerAdapter adapter = new OptInPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);
        // The adapter is set first because the indicator takes its dot count from the pager's
        // adapter.
        pageIndicator.setViewPager(viewPager);
        String footerRaw = getString(R.string.screen_optin_footer);
        //noinspection deprecation
        footerText.setText(Html.fromHtml(footerRaw));
        // Without LinkMovementMethod the link spans would render but would not respond to taps.
        footerText.setMovementMethod(LinkMovementMethod.getInstance());

        // GONE also removes the button's space from the layout, unlike INVISIBLE.
        signInButton.setVisibility(FeatureFlags.SIGN_IN_ENABLED.booleanValue() ? View.VISIBLE : View.GONE);

        // The root view must be focusable and focused, or the key listener set below never
        // receives the back key.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(this::onBackKey);
    }

    /**
     * Acts only on ACTION_UP of the back key, so one press triggers the presenter once. It then
     * returns true to consume the event, which stops the default back behaviour. For any other key
     * or action it returns false so the event propagates.
     */
    private boolean onBackKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            ((OptInPresenter) presenter).onContinueClicked();
            return true;
        }
        return false;
    }

    /**
     * Tells the presenter onResume, logs btn_close under this class's name and pops the back
     * stack. getFragmentManager is null once the fragment is detached, and in that case the pop is
     * skipped after logging.
     */
    @OnClick @Override public void onCloseClicked() {
        ((OptInPresenter) presenter).onResume();
        ButtonClickEvent closeEvent = new ButtonClickEvent("btn_close");
        closeEvent.setCategory(OptIn1Fragment.class.getSimpleName());
        getTracker().trackEvent(closeEvent);
        FragmentManager fm = getFragmentManager();
        if (fm == null) {
            return;
        }
        fm.popBackStack();
    }

    /**
     * Logs btn_sign_in and then calls the presenter's onCancel; there is no back stack pop here,
     * unlike the close path.
     */
    @Optional @OnClick public void onSignInClicked() {
        ButtonClickEvent signInEvent = new ButtonClickEvent("btn_sign_in");
        signInEvent.setCategory(OptIn1Fragment.class.getSimpleName());
        getTracker().trackEvent(signInEvent);
        ((OptInPresenter) presenter).onCancel();
    }

    /**
     * Logs btn_start_trial under this class's name before asking the presenter to start the trial.
     */
    public void onStartTrialClicked() {
        ButtonClickEvent trialClickEvent = new ButtonClickEvent("btn_start_trial");
        trialClickEvent.setCategory(OptIn1Fragment.class.getSimpleName());
        getTracker().trackEvent(trialClickEvent);
        ((OptInPresenter) presenter).startTrial();
    }

    @Override
    public void showProgress() {
        // Despite its name, this reports a completed purchase to the main activity rather than
        // displaying progress.
        getMainActivity().onPurchaseCompleted();
    }

    @Override
    public void showNextScreen() {
        // Despite its name, this shows the billing-not-supported dialog through the dialog
        // presenter.
        getDialogPresenter().showDialog(Dialogs.billingNotSupportedDialog());
    }

    @Override
    public void hideCloseButton() {
        // INVISIBLE keeps the button's space, so the layout does not shift when it reappears.
        optInCloseButton.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showCloseButton() {
        optInCloseButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideDialog() {
        // Closes this screen by its screen name.
        getMainActivity().closeScreen(getScreenName());
    }

    @Override
    public void goToHomeScreen() {
        // ACTION_MAIN with CATEGORY_HOME brings up the launcher, moving the app to the background
        // without finishing it.
        startActivity(
                new Intent(Intent.ACTION_MAIN)
                        .addCategory(Intent.CATEGORY_HOME));
    }

    @Override
    public String getScreenName() {
        // The same simple name also serves as the tracking category and as the key passed to
        // closeScreen.
        return OptIn1Fragment.class.getSimpleName();
    }
}
