/*
 * Builds HelpArticlesListPresenter instances for Dagger, either from providers or from
 * dependencies that are already resolved. get goes through createInstance, which calls each
 * provider's get every time, so each request yields a new presenter. Being in the same package
 * lets it reach the presenter's package-private constructor.
 */
package com.anchorfree.hotspotshield.ui.screens.help.article.presenter;

import com.anchorfree.hotspotshield.common.AppSchedulers;
import com.anchorfree.hotspotshield.zendesk.ZendeskApi;

import javax.inject.Provider;

public final class HelpArticlesListPresenterFactory implements dagger.internal.Factory<HelpArticlesListPresenter> {
  private Provider<ZendeskApi> zendeskApiProvider;

  private Provider<AppSchedulers> schedulersProvider;

  @Override
  public HelpArticlesListPresenter get() {
    return createInstance(zendeskApiProvider, schedulersProvider);
  }

  public static HelpArticlesListPresenter createInstance(
      Provider<ZendeskApi> zendeskApiProvider, Provider<AppSchedulers> schedulersProvider) {
    return new HelpArticlesListPresenter(zendeskApiProvider.get(), schedulersProvider.get());
  }

  public static HelpArticlesListPresenter newInstance(
      ZendeskApi zendeskApi, AppSchedulers schedulers) {
    return new HelpArticlesListPresenter(zendeskApi, schedulers);
  }
}
