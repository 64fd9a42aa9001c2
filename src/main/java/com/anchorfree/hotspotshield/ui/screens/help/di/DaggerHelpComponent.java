/*
 * Builds the presenters of the help screens from objects that an AppComponent exposes, and the
 * Builder requires that AppComponent. No instance is cached: every getter creates a new presenter,
 * and getRequestPresenter also creates a new CreateHelpRequestInteractor each time. Each value
 * taken from the AppComponent is checked for null, and a null turns into an exception. The
 * telephony manager is the exception to this and is passed on as it comes. Presenters share the
 * same Zendesk API and settings objects only as far as the AppComponent returns the same ones.
 */
package com.anchorfree.hotspotshield.ui.screens.help.di;

import com.anchorfree.hotspotshield.di.AppComponent;
import com.anchorfree.hotspotshield.ui.screens.help.article.presenter.HelpArticlePresenter;
import com.anchorfree.hotspotshield.ui.screens.help.article.presenter.HelpArticlesListPresenter;
import com.anchorfree.hotspotshield.ui.screens.help.article.presenter.HelpArticlesListPresenterFactory;
import com.anchorfree.hotspotshield.ui.screens.help.request.presenter.HelpInquiryTypePresenter;
import com.anchorfree.hotspotshield.ui.screens.help.request.presenter.HelpInquiryTypePresenter_Factory;
import com.anchorfree.hotspotshield.ui.screens.help.request.presenter.HelpRequestPresenter;
import com.anchorfree.hotspotshield.ui.screens.help.request.presenter.HelpRequestPresenter_Factory;
import com.anchorfree.hotspotshield.ui.screens.help.section.presenter.HelpSectionPresenter;
import com.anchorfree.hotspotshield.ui.screens.help.section.presenter.HelpSectionPresenter_Factory;
import com.anchorfree.hotspotshield.zendesk.CreateHelpRequestInteractor;
import com.anchorfree.hotspotshield.zendesk.CreateHelpRequestInteractor_Factory;

import dagger.internal.Preconditions;

public final class DaggerHelpComponent implements HelpComponent {
  /**
   * The only state. All getters read it, so it must be set through the Builder before use.
   */
  private AppComponent appComponent;

  private DaggerHelpComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Gathers eight dependencies on every call. The telephony manager is the single one without a
   * null check, so a null from AppComponent reaches the interactor unchanged.
   */
  private CreateHelpRequestInteractor createHelpRequestInteractor() {
    return CreateHelpRequestInteractor_Factory.newCreateHelpRequestInteractor(Preconditions.checkNotNull(appComponent.getZendeskApi(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getNetworkClient(), "Cannot return null from a non-@Nullable component method"), appComponent.getTelephonyManager(), Preconditions.checkNotNull(appComponent.getVpnBuilder(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getLocationSource(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getUserAccountRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getDeviceIdSource(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getAppPreferences(), "Cannot return null from a non-@Nullable component method"));
  }

  private void initialize(final Builder builder) {
    this.appComponent = builder.appComponent;
  }

  @Override
  public HelpSectionPresenter getSectionPresenter() {
    // Needs the Zendesk API and the app settings. The article list presenter below takes the same
    // pair.
    return HelpSectionPresenter_Factory.newHelpSectionPresenter(Preconditions.checkNotNull(appComponent.getZendeskApi(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getAppSettings(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public HelpArticlesListPresenter getArticlePresenter() {
    return HelpArticlesListPresenterFactory.newInstance(Preconditions.checkNotNull(appComponent.getZendeskApi(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getAppSettings(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public HelpArticlePresenter getArticleContentPresenter() {
    // Built with its constructor directly and takes only the config repository.
    return new HelpArticlePresenter(Preconditions.checkNotNull(appComponent.getConfigRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public HelpRequestPresenter getRequestPresenter() {
    // Java evaluates arguments left to right, so the interactor is created first. A null among its
    // dependencies therefore fails before the event bus or location source is read.
    return HelpRequestPresenter_Factory.newInstance(createHelpRequestInteractor(), Preconditions.checkNotNull(appComponent.getEventBus(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getLocationSource(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getAppSettings(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public HelpInquiryTypePresenter getRequestFormPresenter() {
    // Takes the app resources and settings, both checked for null.
    return HelpInquiryTypePresenter_Factory.newInstance(Preconditions.checkNotNull(appComponent.getResources(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getAppSettings(), "Cannot return null from a non-@Nullable component method"));
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {
    }

    public HelpComponent build() {
      // Without an AppComponent every getter would dereference null, so the missing dependency is
      // reported here instead.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerHelpComponent(this);
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Does the same as appComponent: both set the one field, reject null and return this builder.
     */
    public Builder initialize(AppComponent appComponent) {
      return appComponent(appComponent);
    }
  }
}
