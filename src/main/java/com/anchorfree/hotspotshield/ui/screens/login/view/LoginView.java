/*
 * Marker MVP view for the login screen; it declares no callbacks.
 */
package com.anchorfree.hotspotshield.ui.screens.login.view;

import com.hannesdorfmann.mosby.mvp.MvpView;

public interface LoginView extends MvpView {
}
