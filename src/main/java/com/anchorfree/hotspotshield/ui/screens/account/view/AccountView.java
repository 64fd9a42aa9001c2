/*
 * Contract the presenter uses to paint the account screen and report progress, success and errors.
 * emitLifecycle and showErrorRes take string resource ids, while showSnackbar takes literal text.
 */
package com.anchorfree.hotspotshield.ui.screens.account.view;

import com.hannesdorfmann.mosby.mvp.MvpView;

public interface AccountView extends MvpView {

    void emitLifecycle(int lifecycle);

    void setUsername(String username);

    void showSignOutButton();

    void showSignInButton();

    void setDevices(int deviceLimitExceededErrorMessage, int max);

    void setValidTo(long elite);

    void setUpgradeVisible(boolean upgradeVisible);

    void setRestoreVisible(boolean restoreVisible);

    void showProgress();

    void hideProgress();

    void showRestoreSuccess();

    void finishScreen();

    void showRedeemError(String message);

    void showErrorRes(int redeemErrorRes);

    void showSnackbar(String redeemErrorRes);
}
