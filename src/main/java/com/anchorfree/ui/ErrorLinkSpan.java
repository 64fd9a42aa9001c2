/*
 * Clickable link span for the error dialog's troubleshooting text: a click logs an analytics event
 * for its code, then runs the activity's action mapped to that code.
 */
package com.anchorfree.ui;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;

final class ErrorLinkSpan extends ClickableSpan {
	
	final ViewDialogActivity activity;
	final String code;
	final Bundle bundle;
	
	ErrorLinkSpan(final ViewDialogActivity activity, final String code, final Bundle bundle) {
		this.activity = activity;
		this.code = code;
		this.bundle = bundle;
	}

	@Override
	public final void onClick(View view) {
		activity.analytics.logEvent(activity.screenName, ViewDialogActivity.buttonIdByCode.get(code),
				bundle.getString("error_code"), 0, bundle);
		activity.runnableByCode.get(code).run();
	}

}
