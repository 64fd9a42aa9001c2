/*
 * Loads countries from the repository, sorts them by name off the main thread and passes them to
 * the attached view. It also turns a user's pick into an event on the shared bus: selectCountry
 * posts the event and then dismisses the view it is given.
 */
package com.anchorfree.hotspotshield.ui.dialogs.countrypicker.presenter;

import com.anchorfree.hotspotshield.common.AppSchedulers;
import com.anchorfree.hotspotshield.common.mvp.BasePresenter;
import com.anchorfree.hotspotshield.di.EventBus;
import com.anchorfree.hotspotshield.repository.CountryInfo;
import com.anchorfree.hotspotshield.repository.CountryRepository;
import com.anchorfree.hotspotshield.ui.dialogs.countrypicker.view.CountryPickerView;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class CountryPickerPresenter extends BasePresenter<CountryPickerView> {

    private final EventBus eventBus;
    private final CountryRepository countryRepository;
    private final AppSchedulers schedulers;

    @Inject
    CountryPickerPresenter(EventBus eventBus, CountryRepository countryRepository, AppSchedulers schedulers) {
        this.eventBus = eventBus;
        this.countryRepository = countryRepository;
        this.schedulers = schedulers;
    }

    public void loadCountries() {
        // Collects the whole country stream into one list before sorting. Repository work runs on
        // the IO scheduler, results arrive on the main scheduler, and the subscription is handed
        // to addDisposable.
        addDisposable(countryRepository.getCountries()
                .toList()
                .map(this::sortCountries)
                .subscribeOn(schedulers.getIoScheduler())
                .observeOn(schedulers.getMainScheduler())
                .subscribe(this::showCountries));
    }

    private static int compareCountries(CountryInfo country1, CountryInfo country2) {
        // Uses case-sensitive String.compareTo, so "Zambia" sorts before "albania" because
        // uppercase letters compare lower.
        return country1.getName().compareTo(country2.getName());
    }

    private List<CountryInfo> sortCountries(List<CountryInfo> countries) {
        // Sorts the collected list in place and returns that same instance.
        Collections.sort(countries, CountryPickerPresenter::compareCountries);
        return countries;
    }

    private void showCountries(List<CountryInfo> countries) {
        CountryPickerView view = getView();
        // Drops the result when getView returns null.
        if (view != null) {
            view.showCountries(countries);
        }
    }

    public void selectCountry(CountryInfo defaultCountry, CountryPickerView view) {
        eventBus.post(new CountryWasSelectedEvent(defaultCountry));
        view.dismiss();
    }
}
