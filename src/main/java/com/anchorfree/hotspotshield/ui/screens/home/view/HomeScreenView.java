/*
 * Declares what a home screen view offers beyond BaseView. It shows time-wall and cool-down
 * countdowns with a percentage, and shows the server location and selected location. It toggles
 * the visibility of the time wall, user tools and several banners, and enables or disables
 * connecting. It also opens the rate dialog, help, upgrade screen and disconnect dialog, toggles a
 * loading state, and exposes a Completable tied to connection state. Each implementation decides
 * how these calls are rendered.
 */
package com.anchorfree.hotspotshield.ui.screens.home.view;

import com.anchorfree.hotspotshield.common.mvp.BaseView;
import com.anchorfree.hotspotshield.tools.Duration;

import io.reactivex.Completable;

public interface HomeScreenView extends BaseView {

    void emitLifecycle(int lifecycle);

    /**
     * The elapsed time arrives already split into hours, minutes and seconds, so the view does no
     * time arithmetic for this call.
     */
    void showTimeWallTime(int hours, int minutes, int seconds);

    void showTimeWallTimer(Duration remaining, int percent);

    void showServerLocation(String virtualCountry, int direction, boolean animate);

    void setTimeWallVisible(boolean visible);

    void showCoolDownTime(Duration remaining, int percent);

    void setSelectedLocation(String location);

    void setConnectionEnabled(boolean enabled);

    void setUserToolsVisible(boolean visible);

    void setPromoBannerVisible(boolean visible);

    void setReEngagementBannerVisible(boolean visible);

    void setTimedOfferVisible(boolean visible);

    void setEliteBannerVisible(boolean visible);

    void showRateDialog();

    void showHelp();

    void showUpgradeScreen();

    /**
     * A Completable signals only completion or an error and carries no value. A caller can learn
     * that the connection operation finished or failed, but not an intermediate state.
     */
    Completable getConnectionStateObservable();

    void showDisconnectDialog();

    void showLoadingState();

    void hideLoadingState();
}
