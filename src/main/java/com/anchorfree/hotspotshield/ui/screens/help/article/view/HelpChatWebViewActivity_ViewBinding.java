/*
 * Binds HelpChatWebViewActivity's WebView by id and clears it on unbind. ButterKnife.bind in the
 * activity returns this object as the Unbinder that onDestroy calls.
 */
package com.anchorfree.hotspotshield.ui.screens.help.article.view;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;

import hssb.android.free.app.R;

public class HelpChatWebViewActivity_ViewBinding implements Unbinder {
  private HelpChatWebViewActivity target;

  public HelpChatWebViewActivity_ViewBinding(HelpChatWebViewActivity target, View source) {
    this.target = target;

    target.webView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    HelpChatWebViewActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
