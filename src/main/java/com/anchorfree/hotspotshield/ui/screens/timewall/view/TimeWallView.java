/*
 * Commands the presenter gives the screen: button visibility, minute text, purchase screen,
 * closing.
 */
package com.anchorfree.hotspotshield.ui.screens.timewall.view;

import com.hannesdorfmann.mosby.mvp.MvpView;

public interface TimeWallView extends MvpView {
  void emitLifecycle(int remainingMinutes);

  void showWatchVideoButton();

  void hideWatchVideoButton();

  void openPurchaseScreen();

  void closeScreen();
}
