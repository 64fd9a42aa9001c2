/*
 * Assigns MainActivity's container, popup message text and progress view by resource id at
 * construction, using Butterknife lookups that throw if an id is not found. unbind nulls the three
 * fields so the activity stops holding the views.
 */
package com.anchorfree.hotspotshield.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hssb.android.free.app.R;

public class MainActivity_ViewBinding implements Unbinder {
	private MainActivity target;

	public MainActivity_ViewBinding(MainActivity target, View source) {
		this.target = target;
		target.view = Utils.findRequiredViewAsType(source, R.id.main_activity_container, "field 'view'", ViewGroup.class);
		target.popupMessageTextView = Utils.findRequiredViewAsType(source, R.id.popup_message, "field 'popupMessageTextView'", TextView.class);
		target.progressView = Utils.findRequiredView(source, R.id.progress_view, "field 'progressView'");
	}

	@Override
	public void unbind() {
		MainActivity target = this.target;
		// A second unbind throws instead of silently doing nothing.
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;
		target.view = null;
		target.popupMessageTextView = null;
		target.progressView = null;
	}
}
