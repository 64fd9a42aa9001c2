/*
 * Implements CountrySelectorComponent by wiring each dependency from an AppComponent, which the
 * Builder must receive before build is called. Every presenter() call makes a new
 * CountryInteractor and a new CountrySelectorPresenter, and nothing is cached between calls.
 */
package com.anchorfree.hotspotshield.ui.screens.countryselector.di;

import com.anchorfree.hotspotshield.di.AppComponent;
import com.anchorfree.hotspotshield.ui.screens.countryselector.interactor.CountryInteractor;
import com.anchorfree.hotspotshield.ui.screens.countryselector.interactor.CountryInteractorFactory;
import com.anchorfree.hotspotshield.ui.screens.countryselector.presenter.CountrySelectorPresenter;

import dagger.internal.Preconditions;

public final class DaggerCountrySelectorComponent implements CountrySelectorComponent {
    private AppComponent appComponent;

    private DaggerCountrySelectorComponent(Builder builder) {
        this.initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * A null returned by AppComponent fails here in checkNotNull with the message below, rather
     * than showing up later inside the interactor.
     */
    private CountryInteractor countryInteractor() {
        return CountryInteractorFactory
                .create(Preconditions.checkNotNull(this.appComponent.getVpnBuilder(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    private void initialize(Builder builder) {
        this.appComponent = builder.appComponent;
    }

    @SuppressWarnings("WeakerAccess")
    @Override
    public CountrySelectorPresenter presenter() {
        // Arguments follow the order of the presenter constructor: the interactor, then the
        // account repository, then the settings object, each null-checked the same way.
        return new CountrySelectorPresenter(countryInteractor(),
                Preconditions.checkNotNull(this.appComponent.getUserAccountRepository(),
                        "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(this.appComponent.getAppSettings(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    public static final class Builder {
        private AppComponent appComponent;

        private Builder() {
        }

        @SuppressWarnings("WeakerAccess")
        public CountrySelectorComponent build() {
            // Guards the one required input. Without this check, the component would be built with
            // a null AppComponent and fail only on first use.
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerCountrySelectorComponent(this);
        }

        @SuppressWarnings("WeakerAccess")
        public Builder appComponent(AppComponent appComponent) {
            // Rejects null at once, so the check in build only catches a setter that was never
            // called.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
