/*
 * View contract the list presenter drives: articles to show, an error view to toggle, and progress
 * versus content visibility.
 */
package com.anchorfree.hotspotshield.ui.screens.help.article.view;

import com.anchorfree.hotspotshield.zendesk.data.Article;
import com.hannesdorfmann.mosby.mvp.MvpView;

import java.util.List;

public interface HelpArticlesListView extends MvpView {

    void showArticles(List<Article> list);

    void showError();

    void hideError();

    void showProgress();

    void showContent();
}
