/*
 * Presenter for the drawer menu. It subscribes to the user account repository's status stream,
 * turns each distinct status into a list of menu entries and hands that list to the attached
 * MenuView. The latest status also sets the anonymous flag, which decides where header clicks
 * lead. The subscription is registered through addDisposable.
 */
package com.anchorfree.hotspotshield.ui.screens.menu.presenter;

import com.anchorfree.eliteapi.data.UserStatus;
import com.anchorfree.hotspotshield.BuildFlags;
import com.anchorfree.hotspotshield.common.AppSchedulers;
import com.anchorfree.hotspotshield.common.location.LocationSource;
import com.anchorfree.hotspotshield.common.mvp.BasePresenter;
import com.anchorfree.hotspotshield.repository.UserAccountRepository;
import com.anchorfree.hotspotshield.tracking.Tracker2;
import com.anchorfree.hotspotshield.ui.screens.menu.view.MenuView;
import com.anchorfree.hotspotshield.ui.screens.menu.view.model.AccountHeaderItem;
import com.anchorfree.hotspotshield.ui.screens.menu.view.model.AnonymousHeaderItem;
import com.anchorfree.hotspotshield.ui.screens.menu.view.model.DrawerItem;
import com.anchorfree.hotspotshield.ui.screens.menu.view.model.MenuListItem;

import hssb.android.free.app.R;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class MenuPresenter extends BasePresenter<MenuView> {

    private final UserAccountRepository repository;
    private final LocationSource settings;
    private final Tracker2 tracker;
    private final AppSchedulers schedulers;
    /**
     * Starts true, so header clicks that come before the first status take the anonymous path; it
     * is updated after each menu rebuild.
     */
    private boolean anonymous = true;

    @Inject
    MenuPresenter(UserAccountRepository repository,
                  LocationSource settings,
                  Tracker2 tracker,
                  AppSchedulers schedulers) {
        this.repository = repository;
        this.settings = settings;
        this.tracker = tracker;
        this.schedulers = schedulers;
    }

    // Rebuilds the menu each time the user status stream emits.
    public void loadMenu() {
        // Observing on the main scheduler matters because onUserStatus touches the view.
        // distinctUntilChanged drops a status equal, by equals, to the previous one, so repeated
        // emissions don't rebuild the menu.
        addDisposable(
                repository.getUserStatusStream()
                        .subscribeOn(schedulers.getIoScheduler())
                        .observeOn(schedulers.getMainScheduler())
                        .distinctUntilChanged()
                        .subscribe(this::onUserStatus)
        );
    }

    private void onUserStatus(UserStatus status) throws Exception {
        buildMenu(status);
        // Set after buildMenu, so it is updated even when no view is attached and the built menu
        // is discarded.
        anonymous = status.isAnonymous();
    }

    public void onHeaderClicked() {
        MenuView view = getView();
        if (view == null) {
            return;
        }
        // Anonymous users go through trackView and signed-in users through hideSignInPrompt; both
        // methods return early without an attached view.
        if (anonymous) {
            view.trackView();
        } else {
            view.hideSignInPrompt();
        }
    }

    public void onAccountClicked() {
        MenuView view = getView();
        if (view == null) {
            return;
        }
        view.hideSignInPrompt();
    }

    private void buildMenu(UserStatus status) {
        List<MenuListItem> menu = new ArrayList<>();

        // The header and account entry appear only when this build flag is on. Example: with the
        // flag on, a free user gets 8 entries (header, account, settings, help, upgrade, about,
        // invite, quit); with the flag off, an elite user gets 5.
        if (BuildFlags.bugsnagEnabled) {
            menu.add(createAccountItem(status));
            menu.add(new DrawerItem(R.string.menu_account, R.drawable.ic_menu_account));
        }

        menu.add(new DrawerItem(R.string.menu_settings, R.drawable.ic_menu_settings));
        menu.add(new DrawerItem(R.string.menu_help, R.drawable.ic_menu_help));
        if (!status.isElite() && !status.isBusiness()) {
            menu.add(new DrawerItem(R.string.menu_upgrade, R.drawable.ic_menu_upgrade));
        }
        menu.add(new DrawerItem(R.string.menu_about, R.drawable.ic_menu_about));
        menu.add(new DrawerItem(R.string.menu_invite, R.drawable.ic_menu_invite));
        menu.add(new DrawerItem(R.string.menu_quit, R.drawable.ic_menu_quit));

        MenuView view = getView();
        if (view == null) {
            return;
        }
        view.showMenu(menu);
    }

    private MenuListItem createAccountItem(UserStatus status) {
        if (status.isAnonymous()) {
            return new AnonymousHeaderItem();
        } else {
            return AccountHeaderItem.builder(status.getLogin())
                    .setElite(status.isElite())
                    .setBusiness(status.isBusiness())
                    .build();
        }
    }

}
