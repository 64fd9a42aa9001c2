/*
 * Drives the rating dialog's steps: a star rating moves the attached view to either a review
 * request or one of two feedback screens, and button handlers record analytics events and set the
 * dialog-shown preference. The rating is kept in a field so that a view attached later is redrawn
 * at the same step. Handlers that write the preference do so even with no view attached, while
 * their tracking and view calls are then skipped.
 */
package com.anchorfree.hotspotshield.ui.dialogs.ratedialog.presenter;

import androidx.annotation.NonNull;

import com.anchorfree.hotspotshield.common.location.LocationSource;
import com.anchorfree.hotspotshield.common.mvp.BasePresenter;
import com.anchorfree.hotspotshield.repository.AppPreferences;
import com.anchorfree.hotspotshield.tracking.Tracker2;
import com.anchorfree.hotspotshield.tracking.events.ButtonClickEvent;
import com.anchorfree.hotspotshield.ui.dialogs.ratedialog.view.RateDialogView;
import com.hannesdorfmann.mosby.mvp.MvpView;

import javax.inject.Inject;

public class RateDialogPresenter extends BasePresenter<RateDialogView> {

    /**
     * -1 means no rating has been chosen yet; bindView checks for it to decide whether the star
     * picker is the first screen.
     */
    private int rating = -1;

    private final AppPreferences ratingRepository;
    private final LocationSource countryProvider;
    private final Tracker2 analyticsTracker;

    @Inject
    public RateDialogPresenter(AppPreferences ratingRepository,
                               LocationSource countryProvider,
                               Tracker2 analyticsTracker) {
        this.ratingRepository = ratingRepository;
        this.countryProvider = countryProvider;
        this.analyticsTracker = analyticsTracker;
    }

    @Override
    public void attachView(@NonNull RateDialogView view) {
        // Routes through bindView, which calls super.attachView, so this override is not
        // re-entered.
        bindView((RateDialogView) view);
    }

    public void bindView(@NonNull RateDialogView view) {
        super.attachView(view);
        if (rating == -1) {
            view.showRateUs();
        } else {
            renderState(rating, view);
        }
    }

    /**
     * The value is stored even with no view attached, so a later bindView draws the matching
     * screen.
     */
    public void setRating(int rating) {
        this.rating = rating;
        RateDialogView view = (RateDialogView) getView();
        if (view != null) {
            renderState(rating, view);
        }
    }

    private void renderState(int rating, RateDialogView view) {
        // Ratings of 4 and up ask for a store review. Lower ones ask for feedback: as free text
        // when the location code is exactly "US", and as an issue list otherwise. For example, a
        // rating of 3 with "DE" gives showFeedback.
        if (rating >= 4) {
            view.showGoodRate();
        } else {
            if ("US".equals(countryProvider.getCountryCode())) {
                view.showFeedbackInput();
            } else {
                view.showFeedback();
            }
        }
    }

    public void submitFeedback(String detail, String text) {
        // The flag is written before the view check, so it is set even if the dialog has already
        // detached.
        ratingRepository.setLoveDialogShown(true);
        RateDialogView view = (RateDialogView) getView();
        if (view != null) {
            ButtonClickEvent event = new ButtonClickEvent("btn_submit", view.getDialogName());
            event.setDetail(detail);
            event.setText(text);
            analyticsTracker.trackEvent(event);
            view.showBadReviewThanks();
        }
    }

    public void clearDisposables() {
        ratingRepository.setLoveDialogShown(true);
        RateDialogView view = (RateDialogView) getView();
        if (view == null) {
            return;
        }
        analyticsTracker.trackEvent(new ButtonClickEvent("btn_submit", view.getDialogName()));
        view.openStore();
        view.dismiss();
    }

    public void onCloseClicked() {
        ratingRepository.setLoveDialogShown(true);
        RateDialogView view = (RateDialogView) getView();
        if (view == null) {
            return;
        }
        analyticsTracker.trackEvent(new ButtonClickEvent("btn_close", view.getDialogName()));
        view.showGoodThanks();
    }

    public void onDismissClicked() {
        ratingRepository.setLoveDialogShown(true);
        RateDialogView view = (RateDialogView) getView();
        if (view == null) {
            return;
        }
        analyticsTracker.trackEvent(new ButtonClickEvent("btn_close", view.getDialogName()));
        view.dismiss();
    }

    /**
     * Unlike the submit, close and dismiss handlers, OK and back leave the shown flag untouched.
     */
    public void onOkClicked() {
        RateDialogView view = (RateDialogView) getView();
        if (view == null) {
            return;
        }
        analyticsTracker.trackEvent(new ButtonClickEvent("btn_ok", view.getDialogName()));
        view.dismiss();
    }

    public void onBackClicked() {
        RateDialogView view = (RateDialogView) getView();
        if (view == null) {
            return;
        }
        analyticsTracker.trackEvent(new ButtonClickEvent("btn_back", view.getDialogName()));
    }
}
