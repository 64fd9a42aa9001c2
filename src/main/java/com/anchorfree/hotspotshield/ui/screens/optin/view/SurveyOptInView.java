/*
 * MVP view contract the survey fragment implements, covering progress, close-button state,
 * dialogs, home navigation, closing and screen name.
 */
package com.anchorfree.hotspotshield.ui.screens.optin.view;

import com.hannesdorfmann.mosby.mvp.MvpView;

public interface SurveyOptInView extends MvpView {
    void showProgress();

    void showNextScreen();

    void hideCloseButton();

    void showCloseButton();

    void hideDialog();

    void goToHomeScreen();

    String getScreenName();

    void onCloseClicked();
}
