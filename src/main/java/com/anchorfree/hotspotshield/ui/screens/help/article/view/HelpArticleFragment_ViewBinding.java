/*
 * Connects HelpArticleFragment's annotated fields and its create request click handler to the
 * views of its inflated layout, and undoes this on unbind. The constructor looks up each view by
 * id in the source view and stores it on the fragment. unbind clears those fields and removes the
 * button's listener.
 */
package com.anchorfree.hotspotshield.ui.screens.help.article.view;

import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import hssb.android.free.app.R;

public class HelpArticleFragment_ViewBinding implements Unbinder {
  private HelpArticleFragment target;

  private View createRequestButton;

  public HelpArticleFragment_ViewBinding(final HelpArticleFragment target, View source) {
    this.target = target;

    View view;
    target.toolbar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.help_toolbar, "field 'toolbar'", Toolbar.class);
    target.webView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    target.contentView = butterknife.internal.Utils.findRequiredView(source, R.id.content_view, "field 'contentView'");
    target.progressView = butterknife.internal.Utils.findRequiredView(source, R.id.progress_view, "field 'progressView'");
    // The button is kept in a field only so unbind can remove its listener later.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.create_request_button, "method 'onCreateRequestClicked'");
    createRequestButton = view;
    // Quick repeated taps are debounced before onCreateRequestClicked runs.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCreateRequestClicked();
      }
    });
  }

  @Override
  public void unbind() {
    HelpArticleFragment target = this.target;
    // Calling unbind a second time throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.webView = null;
    target.contentView = null;
    target.progressView = null;

    createRequestButton.setOnClickListener(null);
    createRequestButton = null;
  }
}
