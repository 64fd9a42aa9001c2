/*
 * Draws a battery gauge: a padded background, with a fill and an animated shimmer layered on top
 * and clipped horizontally from the left to the current charge. The constructor builds the
 * drawable stack, onSizeChanged sizes it, onDraw paints it, and setBatteryPercentage recolours it
 * and moves the clip. The clipped drawable calls back into this view and verifyDrawable accepts
 * it, so the shimmer animation can ask for redraws. onVisibilityAggregated keeps that drawable's
 * visibility in step with the view's.
 */
package com.anchorfree.hotspotshield.ui.screens.usertools.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;

import com.anchorfree.hotspotshield.common.Preconditions;
import com.anchorfree.hotspotshield.ui.screens.usertools.shimmer.ShimmerDrawable;

import hssb.android.free.app.R;

public class BatteryWidget extends View {
    @NonNull
    private final ShimmerDrawable glowDrawable;
    @NonNull
    private final Drawable fillDrawable;
    /**
     * Wraps fillDrawable and glowDrawable in one ClipDrawable. Its level, from 0 to 10000, sets
     * how much of the width shows from the left.
     */
    @NonNull
    private final Drawable levelDrawable;

    /**
     * Last value passed to setBatteryPercentage. It starts at 0, so a first call with 0 returns
     * early and leaves the colours and level untouched.
     */
    private int batteryPercentage;

    public BatteryWidget(Context context) {
        this(context, null);
    }

    public BatteryWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        Resources res = context.getResources();
        setPadding(res.getDimensionPixelSize(R.dimen.battery_widget_padding_left),
                res.getDimensionPixelSize(R.dimen.battery_widget_padding_top),
                res.getDimensionPixelSize(R.dimen.battery_widget_padding_right),
                res.getDimensionPixelSize(R.dimen.battery_widget_padding_bottom));
        setBackground(AppCompatResources.getDrawable(context, R.drawable.battery_big_background));

        glowDrawable = new ShimmerDrawable(context);
        glowDrawable.setCornerRadius(res.getDimension(R.dimen.big_battery_filling_corner_radius));
        fillDrawable = Preconditions.requireNonNull(AppCompatResources.getDrawable(context, R.drawable.battery_big_filling));
        // The fill is drawn first and the glow over it, and both are clipped together.
        levelDrawable = new ClipDrawable(new LayerDrawable(new Drawable[] {fillDrawable, glowDrawable}),
                Gravity.LEFT, ClipDrawable.HORIZONTAL);
        // Starts hidden; onVisibilityAggregated makes it visible once the view itself is visible.
        levelDrawable.setVisible(false, false);
        // Lets invalidation requests from the drawable stack reach this view, which verifyDrawable
        // then accepts.
        levelDrawable.setCallback(this);
        glowDrawable.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        levelDrawable.draw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The gauge sits inside the padding, while the shimmer is given the full view width w.
        levelDrawable.setBounds(getPaddingLeft(), getPaddingTop(), w - getPaddingRight(), h - getPaddingBottom());
        glowDrawable.setWidth(w);
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        boolean result = super.verifyDrawable(who);
        // The non-short-circuit OR still runs the base check and keeps its result.
        return who == levelDrawable | result;
    }

    public void setBatteryPercentage(int percentage) {
        if (batteryPercentage == percentage) {
            return;
        }

        batteryPercentage = percentage;
        // Up to 20 inclusive counts as low charge: low-charge colours and a glow at about a
        // quarter opacity.
        if (percentage <= 20) {
            glowDrawable.setAlpha(0x3F); // 25%
            int fillingColor = ContextCompat.getColor(getContext(), R.color.battery_low_charge_color);
            int glowingColor = ContextCompat.getColor(getContext(), R.color.battery_low_glowing_color);
            // SRC_IN keeps the fill's shape and alpha but replaces its colour.
            fillDrawable.setColorFilter(fillingColor, PorterDuff.Mode.SRC_IN);
            // The gradient runs from a fully transparent copy of the glow colour to the opaque
            // glow colour.
            glowDrawable.setColors(new int[] {
                    Color.argb(0, Color.red(glowingColor), Color.green(glowingColor), Color.blue(glowingColor)),
                    glowingColor
            });
        } else {
            glowDrawable.setAlpha(0xFF); // 100%
            int fillingColor = ContextCompat.getColor(getContext(), R.color.battery_normal_charge_color);
            int glowingColor = ContextCompat.getColor(getContext(), R.color.battery_normal_glowing_color);
            fillDrawable.setColorFilter(fillingColor, PorterDuff.Mode.SRC_IN);
            glowDrawable.setColors(new int[] {
                    Color.argb(0, Color.red(glowingColor), Color.green(glowingColor), Color.blue(glowingColor)),
                    glowingColor
            });
        }
        // ClipDrawable levels run from 0 to 10000, so 35 percent becomes 3500 and shows the left
        // 35% of the width.
        levelDrawable.setLevel(percentage * 100);
    }

    @Override
    public void onVisibilityAggregated(boolean isVisible) {
        super.onVisibilityAggregated(isVisible);

        // Forwards only real changes; restart is false, so the drawable is not asked to restart.
        if (isVisible != levelDrawable.isVisible()) {
            levelDrawable.setVisible(isVisible, false);
        }
    }
}
