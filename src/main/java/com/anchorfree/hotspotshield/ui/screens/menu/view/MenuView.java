/*
 * Contract MenuPresenter uses to push built menu lists and to trigger login or account navigation.
 */
package com.anchorfree.hotspotshield.ui.screens.menu.view;

import com.anchorfree.hotspotshield.ui.screens.menu.view.model.MenuListItem;
import com.hannesdorfmann.mosby.mvp.MvpView;

import java.util.List;

public interface MenuView extends MvpView {

    void showMenu(List<MenuListItem> menu);

    void trackView();

    void hideSignInPrompt();
}
