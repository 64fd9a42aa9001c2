/*
 * Declares the dependency-injection component that builds an AccountPresenter from services that
 * AppComponent exposes.
 */
package com.anchorfree.hotspotshield.ui.screens.account.di;

import com.anchorfree.hotspotshield.di.AppComponent;
import com.anchorfree.hotspotshield.ui.screens.account.presenter.AccountPresenter;

import dagger.Component;

@Component(dependencies = AppComponent.class)
public interface AccountComponent {

    AccountPresenter getPresenter();
}
