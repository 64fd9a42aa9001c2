/*
 * View contract the article presenter uses to open the chat or fall back.
 */
package com.anchorfree.hotspotshield.ui.screens.help.article.view;

import com.hannesdorfmann.mosby.mvp.MvpView;

public interface HelpArticleView extends MvpView {

    void showError();

    void openChatUrl(String chatUrl);
}
