package com.anchorfree.hotspotshield.ui.screens.connection.view;

import com.hannesdorfmann.mosby.mvp.MvpView;

import io.reactivex.Completable;

/**
 * The presenter drives the connect button through these: each play method returns the animation
 * as a stream that completes when it has played; the show and hide methods change the screen at
 * once.
 */
public interface ConnectionView extends MvpView {

    void showConnectedState();

    void showCancelButton();

    void hideCancelButton();

    void hideConnectLabel();

    Completable playAppearAnimation();

    Completable playWaitingAnimation();

    Completable playConnectingAnimation();

    Completable playConnectingStillAnimation();

    Completable playStillConnectingAnimation();

    Completable playConnectedAnimation();

    Completable playSlidingAnimation();

    Completable playDisconnectingForError();

    Completable playDisconnectingForCancel();

    Completable playDisconnectingFromConnect();

    void showRateUsBanner(boolean animated);

    void hideRateUsBanner();

    void showRateDialog(int currentRating);

    void showConnectingMessage(String serverCountryCode);

    void setTimerText(String text);

    void showCustomerSurvey(String surveyUrl);
}
