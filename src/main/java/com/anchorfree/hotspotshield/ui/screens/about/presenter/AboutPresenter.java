/*
 * Builds the fixed list of about-screen rows and hands it to the attached view. The terms and
 * policy rows carry URLs read from AppPreferences, and the two social rows carry none.
 */
package com.anchorfree.hotspotshield.ui.screens.about.presenter;

import com.anchorfree.hotspotshield.common.mvp.BasePresenter;
import com.anchorfree.hotspotshield.repository.AppPreferences;
import com.anchorfree.hotspotshield.ui.screens.about.view.AboutView;
import com.anchorfree.hotspotshield.ui.screens.about.view.item.AboutItem;

import hssb.android.free.app.R;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

public class AboutPresenter extends BasePresenter<AboutView> {

  private final AppPreferences repository;

  @Inject
  public AboutPresenter(AppPreferences repository) {
    this.repository = repository;
  }

  public void loadItems() {
    AboutView view = getView();
    // With no attached view the call does nothing, so rows appear only if loadItems runs while the
    // view is attached.
    if (view != null) {
      List<AboutItem> items =
          Arrays.asList(
              new AboutItem(R.string.screen_about_terms, repository.getTosUrl()),
              new AboutItem(R.string.screen_about_policy, repository.getPolicyUrl()),
              new AboutItem(R.string.screen_about_facebook, null),
              new AboutItem(R.string.screen_about_twitter, null));

      view.showItems(items);
    }
  }
}
