/*
 * Callback the page client uses to report how the main page load ended.
 */
package com.anchorfree.hotspotshield.ui.screens.webview.view;

public interface HssWebViewListener {
    void onLoadSuccess();

    void onLoadError(int errorCode, String errorDescription);
}
