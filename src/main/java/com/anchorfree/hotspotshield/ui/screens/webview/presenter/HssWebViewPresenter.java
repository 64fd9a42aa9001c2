/*
 * Decides what the web-view screen loads. loadPage checks the URL and tells the view to show an
 * error if the URL is null or malformed. Otherwise it passes the URL on, first adding campaign
 * query parameters when it contains either of two host strings. The other two public methods
 * forward page-load outcomes to the attached view, if there is one.
 */
package com.anchorfree.hotspotshield.ui.screens.webview.presenter;

import android.net.Uri;

import com.anchorfree.eliteapi.data.UserStatus;
import com.anchorfree.hotspotshield.common.mvp.BasePresenter;
import com.anchorfree.hotspotshield.repository.UserAccountRepository;
import com.anchorfree.hotspotshield.ui.screens.webview.view.HssWebViewView;

import java.net.MalformedURLException;
import java.net.URL;

import javax.inject.Inject;

public class HssWebViewPresenter extends BasePresenter<HssWebViewView> {

    private final UserAccountRepository userRepository;

    @Inject
    public HssWebViewPresenter(UserAccountRepository userRepository) {
        this.userRepository = userRepository;
    }

    public void loadPage(String url, String source) {
        HssWebViewView view = getView();
        // With no attached view there is nothing to update, so the call is dropped.
        if (view == null) {
            return;
        }

        if ((url == null) || !isValidUrl(url)) {
            view.showError();
        } else {
            view.loadUrl(buildUrlWithParams(url, source));
        }
    }

    private boolean isValidUrl(String url) {
        try {
            // Only the syntax is checked. A string without a scheme, such as "example.com", throws
            // MalformedURLException and yields false.
            new URL(url);
            return true;
        } catch (MalformedURLException e) {
            return false;
        }
    }

    private String buildUrlWithParams(String url, String source) {

        // only own sites get the tracking parameters
        if (url.contains("hotspotshield") || url.contains("hsselite")) {
            String param = "android_client";
            // blockingFirst holds the calling thread until the status stream emits its first
            // value.
            UserStatus userStatus = userRepository.getUserStatusStream().blockingFirst();
            return Uri.parse(url)
                    .buildUpon()
                    .appendQueryParameter("utm_source", param)
                    .appendQueryParameter("utm_medium", userStatus.isElite() ? "ELITE" : "FREE")
                    .appendQueryParameter("utm_campaign", source)
                    .toString();

        } else {
            return url;
        }
    }

    /**
     * Runs after a page finishes without error and reveals the loaded content.
     */
    public void clearDisposables() {
        HssWebViewView view = getView();
        if (view != null) {
            view.showContent();
        }
    }

    public void showError() {
        HssWebViewView view = getView();
        if (view != null) {
            view.showError();
        }
    }
}
