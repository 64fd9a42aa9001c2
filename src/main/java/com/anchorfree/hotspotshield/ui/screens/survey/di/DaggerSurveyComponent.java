/*
 * Builds the survey screen's object graph on top of an application component. The builder must
 * receive a non-null application component before build. initialize then wraps that component's
 * preferences and tracker getters in providers and feeds them to the presenter factory. The
 * factory is wrapped by DoubleCheck, so each component instance hands out one shared presenter,
 * created on first request. Both dependency providers ask the application component again on each
 * get and reject a null result.
 */
package com.anchorfree.hotspotshield.ui.screens.survey.di;

import com.anchorfree.hotspotshield.di.AppComponent;
import com.anchorfree.hotspotshield.repository.AppPreferences;
import com.anchorfree.hotspotshield.tracking.Tracker2;
import com.anchorfree.hotspotshield.ui.screens.survey.presenter.CustomerSurveyPresenter;
import com.anchorfree.hotspotshield.ui.screens.survey.presenter.CustomerSurveyPresenter_Factory;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerSurveyComponent implements SurveyComponent {
    /**
     * Memoizing provider: the first get builds the presenter, and later calls return that same
     * object for this component instance.
     */
    private Provider<CustomerSurveyPresenter> presenterProvider;
    private RepositoryProvider repositoryProvider;
    private TrackerProvider trackerProvider;

    private DaggerSurveyComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {
        this.repositoryProvider = new RepositoryProvider(builder.appComponent);
        this.trackerProvider = new TrackerProvider(builder.appComponent);
        // Both dependency providers must be assigned before this line, because the factory
        // captures them here.
        this.presenterProvider = dagger.internal.DoubleCheck.provider(CustomerSurveyPresenter_Factory.create(repositoryProvider, trackerProvider));
    }

    @Override
    public CustomerSurveyPresenter getPresenter() {
        return presenterProvider.get();
    }

    private static class RepositoryProvider implements Provider<AppPreferences> {
        private final AppComponent appComponent;

        RepositoryProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public AppPreferences get() {
            return getRepository();
        }

        public AppPreferences getRepository() {
            // A null from the application component becomes an immediate NullPointerException with
            // this message, rather than a null passed into the presenter.
            return Preconditions.checkNotNull(appComponent.getAppPreferences(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class TrackerProvider implements Provider<Tracker2> {
        private final AppComponent appComponent;

        TrackerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Tracker2 get() {
            return getTracker();
        }

        public Tracker2 getTracker() {
            return Preconditions.checkNotNull(appComponent.getTracker(), "Cannot return null from a non-@Nullable component method");
        }
    }

    public static final class Builder {
        private AppComponent appComponent;

        private Builder() {
        }

        public SurveyComponent build() {
            // Fails fast when appComponent was never called on the builder.
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerSurveyComponent(this);
        }

        public Builder appComponent(AppComponent appComponent) {
            // Null is rejected here, so the check in build only catches the case where this setter
            // was never called.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
