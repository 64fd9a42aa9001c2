/*
 * Base class for anonymous animation listeners; none of its callbacks does anything, so an event a
 * subclass does not override is ignored.
 */
package com.anchorfree.hotspotshield.common;

import android.view.animation.Animation;

/**
 * Animation listener with empty callbacks, so a caller overrides only the ones it needs.
 */
public class AnimationAdapter implements Animation.AnimationListener {

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
