/*
 * Shows a second opt-in screen with an image, four benefit rows each marked with a check icon, two
 * buttons that both start a trial, and a close button. Each tap is logged as a ButtonClickEvent
 * and passed to an OptInPresenter. setupFragment builds the OptInComponent from this fragment's
 * billing module and the app component, and providePresenter reads the presenter from it. The
 * close handler first asks the presenter isNoClose and does nothing when it is true. Results for
 * request code 1004 return through onActivityResult, and the back key is routed to the presenter.
 */
package com.anchorfree.hotspotshield.ui.screens.optin.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.anchorfree.hotspotshield.clicks.SafeClickListener;
import com.anchorfree.hotspotshield.HssApp;
import com.anchorfree.hotspotshield.billing.BaseBillingView;
import com.anchorfree.hotspotshield.billing.injection.FragmentBillingModule;
import com.anchorfree.hotspotshield.common.Dialogs;
import com.anchorfree.hotspotshield.common.Preconditions;
import com.anchorfree.hotspotshield.tracking.events.ButtonClickEvent;
import com.anchorfree.hotspotshield.ui.screens.optin.di.OptInComponent;
import com.anchorfree.hotspotshield.ui.screens.optin.di.OptInComponentImpl;
import com.anchorfree.hotspotshield.ui.screens.optin.presenter.OptInPresenter;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;

import hssb.android.free.app.R;

public class OptIn2Fragment extends BaseBillingView
        implements SurveyOptInView {

    /**
     * The binding class attaches no listener to this view; onViewCreated gives it the same
     * start-trial listener as startTrialButton.
     */
    @BindView(R.id.get_premium_button)
    View getPremiumButton;
    /**
     * Its clicks reach onCloseClicked through the binding class, and hideCloseButton and
     * showCloseButton change its visibility.
     */
    @BindView(R.id.close_button)
    View closeButton;
    @BindView(R.id.start_trial_button)
    TextView startTrialButton;
    /**
     * Null until setupFragment runs, so providePresenter fails if it is called first.
     */
    private OptInComponent component;

    @Override
    public MvpPresenter createPresenter() {
        return providePresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view to the container
        // itself.
        return inflater.inflate(R.layout.fragment_opt_in_2, container, false);
    }

    @Override
    protected void setupFragment() {
        Context context = getContext();
        // Checks that the fragment has a context before HssApp.from uses it to reach the app
        // component.
        Preconditions.checkNotNull(context);
        component = OptInComponentImpl.builder()
                .billingModule(new FragmentBillingModule(this, this))
                .appModule(HssApp.from(context)
                        .getAppComponent())
                .build();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1004 is handled: RESULT_OK goes to showProgress, result code 2 makes
        // the presenter dismiss, and other result codes under 1004 are dropped without calling
        // super.
        if (requestCode == 1004) {
            if (resultCode == Activity.RESULT_OK) {
                showProgress();
            } else if (resultCode == 2) {
                ((OptInPresenter) presenter).onDismiss();
            }
        } else {
            // Every other request code goes to BaseBillingView.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Context context = getContext();
        Preconditions.checkNotNull(context);
        ImageView imageView = view.findViewById(R.id.image_view);
        imageView.setImageResource(R.drawable.ic_opt_in_2_1);

        // AppCompatResources loads the check icon, and the same Drawable instance is set on all
        // four rows.
        Drawable checkIcon = AppCompatResources.getDrawable(context, R.drawable.ic_check_blue_24dp);
        TextView optInItem1 = view.findViewById(R.id.premium_experience_item_1);
        // With intrinsic bounds, the icon keeps its own size at the left of the text and needs no
        // setBounds call.
        optInItem1.setCompoundDrawablesWithIntrinsicBounds(checkIcon, null, null, null);
        TextView optInItem2 = view.findViewById(R.id.premium_experience_item_2);
        optInItem2.setCompoundDrawablesWithIntrinsicBounds(checkIcon, null, null, null);
        TextView optInItem3 = view.findViewById(R.id.premium_experience_item_3);
        optInItem3.setCompoundDrawablesWithIntrinsicBounds(checkIcon, null, null, null);
        TextView optInItem4 = view.findViewById(R.id.premium_experience_item_4);
        optInItem4.setCompoundDrawablesWithIntrinsicBounds(checkIcon, null, null, null);

        // One listener is shared by both buttons, so either tap logs btn_start_trial and calls
        // startTrial.
        SafeClickListener safeClickListener = new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                onStartTrialClicked();
            }
        };
        startTrialButton.setOnClickListener(safeClickListener);
        getPremiumButton.setOnClickListener(safeClickListener);
        // The root view must hold focus, or the key listener never receives the back key.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(this::onBackKey);
    }

    /**
     * Handles only ACTION_UP of the back key and consumes it so the default back behaviour is
     * skipped; any other key or action returns false and propagates.
     */
    private boolean onBackKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            ((OptInPresenter) presenter).onContinueClicked();
            return true;
        }
        return false;
    }

    /**
     * Throws NullPointerException if called before setupFragment has assigned component.
     */
    public OptInPresenter providePresenter() {
        return component.getPresenter();
    }

    /**
     * Logs btn_start_trial under this class's name, then asks the presenter to start the trial.
     */
    public void onStartTrialClicked() {
        ButtonClickEvent trialClickEvent = new ButtonClickEvent("btn_start_trial");
        trialClickEvent.setCategory(OptIn2Fragment.class.getSimpleName());
        getTracker().trackEvent(trialClickEvent);
        ((OptInPresenter) getPresenter()).startTrial();
    }

    @OnClick @Override public void onCloseClicked() {
        // When the presenter reports isNoClose, the tap is ignored entirely: no onResume, no
        // tracking and no back stack pop.
        OptInPresenter presenter1 = ((OptInPresenter) getPresenter());
        if (presenter1.isNoClose()) {
            return;
        }
        ((OptInPresenter) presenter).onResume();
        ButtonClickEvent closeEvent = new ButtonClickEvent("btn_close");
        closeEvent.setCategory(OptIn2Fragment.class.getSimpleName());
        getTracker().trackEvent(closeEvent);
        // getFragmentManager returns null once the fragment is detached, and then the pop is
        // skipped after logging.
        FragmentManager fm = getFragmentManager();
        if (fm == null) {
            return;
        }
        fm.popBackStack();
    }

    @Override
    public void showProgress() {
        // Reports a completed purchase to the main activity rather than displaying progress.
        getMainActivity().onPurchaseCompleted();
    }

    @Override
    public void showNextScreen() {
        // Shows the billing-not-supported dialog through the dialog presenter.
        getDialogPresenter().showDialog(Dialogs.billingNotSupportedDialog());
    }

    @Override
    public void hideCloseButton() {
        // INVISIBLE keeps the button's space in the layout, and an invisible view receives no
        // taps.
        closeButton.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showCloseButton() {
        closeButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideDialog() {
        // Closes this screen by the name from getScreenName.
        getMainActivity().closeScreen(getScreenName());
    }

    @Override
    public void goToHomeScreen() {
        // ACTION_MAIN with CATEGORY_HOME opens the launcher, leaving the app running in the
        // background.
        startActivity(new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_HOME));
    }

    @Override
    public String getScreenName() {
        // The same simple name serves as the tracking category and as the closeScreen key.
        return OptIn2Fragment.class.getSimpleName();
    }
}
