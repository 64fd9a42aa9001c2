/*
 * Drives the sign-in screen. signIn shows loading, runs the API call on the IO scheduler and
 * handles the user or error on the main scheduler. Success saves the returned user status and
 * remembers a non-empty login for loadLastLogin to prefill later; failure chooses an error message
 * by exception type. Both outcomes track the same sign-in event, carrying the error or null. When
 * the view cannot show a resource error because of fragment state loss, the id is kept so that
 * showPendingError can retry it later.
 */
package com.anchorfree.hotspotshield.ui.screens.login.presenter;

import com.anchorfree.eliteapi.EliteApi;
import com.anchorfree.eliteapi.data.User;
import com.anchorfree.eliteapi.data.UserStatus;
import com.anchorfree.eliteapi.exceptions.IOEliteException;
import com.anchorfree.eliteapi.exceptions.ResponseException;
import com.anchorfree.hotspotshield.common.AppSchedulers;
import com.anchorfree.hotspotshield.common.FragmentStateLossException;
import com.anchorfree.hotspotshield.common.StringUtils;
import com.anchorfree.hotspotshield.common.log.Log2;
import com.anchorfree.hotspotshield.common.mvp.BasePresenter;
import com.anchorfree.hotspotshield.repository.UserAccountRepository;
import com.anchorfree.hotspotshield.tracking.Tracker2;
import com.anchorfree.hotspotshield.tracking.events.SignInEvent;
import com.anchorfree.hotspotshield.ui.screens.login.view.SignInView;

import dagger.Lazy;

import hssb.android.free.app.R;

import io.reactivex.Single;

import java.io.IOException;

import javax.inject.Inject;

public class SignInPresenter extends BasePresenter<SignInView> {

    private final Tracker2 eventTracker;
    private final Lazy<EliteApi> eliteApi;
    private final UserAccountRepository userRepository;
    private AppSchedulers schedulers;

    // Error that could not be shown because of fragment state loss; shown later by showPendingError()
    private int pendingErrorResId = 0;

    @Inject
    SignInPresenter(Tracker2 eventTracker,
                                   Lazy<EliteApi> eliteApi,
                                   UserAccountRepository userRepository,
                                   AppSchedulers schedulers) {
        this.eliteApi = eliteApi;
        this.eventTracker = eventTracker;
        this.userRepository = userRepository;
        this.schedulers = schedulers;
    }

    public void loadLastLogin() {
        SignInView view = getView();
        // With no view attached there is nowhere to put the login, so the repository is not read.
        if (view == null) {
            return;
        }
        view.setLogin(userRepository.getLastLogin());
    }

    public void signIn(String login, String password) {
        SignInView view = getView();
        // With no view the request never starts, so neither loading nor a tracking event happens.
        if (view == null) {
            return;
        }
        view.showLoading();

        // Created before the request so that the success and failure handlers complete the same
        // event object.
        SignInEvent signInEvent = new SignInEvent();
        // fromCallable defers resolving the lazy API until subscription, so that first lookup also
        // runs on the IO scheduler; the subscription is handed to addDisposable for the base
        // presenter.
        addDisposable(Single.fromCallable(eliteApi::get)
                .flatMap(eliteApi -> eliteApi.signIn(login, password))
                .subscribeOn(schedulers.getIoScheduler())
                .observeOn(schedulers.getMainScheduler())
                .subscribe(
                        user -> onSignInSuccess(signInEvent, user),
                        error -> onSignInError(signInEvent, error)));
    }

    private void onSignInSuccess(SignInEvent signInEvent, User user) throws Exception {
        handleUserStatus(user, signInEvent);
    }

    private void onSignInError(SignInEvent signInEvent, Throwable error) throws Exception {
        handleError(error, signInEvent);
    }

    private void handleUserStatus(User user, SignInEvent signInEvent) {
        Log2.verbose("SignInPresenter", user.toString());
        // Tracked with a null error before the view check, so a success is recorded even if the
        // view is gone.
        completeEvent(signInEvent, null);

        UserStatus userStatus = user.getUserStatus();
        // The status is saved whether or not a view is still attached.
        userRepository.saveUserStatus(userStatus);
        String login = userStatus.getLogin();
        // An empty login leaves the stored last login unchanged.
        if (!StringUtils.isEmpty(login)) {
            userRepository.setLastLogin(login);
        }
        SignInView view = getView();
        if (view == null) {
            return;
        }
        view.hideLoading();
        view.onSignedIn();
    }

    private void handleError(Throwable e, SignInEvent signInEvent) {
        Log2.warning("SignInPresenter", e.getMessage(), e);
        // Tracked before the view check, so failures are recorded even with no view.
        completeEvent(signInEvent, e);

        SignInView view = getView();
        if (view == null) {
            return;
        }
        view.hideLoading();
        // A response error with code 403 shows the exception's own localized message as text; any
        // error that matches neither this branch nor the IO branch gets the generic message.
        if (e instanceof ResponseException && ((ResponseException) e).getErrorCode() == 403) {
            view.showErrorText(e.getLocalizedMessage());
        } else if (e instanceof IOEliteException || e instanceof IOException) {
            try {
                view.showErrorResource(R.string.screen_login_error_network_error);
            } catch (FragmentStateLossException re) {
                // Only one pending id is kept, so a later failure overwrites an earlier one until
                // showPendingError shows it.
                pendingErrorResId = R.string.screen_login_error_network_error;
            }
        } else {
            try {
                view.showErrorResource(R.string.screen_login_error_generic_error);
            } catch (FragmentStateLossException re) {
                pendingErrorResId = R.string.screen_login_error_generic_error;
            }
        }
    }


    private void completeEvent(SignInEvent signInEvent, Throwable error) {
        signInEvent.setError(error);
        eventTracker.trackEvent(signInEvent);
    }

    /**
     * Retries the stored error; 0 marks that nothing is pending, since handleError only stores
     * resource ids.
     */
    public void showPendingError() {
        SignInView view = getView();
        if (pendingErrorResId == 0 || view == null) {
            return;
        }
        try {
            view.showErrorResource(pendingErrorResId);
            // Cleared only after a successful show, so the id survives a repeated state loss.
            pendingErrorResId = 0;
        } catch (FragmentStateLossException e) {
            // State was lost again: the warning is logged and the id stays pending for the next
            // call.
            Log2.warning("SignInPresenter", e.getMessage(), e);
        }
    }
}
