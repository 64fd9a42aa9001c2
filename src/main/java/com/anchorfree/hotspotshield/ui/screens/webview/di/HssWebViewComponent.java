/*
 * Dagger component that takes its bindings from AppComponent and exposes the web-view screen's
 * presenter.
 */
package com.anchorfree.hotspotshield.ui.screens.webview.di;

import com.anchorfree.hotspotshield.di.AppComponent;
import com.anchorfree.hotspotshield.ui.screens.webview.presenter.HssWebViewPresenter;

import dagger.Component;

@Component(
        dependencies = AppComponent.class
)
public interface HssWebViewComponent {
    HssWebViewPresenter getPresenter();
}
