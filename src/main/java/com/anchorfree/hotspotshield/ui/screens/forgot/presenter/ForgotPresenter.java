/*
 * Drives the password-reset screen: it prefills the view's email from the last login and, on
 * request, calls the API's restorePassword while showing progress. The outcome is tracked as a
 * ResetPasswordEvent, with the error set on failure and null on success. The view is then told to
 * close or to show the error text. Each step first checks for an attached view and does nothing
 * without one.
 */
package com.anchorfree.hotspotshield.ui.screens.forgot.presenter;

import com.anchorfree.eliteapi.EliteApi;
import com.anchorfree.hotspotshield.common.AppSchedulers;
import com.anchorfree.hotspotshield.common.log.Log2;
import com.anchorfree.hotspotshield.common.mvp.BasePresenter;
import com.anchorfree.hotspotshield.repository.UserAccountRepository;
import com.anchorfree.hotspotshield.tracking.Tracker2;
import com.anchorfree.hotspotshield.tracking.events.ResetPasswordEvent;
import com.anchorfree.hotspotshield.ui.screens.forgot.view.ForgotView;

import dagger.Lazy;

import io.reactivex.Single;

import javax.inject.Inject;

public class ForgotPresenter extends BasePresenter<ForgotView> {

    /**
     * Held lazily so the API is obtained only when the first reset runs, inside the stream that is
     * subscribed on the IO scheduler.
     */
    private final Lazy<EliteApi> eliteApi;
    private final UserAccountRepository userRepository;
    private final AppSchedulers schedulerProvider;
    private final Tracker2 tracker;

    @Inject
    ForgotPresenter(Lazy<EliteApi> eliteApi,
                    UserAccountRepository userRepository,
                    AppSchedulers schedulerProvider,
                    Tracker2 tracker) {
        this.eliteApi = eliteApi;
        this.userRepository = userRepository;
        this.schedulerProvider = schedulerProvider;
        this.tracker = tracker;

    }

    /**
     * Only copies the last login from the repository into the view's email field, and the view
     * decides whether to show it. No subscription is touched here.
     */
    public void clearDisposables() {
        ForgotView view = getView();
        if (view == null) {
            return;
        }
        view.setEmail(userRepository.getLastLogin());
    }

    public void resetPassword(String email) {
        ForgotView view = getView();
        if (view == null) {
            return;
        }

        // One event object follows this request and is filled in only when the result arrives.
        ResetPasswordEvent event = new ResetPasswordEvent();
        view.showProgress();

        // The lazy API is first resolved inside the stream, so resolving it runs off the calling
        // thread; the result comes back on the scheduler passed to observeOn, here the IO one.
        addDisposable(Single.fromCallable(eliteApi::get)
                .flatMapCompletable(eliteApi -> eliteApi.restorePassword(email))
                .subscribeOn(schedulerProvider.getIoScheduler())
                .observeOn(schedulerProvider.getMainScheduler())
                .subscribe(() -> handleSuccess(event),
                        error -> handleError(event, error)));
    }

    /**
     * Runs on the main scheduler. If the view detached while the request ran, the success is
     * neither tracked nor shown.
     */
    private void handleSuccess(ResetPasswordEvent event) {
        ForgotView view = getView();
        if (view == null) {
            return;
        }

        trackResult(event, null);
        view.hideProgress();
        view.showSuccessMessage();
        view.closeScreen();
    }

    /**
     * The failure is logged even with no view attached. Tracking and the error text on the email
     * field happen only while a view is attached.
     */
    private void handleError(ResetPasswordEvent event, Throwable e) {
        Log2.warning("ForgotPresenter", e.getMessage(), e);
        ForgotView view = getView();
        if (view == null) {
            return;
        }
        trackResult(event, e);
        view.hideProgress();
        view.showEmailError(e.getLocalizedMessage());
    }

    /**
     * A null error marks the event as a success. The same event is both filled in and sent here.
     */
    private void trackResult(ResetPasswordEvent event, Throwable error) {
        event.setError(error);
        tracker.trackEvent(event);
    }
}
