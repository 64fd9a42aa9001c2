/*
 * Keeps the latest support chat URL from the config repository and, when asked, tells the attached
 * view either to open it or to show its error path. attachView starts the subscription, and
 * openSupportChat uses whatever value arrived last.
 */
package com.anchorfree.hotspotshield.ui.screens.help.article.presenter;

import com.anchorfree.hotspotshield.common.StringUtils;
import com.anchorfree.hotspotshield.common.log.Log2;
import com.anchorfree.hotspotshield.common.mvp.BasePresenter;
import com.anchorfree.hotspotshield.repository.ConfigRepository2;
import com.anchorfree.hotspotshield.ui.screens.help.article.view.HelpArticleView;

import javax.inject.Inject;

public class HelpArticlePresenter extends BasePresenter<HelpArticleView> {

    private final ConfigRepository2 helpRepository;

    private String chatUrl;

    @Inject
    public HelpArticlePresenter(ConfigRepository2 helpRepository) {
        this.helpRepository = helpRepository;
    }

    @Override
    public void attachView(HelpArticleView view) {
        super.attachView(view);

        // Each emission overwrites chatUrl, and the subscription is handed to addDisposable with
        // the base presenter's other work.
        addDisposable(helpRepository.stringConfig()
                .subscribe(HelpArticlePresenter.this::setChatUrl));
    }

    /**
     * Declared to throw so the method reference fits the RxJava consumer signature.
     */
    private void setChatUrl(String url) throws Exception {
        this.chatUrl = url;
    }

    public void openSupportChat() {

        HelpArticleView view = getView();
        if (view == null) {
            return;
        }

        if (StringUtils.isEmpty(chatUrl)) {
            view.showError();
        } else {
            Log2.debug("HelpArticlePresenter", "Opening support chat URL" + ':' + chatUrl);
            view.openChatUrl(chatUrl);
        }
    }
}
