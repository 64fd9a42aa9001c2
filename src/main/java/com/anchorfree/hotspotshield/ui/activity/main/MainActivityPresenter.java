/*
 * Decides what the main activity shows from the user's status, version enforcement, opt-in
 * preferences and a remote privacy-policy window, and forwards connection and message events to
 * the attached ActivityView. Status arrives either from the cache via loadUserStatus or, via
 * loadStatusWithTimeout, from the live stream once the remote config reports ready. The live path
 * falls back to an empty status after six seconds or on error, and both paths end in
 * applyUserStatus. Rx work reads on the io scheduler and reacts on the computation scheduler,
 * except hiding the popup, which runs on the main scheduler.
 */
package com.anchorfree.hotspotshield.ui.activity.main;

import android.annotation.SuppressLint;
import android.content.Context;

import com.anchorfree.eliteapi.data.UserStatus;
import com.anchorfree.hotspotshield.BuildFlags;
import com.anchorfree.hotspotshield.ads.rewarded.TimeWallRewardInteractor;
import com.anchorfree.hotspotshield.billing.SubscriptionPlanRepository;
import com.anchorfree.hotspotshield.billing.interactor.BillingManager;
import com.anchorfree.hotspotshield.common.AppSchedulers;
import com.anchorfree.hotspotshield.common.VersionEnforcer;
import com.anchorfree.hotspotshield.common.log.Log2;
import com.anchorfree.hotspotshield.common.mvp.BasePresenter;
import com.anchorfree.hotspotshield.common.storage.DeviceIdProvider;
import com.anchorfree.hotspotshield.repository.AppPreferences;
import com.anchorfree.hotspotshield.repository.RemoteConfigRepository;
import com.anchorfree.hotspotshield.repository.UserAccountRepository;
import com.anchorfree.hotspotshield.ui.activity.ActivityView;

import dagger.Lazy;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import javax.inject.Inject;

public class MainActivityPresenter extends BasePresenter<ActivityView> {

    private final UserAccountRepository userRepository;
    private final Context context;
    private final RemoteConfigRepository purchaseRepository;
    private final SubscriptionPlanRepository billingManager;
    private final TimeWallRewardInteractor timeWallInteractor;
    private final BillingManager billingRepository;
    private final AppSchedulers schedulers;
    /**
     * Held as Lazy so the VersionEnforcer is created only when first asked for, which
     * applyUserStatus arranges to happen on the io scheduler.
     */
    private final Lazy<VersionEnforcer> versionEnforcer;
    private final AppPreferences sessionRepository;
    private final DeviceIdProvider preferences;

    @Inject
    MainActivityPresenter(Context applicationContext,
                          Lazy<VersionEnforcer> versionEnforcer,
                          AppPreferences sessionRepository,
                          DeviceIdProvider preferences,
                          UserAccountRepository userRepository,
                          BillingManager billingRepository,
                          RemoteConfigRepository purchaseRepository,
                          SubscriptionPlanRepository billingManager,
                          TimeWallRewardInteractor timeWallInteractor,
                          AppSchedulers schedulers) {
        this.context = applicationContext;
        this.versionEnforcer = versionEnforcer;
        this.sessionRepository = sessionRepository;
        this.preferences = preferences;
        this.userRepository = userRepository;
        this.billingRepository = billingRepository;
        this.purchaseRepository = purchaseRepository;
        this.billingManager = billingManager;
        this.timeWallInteractor = timeWallInteractor;
        this.schedulers = schedulers;
    }

    /**
     * Used to display current user status
     */
    public void loadUserStatus(final ActivityView view) {
        // With no cached status only the progress indicator is hidden; the popup refresh below
        // runs in both cases and passes the restored-purchase flag.
        UserStatus user = userRepository.getCachedUserStatus();
        if (user == null) {
            view.hideProgress();
        } else {
            applyUserStatus(user);
        }

        refreshTrialState(billingRepository.isPurchaseRestored());
    }

    private void applyUserStatus(UserStatus status) {

        final ActivityView view = getView();
        if (view == null) {
            return;
        }

        view.showProgress();

        // fromCallable defers the Lazy lookup to subscription time, which subscribeOn places on
        // the io scheduler; only a true isUpdateDialogDue result reaches disableOptIn, which
        // re-requests the popup with restore set to false.
        addDisposable(Single.fromCallable(versionEnforcer::get)
                .flatMap(VersionEnforcer::isUpdateDialogDue)
                .subscribeOn(schedulers.getIoScheduler())
                .filter(value -> value)
                .observeOn(schedulers.getComputationScheduler())
                .subscribe(this::disableOptIn));

        // Business accounts skip both the opt-in check and the force_trial watch. For other
        // accounts, force_trial is watched only when BuildFlags.bugsnagEnabled is set and
        // shouldShowOptIn returned false.
        if (!status.isBusiness()) {
            boolean shouldShowOptIn = shouldShowOptIn(view);
            if (BuildFlags.bugsnagEnabled && !shouldShowOptIn) {
                addDisposable(sessionRepository.observeBoolean("force_trial", false)
                        .subscribeOn(schedulers.getIoScheduler())
                        .observeOn(schedulers.getComputationScheduler())
                        .subscribe(this::showTrialDialog));
            }
        }

        // observeRewardWindow yields false outside the window, and the filter turns that into an
        // empty result, so the popup is left alone; a true result hides it on the main scheduler.
        addDisposable(observeRewardWindow()
                .filter(s -> s)
                .subscribeOn(schedulers.getIoScheduler())
                .observeOn(schedulers.getMainScheduler())
                .subscribe(s -> view.hidePopup()));

    }

    private void disableOptIn(Boolean aBoolean) throws Exception {
        refreshTrialState(false);
    }

    /**
     * Returns true only when this call showed the opt-in warning, and it persists flags as it
     * goes. Trace: show_opt_in true, empty device id, BuildFlags.bugsnagEnabled set and
     * opt_in_2_was_close false give showWarning and true. A non-empty device id instead clears
     * show_opt_in, so later calls return false at once. The connected message depends only on
     * opt_in_1_was_close and can appear even when the result is false.
     */
    private boolean shouldShowOptIn(final ActivityView view) {
        boolean show = sessionRepository.getBoolean("show_opt_in", true);
        boolean result = false;
        if (show) {

            if (!preferences.getDeviceId(context).isEmpty()) {
                sessionRepository.putBoolean("show_opt_in", false);
            } else {
                boolean shown = true;
                if (!BuildFlags.bugsnagEnabled) {
                    sessionRepository.putBoolean("opt_in_2_was_close", true);
                    shown = false;
                } else {
                    boolean closed = sessionRepository.getBoolean("opt_in_2_was_close", false);
                    if (!closed) {
                        view.showWarning("MainActivityPresenter");
                    } else {
                        shown = false;
                    }
                }

                boolean closed = sessionRepository.getBoolean("opt_in_1_was_close", false);
                if (!closed) {
                    view.showConnectedMessage("MainActivityPresenter");
                }
                result = shown;
            }
        }
        return result;
    }

    /**
     * True when now lies within [start, end] and the window started at or after the last viewed
     * time. Example: start 1000, end 5000, viewed 800 and now 3000 give true; with viewed 1200 it
     * gives false because the viewed time is later than the start.
     */
    private Single<Boolean> observeRewardWindow() {
        return purchaseRepository.getPrivacyPolicyUpdateTimes()
                .map(times -> {
                    final long startTime = times.getStartTime();
                    final long endTime = times.getEndTime();
                    final long viewed = sessionRepository.getPrivacyPolicyUpdateViewed();
                    final long currentTime = System.currentTimeMillis();
                    return currentTime <= endTime && startTime >= viewed && startTime <= currentTime;
                });
    }

    private void showTrialDialog(boolean force) {
        ActivityView view = getView();
        if (view == null || !force) {
            return;
        }
        view.showWarning("MainActivityPresenter");
    }

    @SuppressLint("RxSubscribeOnError")
    public void refreshTrialState(boolean restore) {
        ActivityView view = getView();
        if (view == null) {
            return;
        }
        // The update URL is fetched on io and handed to the view's popup on the computation
        // scheduler together with the restore flag; showTrialState checks the view again at
        // delivery because it may have detached meanwhile.
        addDisposable(versionEnforcer.get().getUpdateUrl()
                .subscribeOn(schedulers.getIoScheduler())
                .observeOn(schedulers.getComputationScheduler())
                .subscribe(s -> updateTrialState(restore, s)));

    }

    private void updateTrialState(boolean restore, String s) throws Exception {
        showTrialState(restore, s);
    }

    private void showTrialState(boolean restore, String text) {
        ActivityView view = getView();
        if (view != null) {
            view.showPopup(restore, text);
        }
    }

    /**
     * Tells an attached view to show the disconnected state; no subscriptions are touched here.
     */
    public void clearDisposables() {
        ActivityView view = getView();
        if (view != null) {
            view.showDisconnected();
        }
    }

    public void showNetworkError() {
        ActivityView view = getView();
        if (view != null) {
            view.showConnecting();
        }
    }

    /** The connection errors that ConnectionPresenter reports, each shown as its dialog. */
    public void showConnectionError() {
        ActivityView view = getView();
        if (view != null) {
            view.showConnectionError();
        }
    }

    public void showUpdateRequired(boolean required) {
        ActivityView view = getView();
        if (view != null) {
            view.showUpdateRequired(required);
        }
    }

    public void showAccountError() {
        ActivityView view = getView();
        if (view != null) {
            view.showAccountError();
        }
    }

    public void showConnected() {
        ActivityView view = getView();
        if (view != null) {
            view.showConnected();
        }
    }

    public void loadStatusWithTimeout() {

        Log2.ignore("MainActivityPresenter");
        Observable<Boolean> readyObservable = purchaseRepository.readyObservable().filter(b -> b);
        // combineLatest waits until there is both a status and a true ready value, firstOrError
        // takes the status from the first such pair, and the six-second timeout on the computation
        // scheduler bounds the wait. For example, if ready never turns true, a TimeoutException
        // arrives after 6 s.
        addDisposable(Observable.combineLatest(
                userRepository.getUserStatusStream(),
                readyObservable,
                (status, aBoolean) -> status)
                .firstOrError()
                .timeout(6, TimeUnit.SECONDS, schedulers.getComputationScheduler())
                .subscribe(this::applyUserStatus, this::handleStatusError));
    }

    private void handleStatusError(Throwable e) {
        // Timeouts are not logged; every error, a timeout included, falls back to a status built
        // with the builder's default values.
        if (!(e instanceof TimeoutException)) {
            Log2.warning("MainActivityPresenter", e.getMessage(), e);
        }
        applyUserStatus(UserStatus.newBuilder().build());
    }

    public void showSubscriptionMessage(String s) {
        ActivityView view = getView();
        if (view == null) {
            return;
        }

        // A non-null exclusive premium offer selects the connecting message; otherwise the same
        // text goes to the disconnected message.
        if (billingManager.getExclusivePremiumOffer() != null) {
            view.showConnectingMessage(s);
        } else {
            view.showDisconnectedMessage(s);
        }
    }

    public void showMessage(String s) {
        ActivityView view = getView();
        if (view == null) {
            return;
        }
        view.showError(s);
    }


    public void showRewardedVideo() {
        // The result is ignored, and no attached view is required.
        addDisposable(timeWallInteractor.showRewordedVideo()
                .observeOn(schedulers.getComputationScheduler())
                .subscribe());
    }

}
