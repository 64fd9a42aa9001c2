/*
 * Shows one help article whose title and HTML body come in the fragment arguments, and lets the
 * user open the support chat. The body is rendered in a WebView with JavaScript enabled. When the
 * page finishes loading, injected script reports the page size back through PageRenderCallback,
 * which sizes the WebView to the content and swaps the progress view for the content view. The
 * create request button goes through HelpArticlePresenter, which replies by calling openChatUrl or
 * showError, and both pass control to MainActivity.
 */
package com.anchorfree.hotspotshield.ui.screens.help.article.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.anchorfree.hotspotshield.common.Preconditions;
import com.anchorfree.hotspotshield.common.mvp.BaseMvpFragment;
import com.anchorfree.hotspotshield.ui.activity.MainActivity;
import com.anchorfree.hotspotshield.ui.screens.help.article.presenter.HelpArticlePresenter;
import com.anchorfree.hotspotshield.ui.screens.help.di.DaggerHelpComponent;
import com.anchorfree.hotspotshield.ui.screens.help.di.HelpComponent;

import hssb.android.free.app.R;

public class HelpArticleFragment extends BaseMvpFragment<HelpArticleView, HelpArticlePresenter> implements HelpArticleView {

    @BindView(R.id.help_toolbar)
    Toolbar toolbar;

    @BindView(R.id.web_view)
    WebView webView;

    @BindView(R.id.content_view)
    View contentView;

    @BindView(R.id.progress_view)
    View progressView;

    private HelpComponent screenComponent;

    /**
     * Stores body and title under the BODY and TITLE keys that onViewCreated and setupToolbar read
     * back.
     */
    public static HelpArticleFragment newInstance(String title, String body) {

        Bundle arguments = new Bundle();
        arguments.putString("BODY", body);
        arguments.putString("TITLE", title);

        HelpArticleFragment fragment = new HelpArticleFragment();
        fragment.setArguments(arguments);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_help_article, container, false);
    }

    @Override
    protected void setupFragment() {
        screenComponent = DaggerHelpComponent.builder()
                .appComponent(getAppComponent())
                .build();
    }

    @Override
    public HelpArticlePresenter createPresenter() {
        // Depends on setupFragment having built screenComponent first; otherwise this dereferences
        // null.
        return screenComponent.getArticleContentPresenter();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupToolbar();

        webView.getSettings().setJavaScriptEnabled(true);
        // The name PageCallback must match the object that the script in onPageFinished calls.
        webView.addJavascriptInterface(new PageRenderCallback(), "PageCallback");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Runs after each finished page load and passes the document's scroll size to
                // PageRenderCallback.onWebPageRendered.
                view.loadUrl("javascript:PageCallback.onWebPageRendered(document.body.scrollWidth, document.body.scrollHeight)");
            }
        });

        Bundle args = getArguments();
        Preconditions.checkNotNull(args);
        String body = args.getString("BODY");
        // Loading starts only after the client and the bridge above are installed, so the first
        // onPageFinished is caught.
        webView.loadDataWithBaseURL(null, body, "text/html", "utf-8", null);
    }

    private void setupToolbar() {
        Bundle args = getArguments();
        Context context = getContext();
        Preconditions.checkNotNull(args);
        Preconditions.checkNotNull(context);

        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        toolbar.setTitle(args.getString("TITLE"));
        toolbar.setTitleTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.text_body));
        toolbar.setNavigationOnClickListener(this::onNavigationClick);
    }

    /**
     * Goes back through the host activity instead of removing the fragment itself.
     */
    private void onNavigationClick(View view) {
        hideKeyboard();
        getMainActivity().onBackPressed();
    }

    @OnClick(R.id.create_request_button)
    public void onCreateRequestClicked() {
        getPresenter().openSupportChat();
    }

    @Override
    public void showError() {
        // Assumes the host is MainActivity, and the cast fails otherwise. With no usable chat URL,
        // the user is sent to the help inquiry type selector instead.
        MainActivity activity = (MainActivity) getActivity();
        Preconditions.checkNotNull(activity);
        activity.showHelpInquiryTypeSelector();
    }

    @Override
    public void openChatUrl(String chatUrl) {
        MainActivity activity = (MainActivity) getActivity();
        Preconditions.checkNotNull(activity);
        activity.openHelpChat(chatUrl);
    }

    /**
     * Bridge object exposed to page JavaScript; as an inner class it can reach the fragment's
     * views and resources.
     */
    private class PageRenderCallback {

        // Called from the page script once rendered; resizes the web view to the page height.
        @JavascriptInterface
        public void onWebPageRendered(float width, float height) {
            // The script reports CSS pixels, so the height is scaled by display density; for
            // example, 600 at density 2.0 gives 1200 physical pixels.
            float webHeight = height * getResources().getDisplayMetrics().density;
            // JavaScript interface calls arrive off the main thread, so the layout change is
            // posted to the WebView's thread.
            webView.post(() -> applyContentHeight(webHeight));
        }

        private void applyContentHeight(float webHeight) {
            ViewGroup.LayoutParams params = webView.getLayoutParams();
            params.height = Math.round(webHeight);
            // Setting the params again makes the WebView lay itself out with the rounded height.
            webView.setLayoutParams(params);

            contentView.setVisibility(View.VISIBLE);
            progressView.setVisibility(View.GONE);
        }
    }

    @Override
    public String getScreenName() {
        return "HelpArticleFragment";
    }
}
