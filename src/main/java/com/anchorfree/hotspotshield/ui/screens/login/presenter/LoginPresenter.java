/*
 * Presenter typed to the login view, with no behaviour beyond its base class.
 */
package com.anchorfree.hotspotshield.ui.screens.login.presenter;

import com.anchorfree.hotspotshield.common.mvp.BasePresenter;
import com.anchorfree.hotspotshield.ui.screens.login.view.LoginView;

public class LoginPresenter extends BasePresenter<LoginView> {
}
