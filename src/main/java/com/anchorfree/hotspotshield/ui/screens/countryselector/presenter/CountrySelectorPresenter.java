/*
 * Builds the country selector's list and handles taps on it. loadCountries loads the mode list and
 * the available countries off the main thread, turns them into header, mode and country rows, and
 * hands the whole list to the view on the main thread. Whether a selection is allowed depends on
 * the user status, which a subscription opened in the constructor keeps current; until its first
 * value arrives, the user is treated as not elite. Every view call is skipped when no view is
 * attached.
 */
package com.anchorfree.hotspotshield.ui.screens.countryselector.presenter;

import com.anchorfree.eliteapi.data.UserStatus;
import com.anchorfree.hotspotshield.common.AppSchedulers;
import com.anchorfree.hotspotshield.common.log.Log2;
import com.anchorfree.hotspotshield.common.mvp.BasePresenter;
import com.anchorfree.hotspotshield.repository.UserAccountRepository;
import com.anchorfree.hotspotshield.ui.screens.countryselector.interactor.CountryInteractor;
import com.anchorfree.hotspotshield.ui.screens.countryselector.view.CountrySelectorView;
import com.anchorfree.hotspotshield.ui.screens.countryselector.view.model.CountryListItem;
import com.anchorfree.hotspotshield.ui.screens.countryselector.view.model.CountryModeItem;
import com.anchorfree.hotspotshield.ui.screens.countryselector.view.model.CountryViewItem;
import com.anchorfree.hotspotshield.ui.screens.countryselector.view.model.HeaderItem;

import hssb.android.free.app.R;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

public class CountrySelectorPresenter extends BasePresenter<CountrySelectorView> {

    private final CountryInteractor interactor;
    private final CountryFlagMapper mapper = new CountryFlagMapper();
    private final AppSchedulers schedulers;
    /**
     * Latest status from the account stream. It stays null until the stream emits, and isElite
     * reads null as not elite.
     */
    private UserStatus userStatus;

    @Inject
    @SuppressWarnings("WeakerAccess")
    public CountrySelectorPresenter(
            CountryInteractor interactor,
            UserAccountRepository userAccountRepository,
            AppSchedulers schedulers
    ) {
        this.interactor = interactor;
        this.schedulers = schedulers;
        // Subscribed in the constructor rather than when a view attaches, so the status can arrive
        // before loadCountries or any tap. The subscription is registered through addDisposable,
        // like the list load.
        subscribeToUserStatus(userAccountRepository);
    }

    private void subscribeToUserStatus(UserAccountRepository userAccountRepository) {
        addDisposable(
                userAccountRepository
                        .getUserStatusStream()
                        .subscribe(this::setUserStatus));
    }

    /**
     * Declared with throws Exception to fit RxJava's Consumer, whose accept method may throw.
     */
    private void setUserStatus(UserStatus userStatus) throws Exception {
        this.userStatus = userStatus;
    }

    public void loadCountries() {
        // cache makes each source run once, even though both the rows and the section header below
        // subscribe to it.
        Single<List<String>> countriesStream = interactor
                .getAvailableCountries()
                .cache();

        Single<List<String>> optimalCountriesStream = interactor
                .getOptimalCountries()
                .cache();

        Observable<CountryListItem> countryItems = countriesStream
                .flatMapObservable(Observable::fromIterable)
                .map(this::createCountryItem)
                .cast(CountryListItem.class);

        Observable<CountryListItem> optimalItems = optimalCountriesStream
                .flatMapObservable(Observable::fromIterable)
                .map(this::createModeItem)
                .cast(CountryListItem.class);

        // A section header is emitted only when its list is non-empty, so an empty country list
        // produces no Countries header with nothing under it.
        Observable<? extends CountryListItem> optimalHeader = optimalCountriesStream
                .flatMapObservable(list -> {
                    if (!list.isEmpty()) {
                        return Observable.<CountryListItem>just(new HeaderItem(R.string.screen_vl_modes));
                    } else {
                        return Observable.<CountryListItem>empty();
                    }
                });

        Observable<? extends CountryListItem> countryHeader = countriesStream
                .flatMapObservable(list -> {
                    if (!list.isEmpty()) {
                        return Observable.<CountryListItem>just(new HeaderItem(R.string.screen_vl_countries));
                    } else {
                        return Observable.<CountryListItem>empty();
                    }
                });

        // Read once now, on the calling thread, so the highlighted row reflects the selection at
        // the moment loading started.
        String selectedCountry = interactor.getSelectedCountry();

        // Modes section first, then the countries section, each with its own header
        addDisposable(Observable
                .concat(
                        optimalHeader,
                        optimalItems,
                        countryHeader,
                        countryItems
                )
                .toList()
                .doOnEvent((list, throwable) -> {
                    Log2.debug("CountrySelectorPresenter", "Items processed");
                })
                .subscribeOn(schedulers.getIoScheduler())
                .observeOn(schedulers.getMainScheduler())
                .subscribe(
                        list -> {
                            // For example, available countries [US, DE] with the fixed [optimal]
                            // mode list give five rows in this order: modes header, optimal mode
                            // item, countries header, US, DE.
                            Log2.debug("CountrySelectorPresenter", "Items receive " + list.size());
                            CountrySelectorView view = getView();
                            if (view != null) {
                                view.showCountries(list, selectedCountry);
                            }
                        },
                        throwable -> {
                            // On failure the loading indicator is hidden and no list is shown; the
                            // error is logged, not rethrown.
                            CountrySelectorView view = getView();
                            if (view != null) {
                                view.hideLoading();
                            }
                            Log2.warning("CountrySelectorPresenter", "Error on load countries", throwable);
                        }
                ));
    }

    public void onCountrySelected(String country) {

        CountrySelectorView view = getView();

        if (view == null) {
            return;
        }

        // Users who are not elite cannot change the location. They get the upgrade dialog showing
        // the country still in effect, not the one they tapped, and nothing is saved.
        if (isElite()) {
            view.setSelectedCode(country);
            interactor.selectCountry(country);
            view.closeScreen();
        } else {
            view.showUpgradeDialog(interactor.getSelectedCountry());
        }
    }

    private boolean isElite() {
        return userStatus != null && userStatus.isElite();
    }

    public void onBackPressed() {

        CountrySelectorView view = getView();

        if (view == null) {
            return;
        }

        view.closeScreen();
    }

    @SuppressWarnings("WeakerAccess")
    private CountryModeItem createModeItem(String mode) {
        return new CountryModeItem(mode, modeTitleRes(mode));
    }

    /**
     * Only "optimal" has a title; any other mode yields 0 rather than a string resource id.
     */
    private int modeTitleRes(String mode) {
        if ("optimal".equals(mode)) {
            return R.string.screen_vl_optimal_server_location;
        } else {
            return 0;
        }
    }

    @SuppressWarnings("WeakerAccess")
    private CountryViewItem createCountryItem(String countryCode) {
        // A Locale with an empty language and this country code lets getDisplayCountry return the
        // country's name in the default locale; for example, "DE" becomes "Germany" when that
        // locale is English.
        Locale locale = new Locale("", countryCode);
        String countryTitle = locale.getDisplayCountry();

        return new CountryViewItem(
                countryCode,
                mapper.getFlagResource(countryCode),
                countryTitle);
    }
}
