/*
 * Injectable presenter for the invite screen that needs no dependencies and adds no behaviour
 * beyond its base class.
 */
package com.anchorfree.hotspotshield.ui.screens.invite.presenter;

import com.anchorfree.hotspotshield.common.mvp.BasePresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;

import javax.inject.Inject;

public class InviteFriendPresenter extends BasePresenter<MvpView> {

    @Inject
    public InviteFriendPresenter() {
    }
}
