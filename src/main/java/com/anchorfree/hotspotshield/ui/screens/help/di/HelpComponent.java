/*
 * Declares a component that hands out the five help-screen presenters: sections, article lists,
 * article content, the help request and the inquiry type form. All are built from what
 * AppComponent exposes, which is the only dependency the component declares. DaggerHelpComponent
 * implements it and creates a fresh presenter on every method call.
 */
package com.anchorfree.hotspotshield.ui.screens.help.di;

import com.anchorfree.hotspotshield.di.AppComponent;
import com.anchorfree.hotspotshield.ui.screens.help.article.presenter.HelpArticlePresenter;
import com.anchorfree.hotspotshield.ui.screens.help.article.presenter.HelpArticlesListPresenter;
import com.anchorfree.hotspotshield.ui.screens.help.request.presenter.HelpInquiryTypePresenter;
import com.anchorfree.hotspotshield.ui.screens.help.request.presenter.HelpRequestPresenter;
import com.anchorfree.hotspotshield.ui.screens.help.section.presenter.HelpSectionPresenter;

import dagger.Component;

@Component(dependencies = AppComponent.class)
public interface HelpComponent {

    HelpSectionPresenter getSectionPresenter();

    HelpArticlesListPresenter getArticlePresenter();

    HelpArticlePresenter getArticleContentPresenter();

    HelpRequestPresenter getRequestPresenter();

    HelpInquiryTypePresenter getRequestFormPresenter();
}
