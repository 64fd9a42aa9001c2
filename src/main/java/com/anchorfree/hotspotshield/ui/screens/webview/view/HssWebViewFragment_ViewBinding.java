/*
 * Wires the fragment's annotated view fields to the inflated layout and clears them again. The
 * constructor looks up each view by ID. unbind nulls the fields so the fragment no longer holds
 * views once its layout is gone.
 */
package com.anchorfree.hotspotshield.ui.screens.webview.view;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hssb.android.free.app.R;

public class HssWebViewFragment_ViewBinding implements Unbinder {
    private HssWebViewFragment target;

    public HssWebViewFragment_ViewBinding(HssWebViewFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the ID is missing or the view has another type, so a
        // mismatched layout fails at bind time.
        target.container = Utils.findRequiredViewAsType(source, R.id.hss_web_view_container, "field 'container'", ViewGroup.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.hss_web_view, "field 'webView'", WebView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.hss_web_view_progress, "field 'progressBar'", ProgressBar.class);
        target.errorText = Utils.findRequiredView(source, R.id.hss_web_view_error, "field 'errorText'");
    }

    @Override
    public void unbind() {
        HssWebViewFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.container = null;
        target.webView = null;
        target.progressBar = null;
        target.errorText = null;
    }
}
