/*
 * Screen operations the redeem presenter calls to show progress and results and to close the
 * screen.
 */
package com.anchorfree.hotspotshield.ui.screens.redeem.view;

import com.hannesdorfmann.mosby.mvp.MvpView;

public interface RedeemView extends MvpView {

	void showError(String message);

	void showSuccess();

	void showProgress();

	void hideProgress();

	void close();
}
