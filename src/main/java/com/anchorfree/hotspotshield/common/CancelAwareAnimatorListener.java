/*
 * Animator listener that forwards onAnimationEnd to onEnd only when no cancel happened during that
 * run. The flag is reset at each start, so a reused animator that was canceled once still reports
 * later normal ends.
 */
package com.anchorfree.hotspotshield.common;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public abstract class CancelAwareAnimatorListener extends AnimatorListenerAdapter {

    private boolean canceled = false;

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);

        canceled = false;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);

        if (!canceled) {
            onEnd(animation);
        }
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        super.onAnimationCancel(animation);

        canceled = true;
    }

    public void onEnd(Animator animation) {
    }
}
