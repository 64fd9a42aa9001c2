/*
 * Drives the help request form: it keeps the country to report, validates the form fields and
 * submits the request through CreateHelpRequestInteractor. The constructor starts two sources that
 * both write selectedCountry through setSelectedCountry. One is the device country code from
 * LocationSource, resolved once on the IO scheduler; the other is countries picked by the user,
 * arriving on the event bus. Whichever arrives last wins. sendRequest validates, submits off the
 * main thread and shows progress. Success closes the screen; failure hides progress and shows an
 * error dialog, or sets hasPendingError so showPendingError can show it later.
 */
package com.anchorfree.hotspotshield.ui.screens.help.request.presenter;

import android.util.Patterns;

import com.anchorfree.hotspotshield.common.AppSchedulers;
import com.anchorfree.hotspotshield.common.FragmentStateLossException;
import com.anchorfree.hotspotshield.common.StringUtils;
import com.anchorfree.hotspotshield.common.location.LocationSource;
import com.anchorfree.hotspotshield.common.log.Log2;
import com.anchorfree.hotspotshield.common.mvp.BasePresenter;
import com.anchorfree.hotspotshield.di.EventBus;
import com.anchorfree.hotspotshield.repository.CountryInfo;
import com.anchorfree.hotspotshield.ui.dialogs.countrypicker.presenter.CountryWasSelectedEvent;
import com.anchorfree.hotspotshield.ui.screens.help.request.view.HelpRequestView;
import com.anchorfree.hotspotshield.zendesk.CreateHelpRequestInteractor;

import io.reactivex.Observable;

import java.util.Locale;

import javax.inject.Inject;

public class HelpRequestPresenter extends BasePresenter<HelpRequestView> {
    private static final String LOG_TAG = "a";

    private final CreateHelpRequestInteractor interactor;
    private final AppSchedulers schedulers;
    /**
     * Set when the error dialog could not be shown because the fragment state was already saved;
     * it is cleared only after showPendingError succeeds in showing the dialog.
     */
    private boolean hasPendingError = false;

    /**
     * Null until one of the two country sources delivers; while it is null, validation fails with
     * the country error and nothing is sent.
     */
    private CountryInfo selectedCountry;

    @Inject
    HelpRequestPresenter(CreateHelpRequestInteractor interactor,
                         EventBus eventBus,
                         LocationSource countryCodeSource,
                         AppSchedulers schedulers) {
        this.interactor = interactor;
        // This must be assigned before subscribeToLocation runs, because that method reads
        // schedulers; assigning it later would hit a null field.
        this.schedulers = schedulers;
        // Both subscriptions start before any view can be attached. If a country arrives then, it
        // is still stored, but it appears on screen only with a later setSelectedCountry call.
        subscribeToLocation(countryCodeSource);
        subscribeToCountries(eventBus);
    }

    private static boolean isValidEmail(String email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).find();
    }

    private void subscribeToCountries(EventBus bus) {
        addDisposable(bus.observe(CountryWasSelectedEvent.class)
                .map(CountryWasSelectedEvent::getCountry)
                .subscribe(this::setSelectedCountry));
    }

    private void subscribeToLocation(LocationSource locationSource) {
        addDisposable(Observable.fromCallable(locationSource::getCountryCode)
                .map(this::toCountry)
                .subscribeOn(schedulers.getIoScheduler())
                .observeOn(schedulers.getMainScheduler())
                .subscribe(this::setSelectedCountry)
        );
    }

    private void setSelectedCountry(CountryInfo selectedCountry) {
        this.selectedCountry = selectedCountry;
        HelpRequestView view = getView();
        if (view != null) {
            view.showCountry(selectedCountry.getName());
        }
    }

    private CountryInfo toCountry(String countryCode) {
        // An empty language with the code as the region yields just the country's display name, in
        // the device's default locale; e.g. "DE" gives "Germany" under an English default.
        CountryInfo c = new CountryInfo(countryCode, new Locale("", countryCode).getDisplayCountry());
        return c;
    }

    public void sendRequest(String requestType,
                            String email,
                            String subject,
                            String description) {
        HelpRequestView view = getView();

        // Validation runs only while a view is attached, because it reports errors through the
        // view; with no view the call does nothing.
        if (view != null && validateForm(view, email, subject, description)) {
            // This repeats the country check from validateForm, which has already returned false
            // when the country is null.
            if (selectedCountry != null) {
                addDisposable(
                        interactor.createRequest(requestType, email, subject, description, selectedCountry.getCode())
                                .subscribeOn(schedulers.getIoScheduler())
                                .observeOn(schedulers.getMainScheduler())
                                .subscribe(this::onSendSuccess, this::onSendError));
                // When called on the main thread, the result is delivered to the main scheduler
                // only after this method returns, so progress is always shown before success or
                // error hides it.
                view.showProgress();
            }
        }
    }

    private void onSendError(Throwable throwable) {
        HelpRequestView view = getView();

        Log2.warning(LOG_TAG, throwable.getMessage(), throwable);

        if (view != null) {
            view.hideProgress();

            // Showing a dialog after the fragment saved its state throws
            // FragmentStateLossException; the flag defers the dialog until showPendingError, which
            // the fragment calls from onResume.
            try {
                view.showHelpRequestErrorDialog();
            } catch (FragmentStateLossException stateLossException) {
                hasPendingError = true;
            }
        }
    }

    private void onSendSuccess() {
        HelpRequestView view = getView();

        if (view != null) {
            view.closeScreen();
        }
    }

    private boolean validateForm(HelpRequestView view,
                                 String email,
                                 String subject,
                                 String description) {
        // Every check runs even after one fails, so all invalid fields show their errors at once;
        // e.g. an empty subject and an empty message both get errors.
        boolean valid = true;

        if (selectedCountry == null) {
            valid = false;
            view.showCountryNotSelectedError();
        }

        if (StringUtils.isEmpty(email) || !isValidEmail(email)) {
            valid = false;
            view.showInvalidEmailError();
        }

        if (StringUtils.isEmpty(subject)) {
            valid = false;
            view.showSubjectEmptyError();
        }

        if (StringUtils.isEmpty(description)) {
            valid = false;
            view.showMessageEmptyError();
        }

        // Errors are cleared only when every check passes; while any field is invalid, earlier
        // errors stay on fields that have since become valid.
        if (valid) {
            view.clearErrors();
        }

        return valid;
    }

    // Shows the error dialog that could not be shown earlier because the fragment state was already saved.
    public void showPendingError() {
        HelpRequestView view = getView();
        // If showing the dialog fails again, hasPendingError stays true, so the next resume tries
        // again.
        if (hasPendingError && view != null) {
            try {
                view.showHelpRequestErrorDialog();
                hasPendingError = false;
            } catch (FragmentStateLossException exception) {
                Log2.warning(LOG_TAG, exception.getMessage(), exception);
            }
        }
    }
}
