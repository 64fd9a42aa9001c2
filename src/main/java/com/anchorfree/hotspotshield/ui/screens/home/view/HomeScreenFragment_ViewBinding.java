/*
 * Connects the home fragment's fields to views in an inflated layout and routes clicks on six
 * views to handler methods on the fragment. The constructor looks up each view by resource id and,
 * where a field expects a specific type, checks the view against that type. It also installs
 * debouncing click listeners that call back into the fragment. unbind reverses this: it nulls
 * every bound field on the fragment, detaches the six listeners and drops its own references. It
 * may run only once per binding.
 */
package com.anchorfree.hotspotshield.ui.screens.home.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.anchorfree.hotspotshield.ui.screens.connection.view.ConnectionLayout;
import com.anchorfree.hotspotshield.ui.screens.serverlocation.view.ServerLocationLayout;

import hssb.android.free.app.R;

public class HomeScreenFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared in unbind. A null value marks a binding that was already
     * unbound.
     */
    private HomeScreenFragment target;
    /**
     * These views are kept only so unbind can remove their click listeners. The fragment holds no
     * field for reEngagementBuyView or helpView.
     */
    private View upgradeNowView, tosView, upgradeToEliteView, timedOfferView, reEngagementBuyView, helpView;

    public HomeScreenFragment_ViewBinding(final HomeScreenFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the layout has no view with this id, or if the view is
        // not of the given class. The quoted text only names the member in that error message.
        target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.appBarContainer = Utils.findRequiredView(source, R.id.app_bar_container, "field 'appBarContainer'");
        target.timeWall = Utils.findRequiredView(source, R.id.time_wall_container, "field 'timeWall'");
        target.timeWallProgress = Utils.findRequiredViewAsType(source, R.id.time_wall_progress, "field 'timeWallProgress'", ProgressBar.class);
        target.timeWallTimer = Utils.findRequiredViewAsType(source, R.id.time_wall_timer, "field 'timeWallTimer'", TextView.class);
        target.timeWallText = Utils.findRequiredViewAsType(source, R.id.time_wall_text, "field 'timeWallText'", TextView.class);
        // The view is looked up first as a plain View so the same instance can both be cast into
        // the field and receive the click listener.
        View upgradeNowButton = Utils.findRequiredView(source, R.id.time_wall_upgrade_now_btn, "field 'upgradeNowButton' and method 'onUpgradeNowButtonClicked'");
        target.upgradeNowButton = Utils.castView(upgradeNowButton, R.id.time_wall_upgrade_now_btn, "field 'upgradeNowButton'", Button.class);
        upgradeNowView = upgradeNowButton;
        // DebouncingOnClickListener suppresses clicks that arrive in quick succession, so a double
        // tap does not call the handler twice. The anonymous listener captures target, which is
        // why unbind must detach it.
        upgradeNowButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onUpgradeNowButtonClicked();
            }
        });
        target.toolbarBadge = Utils.findRequiredViewAsType(source, R.id.toolbar_badge, "field 'toolbarBadge'", TextView.class);
        target.toolbarBusinessBadge = Utils.findRequiredView(source, R.id.toolbar_business_badge, "field 'toolbarBusinessBadge'");
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.main_scroll_view, "field 'scrollView'", NestedScrollView.class);

        View tosButton = Utils.findRequiredView(source, R.id.main_footer_tos, "field 'termsOfService' and method 'tosClicked'");
        target.termsOfService = Utils.castView(tosButton, R.id.main_footer_tos, "field 'termsOfService'", TextView.class);
        tosView = tosButton;
        tosButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tosClicked();
            }
        });

        target.promoBannerPlacement = Utils.findRequiredView(source, R.id.promo_banner_placement, "field 'promoBannerPlacement'");
        target.connectionButtonContainer = Utils.findRequiredViewAsType(source, R.id.connection_button_container, "field 'connectionButtonContainer'", ViewGroup.class);
        target.selectedServerLocationContainer = Utils.findRequiredViewAsType(source, R.id.selected_server_location_container, "field 'selectedServerLocationContainer'", ServerLocationLayout.class);
        target.userToolsPanelContainer = Utils.findRequiredView(source, R.id.user_tools_panel_container, "field 'userToolsPanelContainer'");
        target.selectedAppsListContainer = Utils.findRequiredView(source, R.id.selected_apps_list_container, "field 'selectedAppsListContainer'");
        target.connectionLayout = Utils.findRequiredViewAsType(source, R.id.connect_btn_container, "field 'connectionLayout'", ConnectionLayout.class);
        target.connectedOuterCircle = Utils.findRequiredViewAsType(source, R.id.connected_outer_circle, "field 'connectedOuterCircle'", LottieAnimationView.class);

        // upgradeToEliteBanner is a plain View field, so no castView check is needed and the found
        // view is assigned directly.
        View upgradeToEliteButton = Utils.findRequiredView(source, R.id.upgrade_to_elite_banner, "field 'upgradeToEliteBanner' and method 'onUpgradeToEliteBannerClicked'");
        target.upgradeToEliteBanner = upgradeToEliteButton;
        upgradeToEliteView = upgradeToEliteButton;
        upgradeToEliteButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onUpgradeToEliteBannerClicked();
            }
        });

        target.promoBannerPadding = Utils.findRequiredView(source, R.id.upgrade_to_elite_banner_padding, "field 'promoBannerPadding'");
        target.upgradeToEliteTextView = Utils.findRequiredViewAsType(source, R.id.upgrade_to_elite_text_view, "field 'upgradeToEliteTextView'", TextView.class);
        target.reEngagementBanner = Utils.findRequiredView(source, R.id.re_engagement_banner, "field 'reEngagementBanner'");
        target.reEngagementBannerTitle = Utils.findRequiredViewAsType(source, R.id.re_engagement_banner_title, "field 'reEngagementBannerTitle'", TextView.class);
        target.reEngagementBannerExpirationTime = Utils.findRequiredViewAsType(source, R.id.re_engagement_banner_expiration_time, "field 'reEngagementBannerExpirationTime'", TextView.class);

        // This follows the same pattern as the elite banner. The view fills the field, is kept for
        // unbind, and gets a listener that calls onTimedOfferBannerClicked.
        View timedOfferButton = Utils.findRequiredView(source, R.id.timed_offer_banner, "field 'timedOfferBanner' and method 'onTimedOfferBannerClicked'");
        target.timedOfferBanner = timedOfferButton;
        timedOfferView = timedOfferButton;
        timedOfferButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTimedOfferBannerClicked();
            }
        });

        target.timedOfferCountDown = Utils.findRequiredViewAsType(source, R.id.offer_count_down_text_view, "field 'timedOfferCountDown'", TextView.class);
        // This button has no field on the fragment. It is looked up only to attach a listener, and
        // the kept reference is what lets unbind detach that listener.
        reEngagementBuyView = Utils.findRequiredView(source, R.id.re_engagement_buy_button, "method 'onReEngagementBuyButtonClicked'");
        reEngagementBuyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onReEngagementBuyButtonClicked();
            }
        });

        // The help view likewise exists here only for its click handler, which calls helpClicked.
        helpView = Utils.findRequiredView(source, R.id.toolbar_help, "method 'helpClicked'");
        helpView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.helpClicked();
            }
        });
    }

    @Override
    public void unbind() {
        // target is read into a local before the field is cleared, because the field is set to
        // null before the fragment's fields are reset.
        HomeScreenFragment target = this.target;
        if (target == null) {
            // A second unbind call reaches this branch because the first call set target to null.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.drawerLayout = null;
            target.toolbar = null;
            target.appBarContainer = null;
            target.timeWall = null;
            target.timeWallProgress = null;
            target.timeWallTimer = null;
            target.timeWallText = null;
            target.upgradeNowButton = null;
            target.toolbarBadge = null;
            target.toolbarBusinessBadge = null;
            target.scrollView = null;
            target.termsOfService = null;
            target.promoBannerPlacement = null;
            target.connectionButtonContainer = null;
            target.selectedServerLocationContainer = null;
            target.userToolsPanelContainer = null;
            target.selectedAppsListContainer = null;
            target.connectionLayout = null;
            target.connectedOuterCircle = null;
            target.upgradeToEliteBanner = null;
            target.promoBannerPadding = null;
            target.upgradeToEliteTextView = null;
            target.reEngagementBanner = null;
            target.reEngagementBannerTitle = null;
            target.reEngagementBannerExpirationTime = null;
            target.timedOfferBanner = null;
            target.timedOfferCountDown = null;
            // Removing the listeners frees the anonymous callbacks, which otherwise keep a
            // reference to the fragment from inside the view hierarchy. Nulling the stored views
            // then lets the binding release them too.
            upgradeNowView.setOnClickListener(null);
            upgradeNowView = null;
            tosView.setOnClickListener(null);
            tosView = null;
            upgradeToEliteView.setOnClickListener(null);
            upgradeToEliteView = null;
            timedOfferView.setOnClickListener(null);
            timedOfferView = null;
            reEngagementBuyView.setOnClickListener(null);
            reEngagementBuyView = null;
            helpView.setOnClickListener(null);
            helpView = null;
        }
    }
}
