/*
 * Looks up the ad container FrameLayout by id when constructed and assigns it to the activity's
 * field; unbind clears it and throws IllegalStateException if called a second time.
 */
package com.anchorfree.hotspotshield.ui.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hssb.android.free.app.R;

public class PublisherBannerAdActivity_ViewBinding implements Unbinder {
	private PublisherBannerAdActivity target;

	public PublisherBannerAdActivity_ViewBinding(PublisherBannerAdActivity target, View source) {
		this.target = target;
		target.adContainer = Utils.findRequiredViewAsType(source, R.id.publisher_banner_container, "field 'adContainer'", FrameLayout.class);
	}

	@Override
	public void unbind() {
		PublisherBannerAdActivity target = this.target;
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;
		target.adContainer = null;
	}
}
