/*
 * Assigns the activity's WebView, its container and progress bar by resource id at construction,
 * using Butterknife lookups that throw if an id is not found. unbind nulls all three fields so the
 * activity no longer holds the views, and a second call throws IllegalStateException.
 */
package com.anchorfree.hotspotshield.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hssb.android.free.app.R;

public class WebViewAdActivity_ViewBinding implements Unbinder {
	private WebViewAdActivity target;

	public WebViewAdActivity_ViewBinding(WebViewAdActivity target, View source) {
		this.target = target;
		target.webView = Utils.findRequiredViewAsType(source, R.id.hss_web_view, "field 'webView'", WebView.class);
		target.container = Utils.findRequiredViewAsType(source, R.id.hss_web_view_container, "field 'container'", ViewGroup.class);
		target.progressBar = Utils.findRequiredViewAsType(source, R.id.hss_web_view_progress, "field 'progressBar'", ProgressBar.class);
	}

	@Override
	public void unbind() {
		WebViewAdActivity target = this.target;
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;
		target.webView = null;
		target.container = null;
		target.progressBar = null;
	}
}
