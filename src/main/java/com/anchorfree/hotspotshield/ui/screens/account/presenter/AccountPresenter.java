/*
 * Drives the account screen. It streams the stored user status into the view, refreshes the status
 * from the API when signing out, and restores billing purchases. Each subscription runs on the IO
 * scheduler, delivers on the main scheduler and is registered with addDisposable. Every callback
 * re-reads getView() and returns early when it is null. Results that arrive after the view
 * detaches are then dropped, except for logging, repository writes and tracking.
 */
package com.anchorfree.hotspotshield.ui.screens.account.presenter;

import com.anchorfree.eliteapi.EliteApi;
import com.anchorfree.eliteapi.data.User;
import com.anchorfree.eliteapi.data.UserStatus;
import com.anchorfree.eliteapi.exceptions.IOEliteException;
import com.anchorfree.eliteapi.exceptions.ResponseException;
import com.anchorfree.hotspotshield.billing.interactor.BillingManager;
import com.anchorfree.hotspotshield.common.AppSchedulers;
import com.anchorfree.hotspotshield.common.FragmentStateLossException;
import com.anchorfree.hotspotshield.common.log.Log2;
import com.anchorfree.hotspotshield.common.mvp.BasePresenter;
import com.anchorfree.hotspotshield.repository.UserAccountRepository;
import com.anchorfree.hotspotshield.tracking.Tracker2;
import com.anchorfree.hotspotshield.tracking.events.SignOutEvent;
import com.anchorfree.hotspotshield.ui.screens.account.view.AccountView;

import dagger.Lazy;

import hssb.android.free.app.R;

import io.reactivex.Single;

import java.io.IOException;

import javax.inject.Inject;

public class AccountPresenter extends BasePresenter<AccountView> {

    private final Tracker2 tracker;
    private final Lazy<EliteApi> eliteApi;
    private final UserAccountRepository repository;
    private final AppSchedulers schedulers;
    private final BillingManager billing;

    @Inject
    AccountPresenter(Tracker2 tracker, Lazy<EliteApi> eliteApi, UserAccountRepository repository,
                     AppSchedulers schedulers, BillingManager billing) {
        this.tracker = tracker;
        this.eliteApi = eliteApi;
        this.repository = repository;
        this.schedulers = schedulers;
        this.billing = billing;
    }
    
    /**
     * Subscribes to the repository's user status stream, and every emitted status repaints the
     * view through showStatus. The fragment calls this from onViewCreated.
     */
    public void clearDisposables() {
        addDisposable(repository.getUserStatusStream()
                .subscribeOn(schedulers.getIoScheduler())
                .observeOn(schedulers.getMainScheduler())
                .subscribe(this::showStatus));
    }

    private void showStatus(UserStatus status) {
        final AccountView view = getView();
        // A null status is ignored, leaving the values already on screen unchanged.
        if (view == null || status == null) {
            return;
        }

        Log2.debug("AccountPresenter", status.toString());

        // Elite or business counts as premium, and premium users see neither the upgrade nor the
        // restore button.
        final boolean isPremium = status.isElite() || status.isBusiness();
        view.setUpgradeVisible(!isPremium);
        view.setRestoreVisible(!isPremium);

        // Business wins over premium, so a status that is both elite and business shows the
        // business badge. Otherwise the premium or free label is shown.
        view.emitLifecycle(status.isBusiness() ? R.string.business_badge :
                isPremium ? R.string.screen_account_text_type_premium :
                        R.string.screen_account_text_type_free);
        // Anonymous users get a null name, which the view replaces with its not-available text.
        // They also get a sign-in button instead of sign-out.
        view.setUsername(status.isAnonymous() ? null : status.getLogin());
        if (status.isAnonymous()) {
            view.showSignInButton();
        } else {
            view.showSignOutButton();
        }

        view.setDevices(status.getDevicesUsed(), status.getDevicesMax());
        view.setValidTo(status.getEliteExpiration());
    }

    public void signOut() {
        final AccountView view = getView();
        if (view == null) {
            return;
        }

        view.showProgress();
        final SignOutEvent event = new SignOutEvent();

        // eliteApi.get() runs inside fromCallable, so the lazy API is resolved on the IO scheduler
        // and any exception it throws reaches the error handler. The User from refreshStatus then
        // goes to onSignOutSuccess.
        addDisposable(Single.fromCallable(eliteApi::get)
                .flatMap(EliteApi::refreshStatus)
                .subscribeOn(schedulers.getIoScheduler())
                .observeOn(schedulers.getMainScheduler())
                .subscribe(
                        user -> onSignOutSuccess(event, user),
                        errorUser -> onSignOutError(event, errorUser))
        );
    }

    private void onSignOutSuccess(SignOutEvent event, User user) throws Exception {
        trackSignOut(user, event);
    }

    private void onSignOutError(SignOutEvent event, Throwable errorUser) throws Exception {
        trackSignOutError(errorUser, event);
    }

    public void restorePurchases() {
        final AccountView view = getView();
        if (view == null) {
            return;
        }

        view.showProgress();
        addDisposable(billing.restorePurchases()
                .subscribeOn(schedulers.getIoScheduler())
                .observeOn(schedulers.getMainScheduler())
                .subscribe(this::onRestored, this::onRestoreError));
    }

    private void trackSignOut(User user, SignOutEvent event) {
        Log2.verbose("AccountPresenter", user.toString());

        // The refreshed status is saved and the event reported before the view check, so both
        // happen even when the screen has gone.
        repository.saveUserStatus(user.getUserStatus());
        reportEvent(event, null);

        AccountView view = getView();
        if (view == null) {
            return;
        }
        view.hideProgress();
        view.finishScreen();
    }

    private void trackSignOutError(Throwable error, SignOutEvent event) {
        Log2.warning("AccountPresenter", error.getMessage(), error);
        reportEvent(event, error);
        AccountView view = getView();
        if (view == null) {
            return;
        }

        view.hideProgress();
        // A ResponseException with code 403 shows its own localized message. IOEliteException or
        // IOException shows the network error text. Anything else shows the generic error text.
        if ((error instanceof ResponseException) && ((ResponseException) error).getErrorCode() == 403) {
            view.showSnackbar(error.getLocalizedMessage());
        } else if (error instanceof IOEliteException || error instanceof IOException) {
            try {
                view.showErrorRes(R.string.screen_login_error_network_error);
            } catch (FragmentStateLossException ignored) {
                // the error is dropped when the fragment state is already lost
            }
        } else {
            try {
                view.showErrorRes(R.string.screen_login_error_generic_error);
            } catch (FragmentStateLossException ignored) {
                // the error is dropped when the fragment state is already lost
            }
        }

    }

    /**
     * The restored flag is only logged; success is shown whether it is true or false.
     */
    private void onRestored(boolean restored) {
        Log2.verbose("AccountPresenter", "restored = " + restored);

        final AccountView view = getView();
        if (view == null) {
            return;
        }
        view.hideProgress();
        view.showRestoreSuccess();
    }

    private void onRestoreError(Throwable throwable) {
        Log2.warning("AccountPresenter", throwable.getMessage(), throwable);

        final AccountView view = getView();
        if (view == null) {
            return;
        }
        view.hideProgress();
        // The view falls back to its generic redeem error text when this message is null or empty.
        view.showRedeemError(throwable.getLocalizedMessage());
    }

    /**
     * A null throwable marks the event as a success. The one event created in signOut is sent by
     * whichever handler ends the request.
     */
    private void reportEvent(SignOutEvent signOutEvent, Throwable throwable) {
        signOutEvent.setError(throwable);
        tracker.trackEvent(signOutEvent);
    }

}
