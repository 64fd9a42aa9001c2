/*
 * Drives the survey screen. The view preloads the survey page in the background, and the user
 * later asks to see it. Two flags settle which comes first: surveyLoaded records whether the last
 * load succeeded, surveyRequested records that the user asked, and the page or the error is
 * revealed only when the user has asked. Every load outcome is sent to the tracker with the URL in
 * a JSON note. The current URL is stored as the last survey on begin, close and save.
 */
package com.anchorfree.hotspotshield.ui.screens.survey.presenter;

import com.anchorfree.hotspotshield.common.StringUtils;
import com.anchorfree.hotspotshield.common.log.Log2;
import com.anchorfree.hotspotshield.common.mvp.BasePresenter;
import com.anchorfree.hotspotshield.repository.AppPreferences;
import com.anchorfree.hotspotshield.tracking.Tracker2;
import com.anchorfree.hotspotshield.tracking.events.OtherEvent;
import com.anchorfree.hotspotshield.ui.screens.survey.view.CustomerSurveyView;
import com.hannesdorfmann.mosby.mvp.MvpView;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomerSurveyPresenter extends BasePresenter<CustomerSurveyView> {

    private final AppPreferences repository;
    private final Tracker2 tracker;

    /**
     * Empty until preloadSurvey sets it.
     */
    private String surveyUrl = "";
    private boolean surveyRequested = false;
    private boolean surveyLoaded = false;

    @Inject
    CustomerSurveyPresenter(AppPreferences repository, Tracker2 tracker) {
        this.repository = repository;
        this.tracker = tracker;
    }

    @Override
    public void attachView(final CustomerSurveyView view) {
        attachSurveyView((CustomerSurveyView) view);
    }

    public void attachSurveyView(CustomerSurveyView view) {
        super.attachView(view);
    }

    public void beginSurvey() {
        // Set before checking surveyLoaded, so a preload that finishes later still reveals the
        // page through onSurveyLoaded.
        surveyRequested = true;

        repository.setLastCustomerSurveyUrl(surveyUrl);

        // If the preload already succeeded, the page is revealed at once; otherwise a visible load
        // is started.
        if (surveyLoaded) {
            onSurveyLoaded();
        } else {
            loadSurveyUrl(surveyUrl);
        }
    }

    public void preloadSurvey(String surveyUrl) {
        this.surveyUrl = surveyUrl;
        // Reset so a success recorded for an earlier URL is not taken for this one.
        surveyLoaded = false;

        CustomerSurveyView view = (CustomerSurveyView) getView();
        if (view != null) {
            Log2.debug("CustomerSurveyPresenter", "Preload survey url: " + surveyUrl);
            view.loadUrl(surveyUrl);
        }
    }

    public void closeSurvey() {
        repository.setLastCustomerSurveyUrl(surveyUrl);

        CustomerSurveyView view = (CustomerSurveyView) getView();
        if (view != null) {
            view.closeView();
        }
    }

    /**
     * Returns a one-field JSON object under "survey_name" holding the given string; callers pass
     * the survey URL. On JSONException it logs and returns an empty string.
     */
    public String buildSurveyPayload(String surveyName) {
        try {
            final JSONObject surveyPayload = new JSONObject();
            surveyPayload.put("survey_name", surveyName);
            return surveyPayload.toString();
        } catch (final JSONException e) {
            Log2.error("CustomerSurveyPresenter", e.getMessage(), e);
        }
        return "";
    }

    public void onSurveyLoaded() {
        Log2.debug("CustomerSurveyPresenter", "Survey was loaded");
        trackSurveyLoad(surveyUrl, 0, "Ok");
        // Recording success lets a later beginSurvey reveal the page without loading it again.
        surveyLoaded = true;
        if (surveyRequested) {
            CustomerSurveyView surveyView = (CustomerSurveyView) getView();
            if (surveyView != null) {
                surveyView.showWebView();
            }
        }
    }

    public void onSurveyLoadFailed(int errorCode, String error) {
        Log2.debug("CustomerSurveyPresenter", "Survey failed to load");
        trackSurveyLoad(surveyUrl, errorCode, error);
        // After a failure, a later beginSurvey starts a fresh load instead of revealing the page.
        surveyLoaded = false;
        if (surveyRequested) {
            CustomerSurveyView surveyView = (CustomerSurveyView) getView();
            if (surveyView != null) {
                surveyView.showErrorView();
            }
        }
    }

    private void trackSurveyLoad(String surveyUrl, int errorCode, String error) {
        OtherEvent otherEvent = new OtherEvent("survey_load");
        otherEvent.setError(errorCode, error);
        if (surveyUrl != null) {
            otherEvent.setNotes(buildSurveyPayload(surveyUrl));
        }
        tracker.trackEvent(otherEvent);
    }

    public void loadSurveyUrl(String surveyUrl) {
        Log2.debug("CustomerSurveyPresenter", "Loading survey url: " + surveyUrl);
        CustomerSurveyView view = (CustomerSurveyView) getView();
        if (view != null) {
            // For an empty URL nothing is shown or loaded, so the screen stays as it is.
            if (!StringUtils.isEmpty(surveyUrl)) {
                view.showLoading(surveyUrl);
            }
        }
    }

    public void saveSurvey() {
        repository.setLastCustomerSurveyUrl(surveyUrl);
    }
}
