/*
 * Transition that animates color changes on a view. At each end of the transition it records the
 * background Drawable and, for a TextView, the current text color. When both backgrounds are
 * ColorDrawables with different colors, the end drawable is animated from the start color to the
 * end color. A changed text color is animated the same way. Both animators use ARGB interpolation
 * and are merged into one Animator.
 */
package com.anchorfree.hotspotshield.common.ui.transition;

import android.animation.Animator;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.Property;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.transition.Transition;
import androidx.transition.TransitionValues;

import com.transitionseverywhere.TransitionUtils;
import com.transitionseverywhere.utils.IntProperty;

@TargetApi(14)
public class RecolorTransition extends Transition {

    /**
     * Under this key the background Drawable object itself is stored, not a color int.
     */
    private static final String PROP_BACKGROUND_COLOR = "android:recolor:background";
    private static final String PROP_TEXT_COLOR = "android:recolor:textColor";
    /**
     * Lets ObjectAnimator push each frame's int into a ColorDrawable through setColor.
     */
    private static final Property<ColorDrawable, Integer> BACKGROUND_COLOR_PROPERTY = (Property<ColorDrawable, Integer>)
            new IntProperty() {
                @Override
                public Integer get(Object object) {
                    return getColor((ColorDrawable) object);
                }

                @Override
                public void setValue(Object object, int value) {
                    setColor((ColorDrawable) object, value);
                }


                public void setColor(ColorDrawable object, int value) {
                    object.setColor(value);
                }

                public Integer getColor(ColorDrawable object) {
                    return object.getColor();
                }

            }.optimize();
    private static final Property<TextView, Integer> TEXT_COLOR_PROPERTY = (Property<TextView, Integer>)
            new IntProperty() {
                @Override
                public Integer get(Object object) {
                    return getColor((TextView) object);
                }

                @Override
                public void setValue(Object object, int value) {
                    setColor((TextView) object, value);
                }


                // Each animation frame is applied to the TextView through setTextColor.
                public void setColor(TextView object, int value) {
                    object.setTextColor(value);
                }

                public Integer getColor(TextView object) {
                    return 0;
                }
            };

    private void captureValues(TransitionValues transitionValues) {
        // getBackground may be null or any Drawable type; createAnimator animates only
        // ColorDrawables.
        transitionValues.values.put(PROP_BACKGROUND_COLOR, transitionValues.view.getBackground());
        if (transitionValues.view instanceof TextView) {
            transitionValues.values.put(PROP_TEXT_COLOR, ((TextView) transitionValues.view).getCurrentTextColor());
        }
    }

    @Override
    public void captureStartValues(TransitionValues transitionValues) {
        captureValues(transitionValues);
    }

    @Override
    public void captureEndValues(TransitionValues transitionValues) {
        captureValues(transitionValues);
    }

    @Override
    public Animator createAnimator(ViewGroup sceneRoot, TransitionValues startValues, TransitionValues endValues) {
        // A view present at only one end of the transition has null start or end values, and no
        // animator is created for it.
        if (startValues != null && endValues != null) {
            View view = endValues.view;
            Drawable startBackground = (Drawable) startValues.values.get(PROP_BACKGROUND_COLOR);
            Drawable endBackground = (Drawable) endValues.values.get(PROP_BACKGROUND_COLOR);

            ObjectAnimator backgroundAnimation = null;
            // Other drawable types, including a null background, are left unanimated.
            if (startBackground instanceof ColorDrawable && endBackground instanceof ColorDrawable) {

                ColorDrawable startColorDrawable = (ColorDrawable) startBackground;
                ColorDrawable endColorDrawable = (ColorDrawable) endBackground;
                if (startColorDrawable.getColor() != endColorDrawable.getColor()) {
                    int endColor = endColorDrawable.getColor();
                    // The end drawable is what the view will show, so it is reset to the start
                    // color first, and the animator carries it back to endColor.
                    endColorDrawable.setColor(startColorDrawable.getColor());
                    backgroundAnimation = ObjectAnimator.ofInt(endColorDrawable, BACKGROUND_COLOR_PROPERTY,
                            startColorDrawable.getColor(), endColor);
                    // ArgbEvaluator blends the channels separately. A plain int blend halfway from
                    // 0xFFFF0000 to 0xFF0000FF would give 0xFF7F8080, adding green that neither
                    // endpoint has.
                    backgroundAnimation.setEvaluator(new ArgbEvaluator());
                }
            }

            ObjectAnimator textColorAnimation = null;
            if (view instanceof TextView) {
                TextView textView = (TextView) view;
                int currentTextColor = (int) startValues.values.get(PROP_TEXT_COLOR);
                int newTextColor = (int) endValues.values.get(PROP_TEXT_COLOR);
                if (currentTextColor != newTextColor) {
                    // The end color is set first, and the animator then drives the text from
                    // currentTextColor to newTextColor.
                    textView.setTextColor(newTextColor);
                    textColorAnimation = ObjectAnimator.ofInt(textView, TEXT_COLOR_PROPERTY,
                            currentTextColor, newTextColor);
                    textColorAnimation.setEvaluator(new ArgbEvaluator());
                }
            }
            // Either animator is null when its property did not change.
            return TransitionUtils.mergeAnimators(backgroundAnimation, textColorAnimation);
        }
        return null;
    }
}
