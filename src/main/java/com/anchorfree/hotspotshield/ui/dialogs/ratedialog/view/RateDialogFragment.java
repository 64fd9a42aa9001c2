/*
 * Shows the rating dialog as one fragment whose container is re-laid out for each step: star
 * picker, issue list, free-text feedback, review request and two thank-you screens. The presenter,
 * obtained through the component created in setupDialog, decides which show method runs. Each show
 * method swaps visibility and texts under an animated transition and rebinds the buttons to
 * handlers that report back to the presenter. screenName changes with the step and is returned by
 * getDialogName, so events tagged with it name the current screen, and star taps wait on a Handler
 * before reaching the presenter.
 */
package com.anchorfree.hotspotshield.ui.dialogs.ratedialog.view;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.anchorfree.hotspotshield.common.IntentUtils;
import com.anchorfree.hotspotshield.common.Preconditions;
import com.anchorfree.hotspotshield.common.StringUtils;
import com.anchorfree.hotspotshield.common.mvp.BaseDialogFragment;
import com.anchorfree.hotspotshield.tracking.events.ButtonClickEvent;
import com.anchorfree.hotspotshield.ui.dialogs.ratedialog.di.DaggerRateDialogComponent;
import com.anchorfree.hotspotshield.ui.dialogs.ratedialog.di.RateDialogComponent;
import com.anchorfree.hotspotshield.ui.dialogs.ratedialog.presenter.RateDialogPresenter;
import com.anchorfree.hotspotshield.ui.widget.ProperRatingBar;
import com.transitionseverywhere.ChangeBounds;
import com.transitionseverywhere.Fade;
import com.transitionseverywhere.TransitionManager;
import com.transitionseverywhere.TransitionSet;

import hssb.android.free.app.R;

public class RateDialogFragment extends BaseDialogFragment<RateDialogView, RateDialogPresenter> implements RateDialogView, ProperRatingBar.RatingListener {

    private static final String ARG_RATING = "rating";
    /**
     * Wait between the last star tap and applying the rating; it is static, so all instances share
     * it.
     */
    private static long ratingDelayMs = 1500L;
    /**
     * Created with no Looper argument, so it posts to the thread that constructs the fragment,
     * where the rating callbacks then run.
     */
    private final Handler handler = new Handler();
    @BindView(R.id.dialog_rate_container)
    ViewGroup container;
    @BindView(R.id.dialog_title)
    TextView dialogTitle;
    @BindView(R.id.dialog_text)
    TextView dialogText;
    @BindView(R.id.rate_view)
    ProperRatingBar ratingBar;
    @BindView(R.id.issue_view)
    View issueLayout;
    @BindView(R.id.issue_edit_text)
    EditText issueEditText;
    @BindView(R.id.issue_connect)
    TextView issueConnect;
    @BindView(R.id.issue_access)
    TextView issueAccess;
    @BindView(R.id.issue_speed)
    TextView issueSpeed;
    @BindView(R.id.issue_ads)
    TextView issueAds;
    @BindView(R.id.issue_other)
    TextView issueOther;
    @BindView(R.id.dialog_cta_positive)
    Button positiveButton;
    @BindView(R.id.dialog_cta_negative)
    Button negativeButton;
    /**
     * Stays null until setupDialog builds it; createPresenter dereferences it, so setupDialog has
     * to run first.
     */
    private RateDialogComponent presenter2 = null;
    private Drawable selectedIcon;
    private Drawable unselectedIcon;
    /**
     * Reported through getDialogName and overwritten by each show method.
     */
    private String screenName = "RateDialogFragment";

    /**
     * Creates an instance of a feedback dialog
     *
     * @param defaultRate the default rating
     * @return the dialog
     */
    public static RateDialogFragment newInstance(int defaultRate) {
        // The rating is only stored in the arguments; onViewCreated hands it to the presenter once
        // the views exist.
        RateDialogFragment fragment = new RateDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putInt(ARG_RATING, defaultRate);
        fragment.setArguments(arguments);
        return fragment;
    }

    @OnClick({R.id.issue_connect, R.id.issue_access, R.id.issue_speed, R.id.issue_ads, R.id.issue_other})
    public void issueSelected(TextView view) {
        // Clears all five radio icons first so that exactly one issue looks selected.
        resetIssueIcons();
        view.setCompoundDrawablesWithIntrinsicBounds(selectedIcon, null, null, null);
        positiveButton.setEnabled(true);
        // Replaces any earlier listener, so Submit sends the most recently picked issue.
        positiveButton.setOnClickListener(v -> onIssueSubmitted(view, v));
    }

    private void onIssueSubmitted(TextView view, View v) {
        // The selected row's tag becomes the detail text; the free-text argument is null on this
        // path.
        getPresenter().submitFeedback(view.getTag().toString(), null);
    }

    @OnTextChanged(value = R.id.issue_edit_text, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onIssueEditTextChanged() {
        boolean enabled = !StringUtils.isEmpty(issueEditText.getText().toString());
        // Enables Submit only for non-empty text, and touches the button only when its state
        // actually changes.
        if (positiveButton.isEnabled() != enabled) {
            positiveButton.setEnabled(enabled);
        }
    }

    private void resetIssueIcons() {
        issueConnect.setCompoundDrawablesWithIntrinsicBounds(unselectedIcon, null, null, null);
        issueAccess.setCompoundDrawablesWithIntrinsicBounds(unselectedIcon, null, null, null);
        issueSpeed.setCompoundDrawablesWithIntrinsicBounds(unselectedIcon, null, null, null);
        issueAds.setCompoundDrawablesWithIntrinsicBounds(unselectedIcon, null, null, null);
        issueOther.setCompoundDrawablesWithIntrinsicBounds(unselectedIcon, null, null, null);
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_rate_container, container, false);
    }

    @Override
    @NonNull
    public RateDialogPresenter createPresenter() {
        return presenter2.presenter();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle arguments = getArguments();
        // With a rating in the arguments, the presenter records it and, if a view is attached,
        // renders the follow-up screen instead of the star picker.
        if (arguments != null && arguments.containsKey(ARG_RATING)) {
            getPresenter().setRating(arguments.getInt(ARG_RATING));
        }

        Context context = getContext();
        Preconditions.checkNotNull(context);
        // resetIssueIcons and issueSelected both draw these icons, so they are loaded before
        // either runs.
        selectedIcon = AppCompatResources.getDrawable(context, R.drawable.btn_radio_selected);
        unselectedIcon = AppCompatResources.getDrawable(context, R.drawable.btn_radio_unselected);
        resetIssueIcons();
        ratingBar.setListener(this);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // Cancelling is reported only as a back-click event; the presenter writes no preference on
        // this path.
        getPresenter().onBackClicked();
    }

    @Override
    public String getDialogName() {
        return screenName;
    }

    @Override
    protected void setupDialog() {
        // The component is built from the AppComponent that the base class provides; presenter2
        // keeps it for createPresenter.
        presenter2 = DaggerRateDialogComponent.builder().appComponent(getAppComponent()).build();
    }

    @Override
    public void showRateUs() {
        this.screenName = "RateUsFragment";
        // Each show method starts a delayed transition before changing visibility, so the changes
        // that follow animate with createTransition.
        TransitionManager.beginDelayedTransition(container, createTransition());
        ratingBar.setVisibility(View.VISIBLE);
        dialogTitle.setVisibility(View.VISIBLE);
        dialogTitle.setText(R.string.rate_dialog_title);
        dialogText.setVisibility(View.VISIBLE);
        dialogText.setText(R.string.rate_dialog_tap_to_rate);
        issueEditText.setVisibility(View.GONE);
        issueLayout.setVisibility(View.GONE);
        // Both buttons are hidden here, so the star bar is the only input until a rating is
        // applied.
        positiveButton.setVisibility(View.GONE);
        negativeButton.setVisibility(View.GONE);
    }

    @Override
    public void onRatingChanged(ProperRatingBar rateView) {
        int rate = rateView.getRating();
        // restart the delay so that only the last tap within it is applied
        handler.removeCallbacksAndMessages(null);
        // rate is read at tap time. For example, taps of 2 at 0 ms and 5 at 800 ms lead to a
        // single setRating(5) at 2300 ms.
        handler.postDelayed(() -> onRatingSelected(rate), ratingDelayMs);
    }

    private void onRatingSelected(int rate) {
        getPresenter().setRating(rate);

        // The event carries category "feedback" and the rating as its detail string, e.g. "4".
        getTracker().trackEvent(new ButtonClickEvent("btn_feedback_rate")
                .setCategory("feedback")
                .setDetail(String.valueOf(rate)));
    }

    @Override
    public void showFeedback() {
        this.screenName = "FeedbackFragment";
        // The title keeps its earlier text and visibility; only the star bar and prompt are
        // hidden.
        TransitionManager.beginDelayedTransition(container, createTransition());
        ratingBar.setVisibility(View.GONE);
        dialogText.setVisibility(View.GONE);
        issueEditText.setVisibility(View.GONE);
        issueLayout.setVisibility(View.VISIBLE);
        negativeButton.setVisibility(View.VISIBLE);
        negativeButton.setText(R.string.rate_dialog_not_now);
        // Not now goes to onDismissClicked, which also sets the dialog-shown flag before
        // dismissing.
        negativeButton.setOnClickListener(this::onNotNowFeedbackClicked);
        positiveButton.setVisibility(View.VISIBLE);
        positiveButton.setText(R.string.rate_dialog_submit);
        // No click listener is set on Submit here; it stays disabled until issueSelected enables
        // it and attaches one.
        positiveButton.setEnabled(false);
    }

    private void onNotNowFeedbackClicked(View view) {
        getPresenter().onDismissClicked();
    }

    @Override
    public void showFeedbackInput() {
        this.screenName = "FeedbackFragment";
        TransitionManager.beginDelayedTransition(container, createTransition());
        ratingBar.setVisibility(View.GONE);
        dialogText.setVisibility(View.GONE);
        issueLayout.setVisibility(View.GONE);
        // Submit stays disabled until onIssueEditTextChanged sees non-empty text.
        issueEditText.setVisibility(View.VISIBLE);
        negativeButton.setVisibility(View.VISIBLE);
        negativeButton.setText(R.string.rate_dialog_not_now);
        negativeButton.setOnClickListener(this::onNotNowInputClicked);
        positiveButton.setVisibility(View.VISIBLE);
        positiveButton.setText(R.string.rate_dialog_submit);
        positiveButton.setEnabled(false);
        positiveButton.setOnClickListener(this::onSubmitClicked);
    }

    private void onNotNowInputClicked(View view) {
        getPresenter().onDismissClicked();
    }

    private void onSubmitClicked(View view) {
        // The keyboard is hidden before the presenter switches to the thank-you screen.
        hideKeyboard();
        getPresenter().submitFeedback(null, issueEditText.getText().toString());
    }

    @Override
    public void showBadReviewThanks() {
        this.screenName = "FeedbackBadThnxFragment";
        TransitionManager.beginDelayedTransition(container, createTransition());
        ratingBar.setVisibility(View.GONE);
        dialogText.setVisibility(View.VISIBLE);
        issueLayout.setVisibility(View.GONE);
        issueEditText.setVisibility(View.GONE);
        // Title and text are replaced because the feedback screens left the star-step title in
        // place.
        dialogTitle.setText(R.string.rate_dialog_thank_your_bad_review_title);
        dialogText.setText(R.string.rate_dialog_thank_your_bad_review_text);
        positiveButton.setVisibility(View.VISIBLE);
        positiveButton.setText(R.string.rate_dialog_got_it);
        positiveButton.setOnClickListener(this::onBadThanksClicked);
        negativeButton.setVisibility(View.GONE);
        // Unlike the other steps, both thank-you screens also record that they were shown.
        trackDialogShown();
    }

    private void onBadThanksClicked(View view) {
        // Got it only tracks an OK click and dismisses; the shown flag is not written here.
        getPresenter().onOkClicked();
    }

    @Override
    public void showGoodRate() {
        this.screenName = "GoodRateFragment";
        TransitionManager.beginDelayedTransition(container, createTransition());
        ratingBar.setVisibility(View.GONE);
        dialogText.setVisibility(View.VISIBLE);
        issueLayout.setVisibility(View.GONE);
        issueEditText.setVisibility(View.GONE);
        dialogTitle.setText(R.string.rate_dialog_ask_for_review_title);
        dialogText.setText(R.string.rate_dialog_ask_for_review_text);
        negativeButton.setVisibility(View.VISIBLE);
        negativeButton.setText(R.string.rate_dialog_not_now);
        // Not now goes to onCloseClicked, which shows the good thank-you screen. Review goes to
        // clearDisposables, which tracks the click, opens the store page and dismisses.
        negativeButton.setOnClickListener(this::onNotNowGoodClicked);
        positiveButton.setVisibility(View.VISIBLE);
        positiveButton.setText(R.string.rate_dialog_review);
        positiveButton.setOnClickListener(this::onReviewClicked);
    }

    private void onNotNowGoodClicked(View view) {
        getPresenter().onCloseClicked();
    }

    private void onReviewClicked(View view) {
    	getPresenter().clearDisposables();
    }

    @Override
    public void showGoodThanks() {
        this.screenName = "FeedbackGoodThnxFragment";
        TransitionManager.beginDelayedTransition(container, createTransition());
        ratingBar.setVisibility(View.GONE);
        dialogText.setVisibility(View.VISIBLE);
        issueLayout.setVisibility(View.GONE);
        issueEditText.setVisibility(View.GONE);
        dialogTitle.setText(R.string.rate_dialog_thank_your_good_review_title);
        dialogText.setText(R.string.rate_dialogthank_your_good_review_text);
        positiveButton.setVisibility(View.VISIBLE);
        positiveButton.setText(R.string.rate_dialog_got_it);
        positiveButton.setOnClickListener(this::onGoodThanksClicked);
        negativeButton.setVisibility(View.GONE);
        trackDialogShown();
    }

    private void onGoodThanksClicked(View view) {
        getPresenter().onOkClicked();
    }

    TransitionSet createTransition() {
        TransitionSet set = new TransitionSet();
        // Bounds change first, then fade in, each for 150 ms, so one step change takes about 300
        // ms.
        set.setOrdering(TransitionSet.ORDERING_SEQUENTIAL).setDuration(150L).addTransition(new ChangeBounds()).addTransition(new Fade(Fade.IN));
        return set;
    }

    @Override
    public void openStore() {
        // Called from the presenter's review path just before it dismisses the dialog.
        Context context = getContext();
        Preconditions.checkNotNull(context);
        IntentUtils.openPlayStore("RateDialogFragment", context, "hssb.android.free.app");
    }
}
