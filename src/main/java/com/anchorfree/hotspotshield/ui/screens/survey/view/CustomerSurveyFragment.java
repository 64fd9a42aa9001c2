/*
 * Survey screen that hosts the survey page in a WebView and forwards user actions and page-load
 * results to the presenter. createPresenter relies on setupFragment having built the survey
 * component. onViewCreated configures the WebView, hooks up the error and back-key handlers and
 * asks the presenter to preload the URL passed through newInstance. Load results arrive in
 * onLoadSuccess and onLoadError, and the presenter then calls the view methods here to switch
 * between the intro views, spinner, page and error text. Button and back-key presses are tracked
 * with the URL as payload.
 */
package com.anchorfree.hotspotshield.ui.screens.survey.view;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;

import butterknife.BindView;
import butterknife.OnClick;

import com.anchorfree.hotspotshield.common.Preconditions;
import com.anchorfree.hotspotshield.common.log.Log2;
import com.anchorfree.hotspotshield.common.mvp.BaseMvpFragment;
import com.anchorfree.hotspotshield.tracking.events.ButtonClickEvent;
import com.anchorfree.hotspotshield.tracking.events.UiViewEvent;
import com.anchorfree.hotspotshield.ui.screens.survey.di.DaggerSurveyComponent;
import com.anchorfree.hotspotshield.ui.screens.survey.di.SurveyComponent;
import com.anchorfree.hotspotshield.ui.screens.survey.presenter.CustomerSurveyPresenter;
import com.anchorfree.hotspotshield.ui.screens.webview.view.HssWebViewClient;
import com.anchorfree.hotspotshield.ui.screens.webview.view.HssWebViewListener;
import com.transitionseverywhere.TransitionManager;

import hssb.android.free.app.R;

public class CustomerSurveyFragment extends BaseMvpFragment<CustomerSurveyView, CustomerSurveyPresenter>
        implements CustomerSurveyView, HssWebViewListener {

    @BindView(R.id.fragment_container)
    ViewGroup container;
    @BindView(R.id.views_under_web_view)
    Group viewsUnderWebView;
    @BindView(R.id.web_view)
    WebView webView;
    @BindView(R.id.web_view_progress)
    ProgressBar progressBar;
    @BindView(R.id.web_view_error)
    View errorText;

    /**
     * Null until setupFragment runs, and getSurveyPresenter needs it set.
     */
    private SurveyComponent component;

    @Override
    protected UiViewEvent createTrackingEvent() {
        final UiViewEvent event = super.createTrackingEvent();
        // Adds the survey URL as JSON detail to the screen-view event.
        event.setDetail(getPresenter().buildSurveyPayload(getUrl()));
        return event;
    }

    /**
     * The URL travels in the arguments bundle under "URL", so it is still there when the fragment
     * is recreated.
     */
    public static CustomerSurveyFragment newInstance(String surveyUrl) {
        CustomerSurveyFragment fragment = new CustomerSurveyFragment();
        Bundle bundle = new Bundle();
        bundle.putString("URL", surveyUrl);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public CustomerSurveyPresenter createPresenter() {
        return getSurveyPresenter();
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_customer_survey, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupWebView();
        final String surveyUrl = getUrl();

        // The URL is read once and captured, so a retry from the error text reloads the same page.
        errorText.setOnClickListener(v -> onErrorClicked(surveyUrl, v));
        presenter.preloadSurvey(surveyUrl);
        // The root view must be focusable and focused to receive the key events that the back
        // handler listens for.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener((v, keyCode, event) -> onBackKeyPressed(v, keyCode, event));
    }

    private void onErrorClicked(final String surveyUrl, final View v) {
        presenter.loadSurveyUrl(surveyUrl);
    }

    private boolean onBackKeyPressed(final View v, final int keyCode, final KeyEvent event) {
        // Only the release of Back is handled, so one press is tracked once rather than on both
        // down and up. Returning false leaves the event unconsumed.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            final ButtonClickEvent buttonClickEvent = new ButtonClickEvent("btn_back", "CustomerSurveyFragment");
            buttonClickEvent.setPayload(getPresenter().buildSurveyPayload(getUrl()));
            getTracker().trackEvent(buttonClickEvent);

            // Stores the URL as the last survey before the screen is left.
            presenter.saveSurvey();

            return false;
        }
        return false;
    }

    private String getUrl() {
        // Used wherever the URL is needed, so every tracked payload refers to the URL the fragment
        // was created with.
        return Preconditions.requireNonNull(Preconditions.requireNonNull(getArguments()).getString("URL"));
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView() {
        final WebSettings webSettings = webView.getSettings();
        // JavaScript is enabled for the survey page, and overview mode zooms the page out to fit
        // the view's width.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        // Passes this fragment as the listener that receives the page's load results.
        webView.setWebViewClient(new HssWebViewClient(this));
    }

    @Override
    protected void setupFragment() {
        component = DaggerSurveyComponent.builder()
                .appComponent(getAppComponent())
                .build();
    }

    public CustomerSurveyPresenter getSurveyPresenter() {
        return component.getPresenter();
    }

    @OnClick(R.id.cta_button)
    public void onBeginSurveyClicked() {
        ButtonClickEvent buttonClickEvent = new ButtonClickEvent("btn_begin_survey", "CustomerSurveyFragment");
        buttonClickEvent.setPayload(getPresenter().buildSurveyPayload(getUrl()));
        getTracker().trackEvent(buttonClickEvent);

        // Tracks first, then lets the presenter either reveal the preloaded page or start loading
        // it.
        presenter.beginSurvey();
    }

    @OnClick(R.id.close_btn)
    public void onCloseClicked() {
        ButtonClickEvent buttonClickEvent = new ButtonClickEvent("btn_close", "CustomerSurveyFragment");
        buttonClickEvent.setPayload(getPresenter().buildSurveyPayload(getUrl()));
        getTracker().trackEvent(buttonClickEvent);

        presenter.closeSurvey();
    }

    @Override
    public String getScreenName() {
        return "CustomerSurveyFragment";
    }

    @Override
    public void loadUrl(final String url) {
        webView.loadUrl(url);
    }

    @Override
    public void showLoading(final String url) {
        // Animates the visibility changes that follow, inside the container.
        TransitionManager.beginDelayedTransition(container);

        viewsUnderWebView.setVisibility(View.GONE);
        errorText.setVisibility(View.GONE);
        // INVISIBLE instead of GONE keeps the WebView laid out while it loads behind the spinner.
        webView.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        // Loads again even if a preload ran, so a retry after an error fetches the page anew.
        webView.loadUrl(url);
    }

    @Override
    public void showWebView() {
        TransitionManager.beginDelayedTransition(container);

        viewsUnderWebView.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        webView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showErrorView() {
        TransitionManager.beginDelayedTransition(container);

        viewsUnderWebView.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        webView.setVisibility(View.GONE);

        errorText.setVisibility(View.VISIBLE);
    }

    @Override
    public void closeView() {
        // Leaves the screen by popping the fragment back stack.
        Preconditions.requireNonNull(getFragmentManager()).popBackStack();
    }

    @Override
    public void onLoadSuccess() {
        Log2.ignore("CustomerSurveyFragment");
        // The presenter records success and reveals the page only if the user has already asked
        // for it.
        presenter.onSurveyLoaded();
    }

    @Override
    public void onLoadError(final int errorCode, final String description) {
        Log2.verbose("CustomerSurveyFragment", errorCode + " :: " + description);
        // The presenter records the failure and shows the error text only if the survey was
        // requested.
        presenter.onSurveyLoadFailed(errorCode, description);
    }
}
