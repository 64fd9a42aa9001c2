/*
 * Implemented by hosts so AlertDialogFragment can reach the shared DialogPresenter.
 */
package com.anchorfree.hotspotshield.ui.dialogs.presenter;

public interface PresenterProvider {

	DialogPresenter getPresenter2();

	default DialogPresenter getDialogManager() {
		return getPresenter2();
	}
}
