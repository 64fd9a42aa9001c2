/*
 * Operations the survey presenter calls on its screen to load the page and switch between loading,
 * page, error and closed states.
 */
package com.anchorfree.hotspotshield.ui.screens.survey.view;

import com.hannesdorfmann.mosby.mvp.MvpView;

public interface CustomerSurveyView extends MvpView {

    void loadUrl(String surveyUrl);

    void showLoading(String surveyUrl);

    void showWebView();

    void showErrorView();

    void closeView();
}
