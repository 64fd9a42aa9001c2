/*
 * Contract the presenter drives: the message shown before and after the ad, toasts by string
 * resource, a Back lock toggled by blockBack and allowBack, and close to end the screen.
 */
package com.anchorfree.hotspotshield.ui.activity.foregrounded.view;

import androidx.annotation.StringRes;

import com.hannesdorfmann.mosby.mvp.MvpView;

/**
 * The screen put in front of a protected app while its ad is shown.
 */
public interface ForegroundAdView extends MvpView {

    void showBeforeAd();

    void showAfterAd();

    void showToast(@StringRes int message);

    void blockBack();

    void allowBack();

    /** The package of the app that came to the foreground. */
    String getAppPackage();

    void close();
}
