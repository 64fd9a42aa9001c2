/*
 * Fills HelpArticlesListFragment's four view fields from its layout by id and clears them again on
 * unbind. No click handlers are bound here, because the retry tap is set up in code.
 */
package com.anchorfree.hotspotshield.ui.screens.help.article.view;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import hssb.android.free.app.R;

public class HelpArticlesListFragment_ViewBinding implements Unbinder {
  private HelpArticlesListFragment target;

  public HelpArticlesListFragment_ViewBinding(HelpArticlesListFragment target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing from the layout or the view has the wrong
    // type.
    target.helpList = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.help_list, "field 'helpList'", RecyclerView.class);
    target.progressBar = butterknife.internal.Utils.findRequiredView(source, R.id.help_progress, "field 'progressBar'");
    target.error = butterknife.internal.Utils.findRequiredView(source, R.id.help_error, "field 'error'");
    target.toolbar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.help_toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    HelpArticlesListFragment target = this.target;
    // Throws on a second call because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.helpList = null;
    target.progressBar = null;
    target.error = null;
    target.toolbar = null;
  }
}
