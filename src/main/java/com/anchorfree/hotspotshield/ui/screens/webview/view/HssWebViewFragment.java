/*
 * Hosts the web-view screen and plays two roles: the view the presenter drives and the listener
 * for the page client. A load runs as a loop. The presenter validates the URL and calls loadUrl.
 * The client reports the finished page to onLoadSuccess or onLoadError, and the presenter answers
 * with showContent or showError. Tapping the error text reruns the same request.
 */
package com.anchorfree.hotspotshield.ui.screens.webview.view;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.anchorfree.hotspotshield.common.log.Log2;
import com.anchorfree.hotspotshield.common.mvp.BaseMvpFragment;
import com.anchorfree.hotspotshield.ui.screens.webview.di.HssWebViewComponent;
import com.anchorfree.hotspotshield.ui.screens.webview.di.HssWebViewComponentImpl;
import com.anchorfree.hotspotshield.ui.screens.webview.presenter.HssWebViewPresenter;
import com.transitionseverywhere.TransitionManager;

import hssb.android.free.app.R;

public class HssWebViewFragment extends BaseMvpFragment<HssWebViewView, HssWebViewPresenter>
        implements HssWebViewView, HssWebViewListener {

    @BindView(R.id.hss_web_view_container) ViewGroup container;
    @BindView(R.id.hss_web_view) WebView webView;
    @BindView(R.id.hss_web_view_progress) ProgressBar progressBar;
    @BindView(R.id.hss_web_view_error) View errorText;

    /**
     * Built in setupFragment during onCreate. providePresenter reads it, so it must be set before
     * a presenter is requested.
     */
    private HssWebViewComponent component;
    /**
     * Created once per fragment and attached again to each new WebView in onViewCreated.
     */
    private HssWebViewClient webViewClient;

    @Override
    public HssWebViewPresenter createPresenter() {
        return providePresenter();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupFragment();
        webViewClient = new HssWebViewClient(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_hss_web_view, container, false);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String url = null;
        Bundle args = getArguments();
        if (args != null) {
            // A missing "url" argument leaves url null, which the presenter turns into the error
            // state.
            url = args.getString("url");
        }
        String source = getSourceArgument();

        // The client must be attached before loadPage starts a load, so that the page's finish
        // reaches this fragment.
        webView.setWebViewClient(webViewClient);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);

        presenter.loadPage(url, source);
        // The lambda needs an effectively final copy because url is reassigned above.
        String finalUrl = url;
        errorText.setOnClickListener(v -> onRetryClicked(finalUrl, source, v));
    }

    private void onRetryClicked(@Nullable String url, String source, View v) {
        presenter.loadPage(url, source);
    }

    @Override
    protected void setupFragment() {
        component = HssWebViewComponentImpl.builder()
                .appModule(getAppComponent())
                .build();
    }

    public HssWebViewPresenter providePresenter() {
        return component.getPresenter();
    }

    @Override
    public void loadUrl(String url) {
        // Animates the visibility changes below as one transition within the container.
        TransitionManager.beginDelayedTransition(container);
        errorText.setVisibility(View.GONE);
        // INVISIBLE rather than GONE keeps the WebView's place in the layout while the page loads
        // behind the progress bar.
        webView.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.VISIBLE);

        webView.loadUrl(url);
    }

    @Override
    public void showContent() {
        TransitionManager.beginDelayedTransition(container);
        progressBar.setVisibility(View.GONE);
        webView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showError() {
        TransitionManager.beginDelayedTransition(container);
        progressBar.setVisibility(View.GONE);
        webView.setVisibility(View.GONE);
        errorText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadSuccess() {
        Log2.ignore("HssWebViewFragment");
        // The presenter routes the result back to showContent on this fragment.
        presenter.clearDisposables();
    }

    @Override
    public void onLoadError(int errorCode, String errorDescription) {
        Log2.verbose("HssWebViewFragment", errorCode + " :: " + errorDescription);
        // The code and description are only logged; the user sees the generic error view.
        presenter.showError();
    }

    @NonNull
    @Override
    public String getScreenName() {
        return "HssWebViewFragment";
    }
}
