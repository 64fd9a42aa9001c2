/*
 * Declares the Dagger component for the survey screen, which depends on the application component
 * and exposes the presenter.
 */
package com.anchorfree.hotspotshield.ui.screens.survey.di;

import com.anchorfree.hotspotshield.di.AppComponent;
import com.anchorfree.hotspotshield.ui.screens.survey.presenter.CustomerSurveyPresenter;

import dagger.Component;

@Component(dependencies = AppComponent.class)
public interface SurveyComponent {
    CustomerSurveyPresenter getPresenter();
}
