/*
 * Loads the articles of one help section off the main thread and moves the list view through its
 * error, progress and content states. loadArticles puts the view into loading and subscribes.
 * showArticles or showError then deliver the outcome on the main scheduler, and both end with
 * showContent, which removes the progress indicator.
 */
package com.anchorfree.hotspotshield.ui.screens.help.article.presenter;

import com.anchorfree.hotspotshield.common.AppSchedulers;
import com.anchorfree.hotspotshield.common.log.Log2;
import com.anchorfree.hotspotshield.common.mvp.BasePresenter;
import com.anchorfree.hotspotshield.ui.screens.help.article.view.HelpArticlesListView;
import com.anchorfree.hotspotshield.zendesk.ZendeskApi;
import com.anchorfree.hotspotshield.zendesk.data.Article;

import java.util.List;

import javax.inject.Inject;

public class HelpArticlesListPresenter extends BasePresenter<HelpArticlesListView> {

    private final ZendeskApi zendeskApi;
    private final AppSchedulers schedulers;

    @Inject
    HelpArticlesListPresenter(ZendeskApi zendeskApi, AppSchedulers schedulers) {
        this.zendeskApi = zendeskApi;
        this.schedulers = schedulers;
    }

    public void loadArticles(long sectionId) {
        HelpArticlesListView view = getView();
        if (view == null) {
            return;
        }

        // Clearing any earlier error first lets the same call work as a retry from the error view.
        view.hideError();
        view.showProgress();

        addDisposable(zendeskApi.getArticles(sectionId)
                .subscribeOn(schedulers.getIoScheduler())
                .observeOn(schedulers.getMainScheduler())
                .subscribe(HelpArticlesListPresenter.this::showArticles,
                        HelpArticlesListPresenter.this::showError));
    }

    /**
     * Checks the view again because it may have detached while the request ran; showContent makes
     * the list visible behind the error.
     */
    private void showError(Throwable e1) {
        Log2.debug("HelpArticlesListPresenter", e1.getMessage(), e1);
        HelpArticlesListView view = getView();
        if (view == null) {
            return;
        }
        view.showError();
        view.showContent();
    }

    private void showArticles(List<Article> list) {
        HelpArticlesListView view = getView();
        if (view == null) {
            return;
        }
        view.showArticles(list);
        view.showContent();
    }
}
