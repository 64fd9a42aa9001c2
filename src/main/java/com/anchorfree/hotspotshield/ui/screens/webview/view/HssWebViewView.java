/*
 * Screen operations the presenter drives: start a page load, reveal it, or show the error.
 */
package com.anchorfree.hotspotshield.ui.screens.webview.view;

import com.hannesdorfmann.mosby.mvp.MvpView;

public interface HssWebViewView extends MvpView {
    void loadUrl(String url);

    void showContent();

    void showError();
}
