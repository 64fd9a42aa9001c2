package com.anchorfree.hotspotshield.ui.screens.connection.view;

import com.hannesdorfmann.mosby.mvp.MvpView;

import io.reactivex.b_2;

/**
 * Click streams are inputs the presenter subscribes to; the show and set methods are outputs it
 * drives.
 */
public interface ConnectionView extends MvpView {

    b_2 connectClicks();

    b_2 cancelClicks();

    b_2 rateUsCloseClicks();

    b_2 disconnectClicks();

    b_2 tipClicks();

    b_2 rateUsClicks();

    b_2 upgradeClicks();

    b_2 reconnectClicks();

    b_2 permissionClicks();

    b_2 timeWallClicks();

    void showConnecting();

    void showConnected();

    void showDisconnecting();

    void showDisconnected();

    void showCountryName(String name);

    void showCountry(String country);

    void showError(String message);

    /**
     * Lets the presenter block connect attempts while a state change is in progress.
     */
    void setConnectEnabled(boolean enabled);

    void hideRateUsBanner();

    void showMessage(int messageRes);
}
