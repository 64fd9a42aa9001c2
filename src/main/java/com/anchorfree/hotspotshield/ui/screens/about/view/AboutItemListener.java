/*
 * Callback through which the adapter reports a tapped about row to its owner.
 */
package com.anchorfree.hotspotshield.ui.screens.about.view;

import com.anchorfree.hotspotshield.ui.screens.about.view.item.AboutItem;

public interface AboutItemListener {
  void onItemClick(AboutItem item);
}
