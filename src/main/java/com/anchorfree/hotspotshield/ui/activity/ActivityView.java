/*
 * Mosby MVP view contract for the main screen: popup and progress display, disconnected,
 * connecting and connected states with optional messages, plus warnings, errors, update prompts
 * and account errors.
 */
package com.anchorfree.hotspotshield.ui.activity;

import com.hannesdorfmann.mosby.mvp.MvpView;

public interface ActivityView extends MvpView {
	void showPopup(boolean disconnectHide, String message);

	void showProgress();

	void hideProgress();

	void hidePopup();

	void showDisconnected();

	void showDisconnectedMessage(String disconnectedMessage);

	void showConnecting();

	void showConnectingMessage(String connectingMessage);

	void showConnected();

	void showConnectedMessage(String string);

	void showWarning(String message);

	void showError(String message);

	void showConnectionError();

	void showUpdateRequired(boolean required);

	void showAccountError();
}
