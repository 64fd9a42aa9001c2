/*
 * Turns the user status stream, the tos preference, the time-wall streams and a discount offer
 * into calls on HomeScreenView. bindView attaches the view and starts three subscriptions to the
 * status stream and one to the tos preference, all owned through addDisposable. Status handling
 * then starts the time-wall and discount subscriptions. These live in their own fields and are
 * swapped through the replace methods, so only one of each runs. The animated flag, switched by
 * activateAnimatedMode and deactivateAnimatedMode, picks which of the two cached timer values is
 * shown. detachView disposes the field-held subscriptions.
 */
package com.anchorfree.hotspotshield.ui.screens.home.presenter;

import android.annotation.SuppressLint;
import android.content.res.Resources;

import com.anchorfree.eliteapi.data.UserStatus;
import com.anchorfree.hotspotshield.BuildFlags;
import com.anchorfree.hotspotshield.billing.SubscriptionPlan;
import com.anchorfree.hotspotshield.billing.SubscriptionPlanRepository;
import com.anchorfree.hotspotshield.common.AppSchedulers;
import com.anchorfree.hotspotshield.common.Preconditions;
import com.anchorfree.hotspotshield.common.log.Log2;
import com.anchorfree.hotspotshield.common.mvp.BasePresenter;
import com.anchorfree.hotspotshield.repository.AppPreferences;
import com.anchorfree.hotspotshield.repository.CacheRepository;
import com.anchorfree.hotspotshield.repository.UserAccountRepository;
import com.anchorfree.hotspotshield.tools.Duration;
import com.anchorfree.hotspotshield.tracking.Tracker2;
import com.anchorfree.hotspotshield.tracking.events.UiViewEvent;
import com.anchorfree.hotspotshield.ui.screens.home.view.HomeScreenView;
import com.anchorfree.hotspotshield.vpn.timewall.TimeWallController;
import com.hannesdorfmann.mosby.mvp.MvpView;

import hssb.android.free.app.R;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;

public class HomeScreenPresenter extends BasePresenter {

    private final AppPreferences preferences;
    private final UserAccountRepository userRepository;
    private final TimeWallController timeWallManager;
    private final CacheRepository promoRepository;
    private final SubscriptionPlanRepository billingManager;

    private final AppSchedulers schedulers;

    private final Resources resources;

    private final Tracker2 tracker;

    /**
     * When true the view shows the time-wall value in timerMillisActive; when false it shows the
     * cool-down in timerMillisInactive.
     */
    private boolean animated = false;
    /**
     * Long.MAX_VALUE means no limit, which showInactiveTimer renders as the upgrade screen;
     * premium statuses reset the field to this.
     */
    private long timerMillisActive = Long.MAX_VALUE;
    /**
     * 0 means no cool-down remains, which showActiveTimer also renders as the upgrade screen.
     */
    private long timerMillisInactive = 0;

    /**
     * These three are not registered with addDisposable, so only the replace methods and
     * detachView dispose them.
     */
    private io.reactivex.disposables.Disposable discountSubscription;
    private io.reactivex.disposables.Disposable timeWallActiveSubscription;
    private io.reactivex.disposables.Disposable timeWallInactiveSubscription;

    @Override
    public void attachView(MvpView view) {
        // Every attach goes through bindView; bindView calls super.attachView directly, because
        // calling this override would recurse.
        bindView((HomeScreenView) view);
    }

    @Inject
    HomeScreenPresenter(Resources resources,
                        AppPreferences preferences,
                        UserAccountRepository userRepository,
                        TimeWallController timeWallManager,
                        CacheRepository promoRepository,
                        SubscriptionPlanRepository billingManager,
                        Tracker2 tracker,
                        AppSchedulers schedulers) {
        this.resources = resources;
        this.preferences = preferences;
        this.userRepository = userRepository;
        this.timeWallManager = timeWallManager;
        this.promoRepository = promoRepository;
        this.billingManager = billingManager;
        this.tracker = tracker;
        this.schedulers = schedulers;
    }

    private static boolean isPremium(UserStatus userStatus) {
        return userStatus.isElite() || userStatus.isBusiness();
    }

    public void bindView(HomeScreenView view) {
        super.attachView(view);

        if (!BuildFlags.bugsnagEnabled) {
            view.showRateDialog();
        }

        Observable<UserStatus> observable = userRepository.getUserStatusStream();

        // distinctUntilChanged sits after the map, so only changes of the business flag reach
        // updatePremiumVisibility; the first value always passes.
        addDisposable(observable
                .map(UserStatus::isBusiness)
                .subscribeOn(schedulers.getIoScheduler())
                .observeOn(schedulers.getMainScheduler())
                .distinctUntilChanged()
                .subscribe(this::updatePremiumVisibility));

        // This second subscription gets every status, repeats included, because banner and timer
        // handling depend on more than the business flag.
        addDisposable(observable
                .subscribeOn(schedulers.getIoScheduler())
                .observeOn(schedulers.getMainScheduler())
                .subscribe(this::processUserStatus));

        subscribeTosStatus();
        subscribeUserStatus();
    }

    private void processUserStatus(UserStatus userStatus) {
        HomeScreenView homeView = (HomeScreenView) getView();
        if (homeView == null) {
            return;
        }

        // The banner check needs the promo to be enabled, the daily promo to be due and a
        // non-premium user.
        if (shouldShowBanner(userStatus)) {
            homeView.setSelectedLocation("HomeScreenFragment");
        }

        updateTimers(userStatus);
    }

    private void updateTimers(UserStatus userStatus) {
        HomeScreenView homeView = (HomeScreenView) getView();
        if (homeView == null) {
            return;
        }

        // Both time-wall streams are disposed first, so a status change never leaves subscriptions
        // from the previous status running.
        replaceTimeWallActive(null);
        replaceTimeWallInactive(null);

        // Premium statuses pin the cached values to no limit and no cool-down instead of
        // subscribing to the controller.
        if (userStatus.isElite() || userStatus.isBusiness()) {
            homeView.showUpgradeScreen();
            updateActiveTimer(Long.MAX_VALUE);
            updateInactiveTimer(0);
        } else {
            // Free users get live values, and every emission passes through the update methods,
            // which drop repeats.
            replaceTimeWallActive(timeWallManager.getTimeWallLimit()
                    .subscribeOn(schedulers.getIoScheduler())
                    .observeOn(schedulers.getMainScheduler())
                    .subscribe(this::updateActiveTimer));

            replaceTimeWallInactive(timeWallManager.getCoolDown()
                    .subscribeOn(schedulers.getIoScheduler())
                    .observeOn(schedulers.getMainScheduler())
                    .subscribe(this::updateInactiveTimer));
        }
    }

    private void updateActiveTimer(long timerMillisActive) {
        // A repeated value returns before any view call, so steady emissions do not redraw the
        // timer.
        if (this.timerMillisActive == timerMillisActive) {
            return;
        }
        this.timerMillisActive = timerMillisActive;

        // The value is cached even when not animated, so activateAnimatedMode can show it later.
        if (!animated) {
            return;
        }

        HomeScreenView view = (HomeScreenView) getView();
        if (view != null) {
            showInactiveTimer(view, timerMillisActive);
        }
    }

    private void updateInactiveTimer(long timerMillisInactive) {
        if (this.timerMillisInactive == timerMillisInactive) {
            return;
        }

        this.timerMillisInactive = timerMillisInactive;

        // Mirror of updateActiveTimer: the cool-down is cached always but shown only while not
        // animated.
        if (animated) {
            return;
        }

        HomeScreenView view = (HomeScreenView) getView();
        if (view != null) {
            showActiveTimer(view, timerMillisInactive);
        }
    }


    private void showActiveTimer(HomeScreenView view, long timerMillis) {
        // Zero or negative remaining time means the cool-down is over, so the upgrade screen
        // replaces the timer.
        if (timerMillis > 0) {
            Duration duration = Duration.fromMillis(timerMillis);
            // Progress is the elapsed share of the cool-down interval. At a quarter of
            // COOL_DOWN_INTERVAL remaining, timerMillis / (interval / 100) is 25, so progress is
            // 75. A value longer than the interval gives a negative number that Math.max clamps to
            // 0.
            int progress = (int) Math.max(100 - Math.round(timerMillis / (TimeWallController.COOL_DOWN_INTERVAL / 100d)), 0);
            view.showCoolDownTime(duration, progress);
        } else {
            view.showUpgradeScreen();
        }
    }

    private void showInactiveTimer(HomeScreenView view, long timeWallLimit) {
        // A negative limit or the Long.MAX_VALUE no-limit marker shows the upgrade screen; 0 falls
        // through and shows a progress of 100.
        if (timeWallLimit < 0 || timeWallLimit == Long.MAX_VALUE) {
            view.showUpgradeScreen();
        } else {
            Duration duration = Duration.fromMillis(timeWallLimit);
            // Same scale against TIME_WALL_LIMIT: half the limit remaining gives 50, and more than
            // the limit clamps to 0.
            int progress = (int) Math.max(100 - Math.round(timeWallLimit / (TimeWallController.TIME_WALL_LIMIT / 100d)), 0);
            view.showTimeWallTimer(duration, progress);
        }
    }

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);

        // Passing null to the replace methods disposes the current subscriptions and leaves the
        // fields empty for the next bindView.
        replaceDiscountTimer(null);
        replaceTimeWallActive(null);
        replaceTimeWallInactive(null);
    }

    public void showPermissionRequest() {
        HomeScreenView view = (HomeScreenView) getView();
        if (view != null) {
            view.setSelectedLocation("HomeScreenFragment");
        }
    }

    private void updatePremiumVisibility(boolean visible) {
        HomeScreenView view = (HomeScreenView) getView();
        // This callback assumes an attached view; a null view makes checkNotNull throw.
        Preconditions.checkNotNull(view);

        if (visible) {
            view.showDisconnectDialog();
        } else {
            view.showHelp();
        }
    }

    public void activateAnimatedMode(boolean animateReEngagement) {
        animated = true;

        HomeScreenView view = (HomeScreenView) getView();
        if (view != null) {
            view.setReEngagementBannerVisible(animateReEngagement);
            // The cached time-wall value is shown at once, without waiting for the next emission.
            showInactiveTimer(view, timerMillisActive);
        }

    }

    public void deactivateAnimatedMode(boolean animateReEngagement) {
        animated = false;

        HomeScreenView view = (HomeScreenView) getView();
        if (view != null) {
            view.setPromoBannerVisible(animateReEngagement);
            // The cached cool-down value is shown at once when leaving animated mode.
            showActiveTimer(view, timerMillisInactive);
        }
    }

    public Completable getConnectionState() {
        HomeScreenView view = (HomeScreenView) getView();
        if (view != null) {
            return view.getConnectionStateObservable();
        }
        // Callers get an error signal instead of null when no view is attached.
        return Completable.error(new IllegalStateException("View was detached"));
    }

    public void setActiveTimerVisible(boolean shown) {
        Log2.verbose("HomeScreenPresenter", "animated ? " + shown);

        HomeScreenView view = (HomeScreenView) getView();
        if (view != null) {
            view.setConnectionEnabled(shown);
        }
    }

    public void setInactiveTimerVisible(boolean shown) {
        Log2.verbose("HomeScreenPresenter", "animated ? " + shown);

        HomeScreenView view = (HomeScreenView) getView();
        if (view != null) {
            view.setUserToolsVisible(shown);
        }
    }

    private boolean shouldShowBanner(UserStatus userStatus) {
        // A disabled promo overrides both the daily timing and the user status.
        if (promoRepository.isPromoDisabled()) {
            return false;
        }

        return isDailyPromoDue() && !isPremium(userStatus);
    }

    private boolean isDailyPromoDue() {
        // The promo is due when no access timestamp is stored (0) or the stored one is more than a
        // day old. A stamp from 25 hours ago is due; one from 23 hours ago is not.
        return preferences.getAppAccessTimestamp() == 0 ||
                preferences.getAppAccessTimestamp() < System.currentTimeMillis() - TimeUnit.DAYS.toMillis(1);
    }

    @SuppressLint("RxSubscribeOnError")
    private void subscribeUserStatus() {
        // The flag is false only for the first status this subscription delivers, so the first
        // render is not animated and later ones are. A new flag is made on every bindView, so each
        // attach starts unanimated again.
        final AtomicBoolean animatedFlag = new AtomicBoolean();

        addDisposable(
                userRepository.getUserStatusStream()
                        .observeOn(schedulers.getMainScheduler())
                        .subscribe(userStatus -> applyUserStatus(animatedFlag, userStatus))
        );
    }

    private void applyUserStatus(AtomicBoolean animated, UserStatus userStatus) throws Exception {
        HomeScreenView view = (HomeScreenView) getView();
        if (view != null) {
            // Business is checked before elite, so a status with both flags takes the business
            // branch.
            if (userStatus.isBusiness()) {
                view.setEliteBannerVisible(animated.get());
                replaceDiscountTimer(null);
            } else if (userStatus.isElite()) {
                view.showServerLocation(resources.getString(R.string.premium_plan_badge_label), R.color.bg_premium_badge, animated.get());
                view.setTimedOfferVisible(false);
                replaceDiscountTimer(null);
            } else {
                // This runs at most once a day: the last dialog mark must be over 24 hours old,
                // and handleGracePeriodEnded renews that mark.
                if ((userStatus.isOnHold() || userStatus.isInGracePeriod()) && System.currentTimeMillis() - preferences.getLastSubscriptionOnHoldDialog() > TimeUnit.DAYS.toMillis(1)) {
                    handleGracePeriodEnded();
                }
                view.showServerLocation(resources.getString(R.string.free_plan_name), R.color.bg_normal_badge, animated.get());
                view.setTimedOfferVisible(true);
                showDiscount();
            }
        }
        // The flag is set even when no view is attached, so every later status animates.
        animated.set(true);
    }

    private void showDiscount() {
        HomeScreenView view = (HomeScreenView) getView();
        if (view == null) {
            return;
        }

        SubscriptionPlan plan = billingManager.getExclusivePremiumOffer();
        // With an exclusive offer, the view gets its discount string and a one-second ticker
        // starts at once (initial delay 0) on the main scheduler. Without an offer, any running
        // ticker is stopped.
        if (plan != null) {
            tracker.trackEvent(new UiViewEvent("btn_re_engagement_discount_buy", "HomeScreenFragment"));
            view.emitLifecycle(billingManager.getDiscountStringRes(plan));
            replaceDiscountTimer(Observable.interval(0L, 1L, TimeUnit.SECONDS, schedulers.getMainScheduler())
                    .subscribe(this::onDiscountTick));
        } else {
            replaceDiscountTimer(null);
            view.hideLoadingState();
        }
    }

    private void onDiscountTick(Long tick) throws Exception {
        updateDiscountTimer();
    }

    private void updateDiscountTimer() {
        HomeScreenView view = (HomeScreenView) getView();
        if (view == null) {
            return;
        }

        long timeLeft = billingManager.getRemainingTrialMillis();
        // The ticker stops itself and hides the loading state once the remaining trial time
        // reaches 0 or below.
        if (timeLeft > 0) {
            Duration duration = Duration.fromMillis(timeLeft);
            view.showTimeWallTime(duration.getDays(), duration.getHours(), duration.getMins());
        } else {
            replaceDiscountTimer(null);
            view.hideLoadingState();
        }
    }

    private void replaceDiscountTimer(io.reactivex.disposables.Disposable subscription) {
        // Disposing before assigning means that passing null simply stops the current
        // subscription; the same pattern is used in the two methods below.
        if (discountSubscription != null) {
            discountSubscription.dispose();
        }
        discountSubscription = subscription;
    }

    private void replaceTimeWallActive(io.reactivex.disposables.Disposable subscription) {
        if (timeWallActiveSubscription != null) {
            timeWallActiveSubscription.dispose();
        }
        timeWallActiveSubscription = subscription;
    }

    private void replaceTimeWallInactive(io.reactivex.disposables.Disposable subscription) {
        if (timeWallInactiveSubscription != null) {
            timeWallInactiveSubscription.dispose();
        }
        timeWallInactiveSubscription = subscription;
    }

    private void handleGracePeriodEnded() {
        HomeScreenView view = (HomeScreenView) getView();
        if (view != null) {
            view.showLoadingState();
            // The mark is written only when a view is attached, so the once-a-day check in
            // applyUserStatus depends on the view being present.
            preferences.markSubscriptionOnHoldDialogShown();
        }
    }

    private void setPlanVisible(boolean visible) {
        HomeScreenView view = (HomeScreenView) getView();
        if (view != null) {
            view.setTimeWallVisible(visible);
        }
    }

    @SuppressLint("RxSubscribeOnError")
    private void subscribeTosStatus() {
        // The tos preference counts as false when unset; onTosChanged negates it, so
        // setTimeWallVisible(true) runs while tos is false.
        addDisposable(preferences.observeBoolean("tos", false)
                .subscribeOn(schedulers.getIoScheduler())
                .observeOn(schedulers.getMainScheduler())
                .subscribe(this::onTosChanged));
    }

    private void onTosChanged(Boolean tos) throws Exception {
        setPlanVisible(!tos);
    }
}
