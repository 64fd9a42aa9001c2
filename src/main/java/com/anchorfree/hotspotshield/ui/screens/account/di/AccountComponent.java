package com.anchorfree.hotspotshield.ui.screens.account.di;

import com.anchorfree.hotspotshield.ui.screens.account.presenter.AccountPresenter;

import dagger.Component;

/**
 * Only the presenter is exposed; every dependency comes from the app component.
 */
@Component
public interface AccountComponent {

    AccountPresenter getPresenter();
}
