/*
 * Loads the sections of one help category and moves a SectionsView through its loading, loaded and
 * failed states. loadSections clears any earlier error and shows progress. It then subscribes to
 * ZendeskApi.getSections on the IO scheduler and delivers results on the main scheduler. The
 * subscription goes through addDisposable, so the base presenter owns and releases it. Each
 * callback fetches the view again because the view may have detached while the request was
 * running.
 */
package com.anchorfree.hotspotshield.ui.screens.help.section.presenter;

import com.anchorfree.hotspotshield.common.AppSchedulers;
import com.anchorfree.hotspotshield.common.log.Log2;
import com.anchorfree.hotspotshield.common.mvp.BasePresenter;
import com.anchorfree.hotspotshield.ui.screens.help.section.view.SectionsView;
import com.anchorfree.hotspotshield.zendesk.ZendeskApi;
import com.anchorfree.hotspotshield.zendesk.data.Section;

import java.util.List;

import javax.inject.Inject;

public class HelpSectionPresenter extends BasePresenter<SectionsView> {

    private final ZendeskApi zendeskApi;
    private final AppSchedulers schedulers;

    @Inject
    HelpSectionPresenter(ZendeskApi zendeskApi,
                         AppSchedulers schedulers) {
        this.zendeskApi = zendeskApi;
        this.schedulers = schedulers;
    }

    public void loadSections(long categoryId) {
        SectionsView view = getView();
        // With no view attached nothing is requested, so a call made before attach or after detach
        // does nothing.
        if (view != null) {
            view.hideError();
            view.showProgress();
            addDisposable(zendeskApi.getSections(categoryId)
                    .subscribeOn(schedulers.getIoScheduler())
                    .observeOn(schedulers.getMainScheduler())
                    .subscribe(this::onSectionsLoaded, this::onSectionsError));
        }
    }

    private void onSectionsError(Throwable e) {
        // The failure is logged even when no view remains to show it.
        Log2.warning("HelpSectionPresenter", e.getMessage(), e);
        SectionsView view = getView();
        if (view != null) {
            view.showError();
            view.hideProgress();
        }
    }

    private void onSectionsLoaded(List<Section> sections) {
        SectionsView view = getView();
        if (view != null) {
            view.showSections(sections);
            view.hideProgress();
        }
    }
}
