/*
 * Contract the presenter calls to hand over the rows to display.
 */
package com.anchorfree.hotspotshield.ui.screens.about.view;

import com.anchorfree.hotspotshield.ui.screens.about.view.item.AboutItem;
import com.hannesdorfmann.mosby.mvp.MvpView;

import java.util.List;

public interface AboutView extends MvpView {
  void showItems(List<AboutItem> items);
}
