/*
 * Paints a horizontal band shaded by a linear gradient and slides it left to right across its
 * bounds, clipped to a rounded rectangle. start() puts the band just off the left edge and
 * schedules run(). run() moves the band by speed every 50 ms, wraps it after it passes the right
 * edge, invalidates, and reschedules itself through the drawable callback. Width, color,
 * corner-radius and bounds changes rebuild the shader or clip path and redraw.
 */
package com.anchorfree.hotspotshield.ui.screens.usertools.shimmer;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Path.Direction;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Shader.TileMode;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import androidx.annotation.NonNull;

import hssb.android.free.app.R;

/**
 * Animated gradient drawable used as a shimmer effect.
 */
public class ShimmerDrawable extends Drawable implements Runnable {


    private static final int FRAME_DURATION = 50;
    /**
     * Two stops, so colors given to setColors must also have two entries, since LinearGradient
     * requires matching array lengths.
     */
    private static final float[] positions = new float[]{0, 1.0f};

    private Path clipPath;
    private int colors[] = new int[]{Color.TRANSPARENT, Color.WHITE};

    private Paint paint;
    private float cornerRadius;
    private float width;
    private float speed;

    private float offset;

    /**
     * Set by start() and never cleared in this class, so only the first start() schedules frames.
     */
    private boolean scheduled = false;

    public ShimmerDrawable(Context context) {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        clipPath = new Path();
        // A new Drawable's bounds are empty, so this branch does not run here; onBoundsChange
        // builds the clip path later.
        if (!getBounds().isEmpty()) {
            clipPath.addRoundRect(new RectF(getBounds()), cornerRadius, cornerRadius, Direction.CW);
        }
        Resources resources = context.getResources();
        setWidth(resources.getDimension(R.dimen.wave_length_default));
        speed = resources.getDimension(R.dimen.wave_animation_speed_default);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        final Rect bounds = getBounds();

        int saved = canvas.save();
        canvas.clipPath(clipPath);
        canvas.translate(offset, 0);
        // The gradient spans x = 0 to width in the translated space, so the visible band sits
        // between offset and offset + width.
        canvas.drawRect(bounds.left, bounds.top, width, bounds.bottom, paint);
        canvas.restoreToCount(saved);
    }

    public void start() {
        if (!scheduled) {
            resetOffset();
            scheduleSelf(this, SystemClock.uptimeMillis() + FRAME_DURATION);
            scheduled = true;
        }
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSPARENT;
    }

    /**
     * @param width width of the shader gradient
     */
    public void setWidth(float width) {
        this.width = width;
        updateShader();

        resetOffset();
    }

    public void setColors(int[] colors) {
        this.colors = colors.clone();
        updateShader();

        resetOffset();
    }

    private void updateShader() {
        Shader shader = new LinearGradient(0, 0, width, 0, colors, positions, TileMode.CLAMP);
        paint.setShader(shader);
    }

    public void setCornerRadius(float radius) {
        this.cornerRadius = radius;
        updateClipPath(getBounds());
    }

    @Override
    protected void onBoundsChange(@NonNull Rect bounds) {
        super.onBoundsChange(bounds);

        updateClipPath(bounds);
    }

    private void resetOffset() {
        // Places the band fully left of the bounds so it enters from off-screen.
        offset = -width;
        invalidateSelf();
    }

    private void updateClipPath(@NonNull Rect bounds) {
        clipPath = new Path();
        // Empty bounds leave an empty path, which clips away all drawing.
        if (!bounds.isEmpty()) {
            clipPath.addRoundRect(new RectF(bounds), cornerRadius, cornerRadius, Direction.CW);
        }
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public void run() {
        offset += speed;
        // Wrap example: with bounds width 300, band width 100 and speed 10, an offset of 305 drops
        // by 400 to -95, just past the start of -100.
        if (offset > getBounds().width()) {
            offset -= getBounds().width() + width;
        }
        invalidateSelf();

        // Without a callback no further frame is scheduled and the animation stops, while
        // scheduled stays true.
        Drawable.Callback callback = getCallback();
        if (callback != null) {
            // the schedule time is absolute uptime
            callback.scheduleDrawable(this, this, SystemClock.uptimeMillis() + FRAME_DURATION);
        }
    }
}
