package com.anchorfree.hotspotshield.ui.screens.redeem.di;

import com.anchorfree.hotspotshield.ui.screens.redeem.presenter.RedeemPresenter;

import dagger.Component;

/**
 * Supplies the presenter for the redeem screen.
 */
@Component
public interface RedeemComponent {

	RedeemPresenter presenter();
}
