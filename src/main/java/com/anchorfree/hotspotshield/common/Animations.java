/*
 * Factory methods that build, but do not start, fade animators on a View; the caller must start
 * the returned Animator. Fade-ins change the view at once, when the animator is built. Fade-outs
 * hide the view only when the animation ends without being canceled, and then restore its earlier
 * alpha.
 */
package com.anchorfree.hotspotshield.common;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

public class Animations {

    /**
     * Visibility and alpha are set when this method runs, not when the animator starts, so the
     * view is transparent right away. The animation then starts from 0 rather than from the view's
     * previous alpha.
     */
    public static Animator fadeIn(View view) {
        view.setVisibility(View.VISIBLE);
        view.setAlpha(0f);
        return ObjectAnimator.ofFloat(view, View.ALPHA, 1f);
    }

    public static Animator fadeOutInvisible(final View view) {
        // The alpha is captured before fading so it can be put back once the view is hidden; a
        // later plain setVisibility(VISIBLE) then shows the view at its old opacity instead of
        // fully transparent.
        final float alpha = view.getAlpha();
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.ALPHA, 0f);
        animator.addListener(new CancelAwareAnimatorListener() {
            @Override
            public void onEnd(Animator animation) {
                view.setVisibility(View.INVISIBLE);
                view.setAlpha(alpha);
            }
        });

        return animator;
    }

    /**
     * Same as fadeOutInvisible except the view ends GONE, so it gives up its layout space.
     */
    public static Animator fadeOutGone(final View view) {
        final float alpha = view.getAlpha();
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.ALPHA, 0f);
        animator.addListener(new CancelAwareAnimatorListener() {
            @Override
            public void onEnd(Animator animation) {
                view.setVisibility(View.GONE);
                view.setAlpha(alpha);
            }
        });

        return animator;
    }

    public static Animator showAnimation(View view) {
        return fadeIn(view);
    }

    public static Animator hideAnimation(View view) {
        return fadeOutGone(view);
    }

    /**
     * The first argument fades out and the second fades in, both in one AnimatorSet started
     * together.
     */
    public static Animator crossFade(View fadeOut, View fadeIn) {
        return playTogether(fadeIn(fadeIn), fadeOutGone(fadeOut));
    }

    public static Animator playTogether(Animator... animatorArray) {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animatorArray);
        return animatorSet;
    }
}
