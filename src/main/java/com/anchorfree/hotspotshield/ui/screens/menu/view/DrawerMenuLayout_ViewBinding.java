/*
 * Butter Knife binding for DrawerMenuLayout. The constructor looks up the footer, version text and
 * menu list in source by id, failing with an exception if any is missing or of the wrong type.
 * unbind clears them.
 */
package com.anchorfree.hotspotshield.ui.screens.menu.view;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hssb.android.free.app.R;

public class DrawerMenuLayout_ViewBinding implements Unbinder {
  private DrawerMenuLayout target;

  public DrawerMenuLayout_ViewBinding(DrawerMenuLayout target, View source) {
    this.target = target;

    target.versionFooter = Utils.findRequiredView(source, R.id.version_footer, "field 'versionFooter'");
    target.versionTextView =
        Utils.findRequiredViewAsType(source, R.id.version_text_view, "field 'versionTextView'", TextView.class);
    target.drawerMenu = Utils.findRequiredViewAsType(source, R.id.drawer_menu, "field 'drawerMenu'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DrawerMenuLayout target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.versionFooter = null;
    target.versionTextView = null;
    target.drawerMenu = null;
  }
}
