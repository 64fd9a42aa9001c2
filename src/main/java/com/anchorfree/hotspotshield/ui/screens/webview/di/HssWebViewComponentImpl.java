/*
 * Implements the web-view component by hand. A builder collects the required AppComponent, and
 * build refuses to proceed until it is set. The component then creates a presenter from the
 * repository that AppComponent supplies, once for each getPresenter call.
 */
package com.anchorfree.hotspotshield.ui.screens.webview.di;

import com.anchorfree.hotspotshield.di.AppComponent;
import com.anchorfree.hotspotshield.ui.screens.webview.presenter.HssWebViewPresenter;

import dagger.internal.Preconditions;

public final class HssWebViewComponentImpl implements HssWebViewComponent {
    private AppComponent appModule;

    private HssWebViewComponentImpl(GeneratedBuilder builder) {
        initialize(builder);
    }

    public static GeneratedBuilder builder() {
        return new GeneratedBuilder();
    }

    private void initialize(final GeneratedBuilder builder) {
        this.appModule = builder.appModule;
    }

    @Override
    public HssWebViewPresenter getPresenter() {
        // Each call returns a new presenter. A null repository from AppComponent fails here with a
        // NullPointerException rather than reaching the presenter.
        return new HssWebViewPresenter(Preconditions.checkNotNull(appModule.getUserAccountRepository(), "Cannot return null from a non-@Nullable component method"));
    }

    public static final class GeneratedBuilder {
        private AppComponent appModule;

        private GeneratedBuilder() {
        }

        public HssWebViewComponent build() {
            // If appModule was never called the field stays null, so build fails fast here.
            if (appModule == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new HssWebViewComponentImpl(this);
        }

        public GeneratedBuilder appModule(AppComponent appModule) {
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }
    }
}
