/*
 * Looks up the footer_version and drawer_menu views in the source view and stores them in the
 * fragment's footerVersion and drawerMenu fields. unbind nulls both fields and may succeed only
 * once per binding.
 */
package com.anchorfree.hotspotshield.ui.screens.menu.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hssb.android.free.app.R;

public class DrawerMenuFragment_ViewBinding implements Unbinder {
  private DrawerMenuFragment target;

  public DrawerMenuFragment_ViewBinding(DrawerMenuFragment target, View source) {
    this.target = target;

    target.footerVersion = Utils.findRequiredViewAsType(source, R.id.footer_version, "field 'footerVersion'", TextView.class);
    target.drawerMenu = Utils.findRequiredViewAsType(source, R.id.drawer_menu, "field 'drawerMenu'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DrawerMenuFragment target = this.target;
    // Throws on a second unbind because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.footerVersion = null;
    target.drawerMenu = null;
  }
}
