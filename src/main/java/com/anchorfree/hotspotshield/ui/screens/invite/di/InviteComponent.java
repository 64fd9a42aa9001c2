package com.anchorfree.hotspotshield.ui.screens.invite.di;

import com.anchorfree.hotspotshield.di.AppComponent;
import com.anchorfree.hotspotshield.ui.screens.invite.presenter.InviteFriendPresenter;

import dagger.Component;

/**
 * The component declares no modules; its one dependency is the AppComponent.
 */
@Component(dependencies = AppComponent.class)
public interface InviteComponent {
    InviteFriendPresenter getInvitePresenter();
}
