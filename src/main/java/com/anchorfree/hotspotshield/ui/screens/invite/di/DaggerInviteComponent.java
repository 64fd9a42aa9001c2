/*
 * Implements the invite component. Its builder requires an AppComponent before build() succeeds.
 * The component keeps nothing from the builder, and each call to getInvitePresenter returns a
 * newly constructed presenter built with no arguments, so no two calls share an instance.
 */
package com.anchorfree.hotspotshield.ui.screens.invite.di;

import com.anchorfree.hotspotshield.di.AppComponent;
import com.anchorfree.hotspotshield.ui.screens.invite.presenter.InviteFriendPresenter;

import dagger.internal.Preconditions;

public final class DaggerInviteComponent implements InviteComponent {
    /**
     * The builder is accepted but nothing is read from it. Its only role is the check performed in
     * build().
     */
    private DaggerInviteComponent(Builder builder) {
    }

    @Override
    public InviteFriendPresenter getInvitePresenter() {
        // The presenter is built with no constructor arguments and is not cached, so each call
        // returns a separate instance.
        return new InviteFriendPresenter();
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private AppComponent inviteModule;

        private Builder() {
        }

        public InviteComponent build() {
            if (inviteModule == null) {
                // The message uses the canonical class name, so the error names the missing
                // dependency in full.
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerInviteComponent(this);
        }

        public Builder setAppComponent(AppComponent appComponent) {
            // checkNotNull throws immediately on null. A null argument therefore fails here rather
            // than at the later check in build().
            this.inviteModule = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
