/*
 * Declares the calls RateDialogPresenter makes to move the dialog between rating, feedback and
 * thanks screens, to open the store, to close it, and to read its name.
 */
package com.anchorfree.hotspotshield.ui.dialogs.ratedialog.view;

import com.hannesdorfmann.mosby.mvp.MvpView;

/**
 * The rate dialog's screens, as RateDialogPresenter switches between them.
 */
public interface RateDialogView extends MvpView {

    void showRateUs();

    void showGoodRate();

    void showFeedback();

    void showFeedbackInput();

    void showBadReviewThanks();

    void showGoodThanks();

    void openStore();

    void dismiss();

    String getDialogName();
}
