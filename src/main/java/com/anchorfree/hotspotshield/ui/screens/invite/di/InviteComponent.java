package com.anchorfree.hotspotshield.ui.screens.invite.di;

import com.anchorfree.hotspotshield.ui.screens.invite.presenter.InviteFriendPresenter;

import dagger.Component;

/**
 * The component declares no modules or dependencies; the presenter must be constructible by
 * itself.
 */
@Component
public interface InviteComponent {
    InviteFriendPresenter getInvitePresenter();
}
