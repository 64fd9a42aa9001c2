/*
 * Progress listener for the rate-thanks screen: each animation frame moves the bar to the animated
 * value, and at 360, the animator's end value, it opens the rating page and closes the activity.
 */
package com.anchorfree.ui;

import android.animation.ValueAnimator;
import android.widget.ProgressBar;

import unnamed.AppUtils;

final class RateThanksProgressListener implements ValueAnimator.AnimatorUpdateListener {
	
	final ProgressBar bar;
	final ViewDialogActivity activity;
	
	RateThanksProgressListener(final ViewDialogActivity activity, final ProgressBar bar) {
		this.activity = activity;
		this.bar = bar;
	}

	@Override
	public final void onAnimationUpdate(ValueAnimator animation) {
		int value = Integer.valueOf(animation.getAnimatedValue().toString());
		bar.setProgress(value);
		if (360 == value) {
			AppUtils.openRatingPage(activity.getApplicationContext());
			activity.finish();
		}
	}

}
