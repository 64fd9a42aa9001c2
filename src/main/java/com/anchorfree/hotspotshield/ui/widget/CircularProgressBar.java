/*
 * Custom view that draws progress either as a full ring (mode 0) or as a top half-circle gauge
 * (mode 1). Each mode has a background track, a coloured progress arc and round end caps. Styled
 * attributes set the fields once in the constructor. onLayout fits progressRect to the view for
 * the current mode, and onDraw draws from progress as a percentage of the full sweep. Setters
 * update the paints and redraw, and the animation helpers tween progress through its setter.
 */
package com.anchorfree.hotspotshield.ui.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.ColorInt;
import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import hssb.android.free.app.R;


public class CircularProgressBar extends View {
    /**
     * Bounds of the arc's centre line, inset by half the widest stroke so the stroke is not cut
     * off at the view edge. Set in onLayout and read by both draw methods.
     */
    private final RectF progressRect = new RectF();

    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final Paint backgroundFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private float progress = 0;
    /**
     * These initializers can call getResources because field initializers run after the View super
     * constructor has stored the context.
     */
    private float progressStrokeWidth = getResources().getDimension(R.dimen.default_stroke_width);
    private float backgroundStrokeWidth = getResources().getDimension(R.dimen.default_background_stroke_width);

    @ColorInt private int color = 0xFF000000;
    @ColorInt private int backgroundColor = 0xFF888888;
    /**
     * 0 draws the full ring and 1 the half-circle gauge; onDraw throws on any other value.
     */
    private int progressMode = 0;

    public CircularProgressBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        readAttributes(context, attributeSet);
    }

    private void readAttributes(Context context, @Nullable AttributeSet attributeSet) {
        TypedArray array = context.getTheme()
                .obtainStyledAttributes(attributeSet, R.styleable.CircularProgressBar, 0, 0);

        try {
            progress = array.getFloat(R.styleable.CircularProgressBar_cpb_progress, progress);
            progressMode = array.getInt(R.styleable.CircularProgressBar_cpb_progress_mode, progressMode);
            progressStrokeWidth =
                    array.getDimension(R.styleable.CircularProgressBar_cpb_progressbar_width, progressStrokeWidth);
            backgroundStrokeWidth = array.getDimension(
                    R.styleable.CircularProgressBar_cpb_background_progressbar_width,
                    backgroundStrokeWidth
            );
            color = array.getInt(R.styleable.CircularProgressBar_cpb_progressbar_color, color);
            backgroundColor = array.getInt(R.styleable.CircularProgressBar_cpb_background_progressbar_color, backgroundColor);
        } finally {
            array.recycle();
        }

        backgroundPaint.setColor(backgroundColor);
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeWidth(backgroundStrokeWidth);

        progressPaint.setColor(color);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(progressStrokeWidth);

        backgroundFillPaint.setColor(backgroundColor);
        backgroundFillPaint.setStyle(Paint.Style.FILL);
        progressFillPaint.setColor(color);
        progressFillPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        switch (progressMode) {
            case 0:
                drawCircularProgress(canvas);
                break;
            case 1:
                drawLinearProgress(canvas);
                break;
            default:
                throw new IllegalArgumentException("Unknown progressMode: " + progressMode);
        }
    }

    private void drawCircularProgress(Canvas canvas) {
        // Converts percent to degrees: progress 25 gives a 90-degree sweep.
        final float progressAngle = progress * 360f / 100f;
        final float radius = progressRect.width() / 2f;
        final float strokeWidth = (float) Math.max(progressStrokeWidth, backgroundStrokeWidth) / 2f;

        // shift the start so the rounded cap stays right of the top point
        double angle1 = Math.toDegrees(Math.PI * 2 * (strokeWidth / (2 * Math.PI * radius)));
        // angle1 is the cap radius expressed as an angle, strokeWidth / radius in radians. With
        // strokeWidth 10 and radius 100 it is about 5.73 degrees, so the arc starts near -84.27,
        // where -90 is the top.
        float startAngle = (float) (-90.0 + angle1);

        canvas.drawOval(progressRect, backgroundPaint);
        canvas.drawArc(progressRect, startAngle, progressAngle, false, progressPaint);

        // rounded caps at both ends of the arc
        double startAngleR = Math.toRadians(startAngle);
        // The start cap's centre lies on the circle at startAngle, found from the rect centre with
        // cosine and sine.
        canvas.drawCircle((float) (progressRect.centerX() + radius * Math.cos(startAngleR)),
                (float) (progressRect.centerY() + radius * Math.sin(startAngleR)), strokeWidth, progressFillPaint);
        // Adding 90 degrees and subtracting the cosine and sine offsets puts the end cap at
        // startAngle plus the sweep, snapped to whole pixels. In a square view with angle1 near 0,
        // progress 25 gives 180 degrees, which is the ring's rightmost point at centre height.
        double angle11R = Math.toRadians(progressAngle + 90f + angle1);
        canvas.drawCircle((getWidth() - progressRect.width()) / 2f + radius -
                        Math.round(radius * Math.cos(angle11R)), radius + strokeWidth - Math.round(radius * Math.sin(angle11R)),
                strokeWidth, progressFillPaint);
    }

    private void drawLinearProgress(Canvas canvas) {
        // The gauge spans 180 degrees, so progress 50 gives a 90-degree sweep that ends at the
        // top.
        final float pa = progress * 180f / 100f;
        final float strokeWidth = (float) Math.max(progressStrokeWidth, backgroundStrokeWidth) / 2f;

        final float centerY = progressRect.centerY();
        canvas.save();
        // Each clip keeps only the lower half of a background-coloured circle, rounding the
        // track's ends below the baseline at the rect's left and right edges.
        canvas.clipRect(progressRect.left - strokeWidth,
                centerY, progressRect.left + strokeWidth, centerY + strokeWidth);
        canvas.drawCircle(progressRect.left,
                centerY, strokeWidth, backgroundFillPaint);
        canvas.restore();

        canvas.save();
        canvas.clipRect(progressRect.right - strokeWidth,
                centerY, progressRect.right + strokeWidth, centerY + strokeWidth);
        canvas.drawCircle(progressRect.right,
                centerY, strokeWidth, backgroundFillPaint);
        canvas.restore();

        // The progress cap at the gauge's left end is drawn at every progress value, 0 included.
        canvas.drawCircle(progressRect.left,
                centerY, strokeWidth, progressFillPaint);

        final float radius = progressRect.width() / 2f;
        double pa1R = Math.toRadians(pa);
        // The moving cap uses radius + strokeWidth as centerY, so pa 0 puts it at the left end and
        // pa 90 at the top.
        canvas.drawCircle((getWidth() - progressRect.width()) / 2f + radius -
                        Math.round(radius * Math.cos(pa1R)),
                radius + strokeWidth - Math.round(radius * Math.sin(pa1R)), strokeWidth, progressFillPaint);

        // The arcs are drawn after the caps so the strokes lie on top. 180 degrees starts at the
        // left and sweeps clockwise through the top.
        canvas.drawArc(progressRect, 180.0f, 180.0f, false, backgroundPaint);
        canvas.drawArc(progressRect, 180.0f, pa, false, progressPaint);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        final float strokeWidth;
        switch (progressMode) {
            case 0:
                // The ring uses the smaller side, anchored at the top-left. A 200x300 view with
                // strokes 8 and 4 gives an inset of 4 and the rect (4, 4, 196, 196).
                int min = Math.min(getWidth(), getHeight());
                strokeWidth = (float) Math.max(progressStrokeWidth, backgroundStrokeWidth) / 2f;
                progressRect.set(0f + strokeWidth, 0f + strokeWidth, min - strokeWidth, min - strokeWidth);
                break;
            case 1:
                strokeWidth = Math.max(progressStrokeWidth, backgroundStrokeWidth);
                float sw = (float) strokeWidth / 2f;
                // The gauge's oval may be at most twice the height minus one stroke, so its top
                // half fits. A 300x100 view with stroke 8 gives minSize 192, offsetX 54 and the
                // rect (58, 4, 242, 188), centred horizontally.
                float minSize = Math.min(getWidth(), getHeight() * 2 - strokeWidth);
                float offsetX = (float) (getWidth() - minSize) / 2f;
                progressRect.set(sw + offsetX,
                        0f + sw,
                        minSize - (sw - offsetX),
                        minSize - sw);
                break;
            default:
                break;
        }
    }

    public float getProgress() {
        return this.progress;
    }

    /**
     * ObjectAnimator finds this setter through reflection by the name "progress", so it is kept
     * from removal or renaming during code shrinking.
     */
    @Keep
    public void setProgress(float progress) {
        // Values above 100 become 100, so 150 is stored as 100. Lower values, negatives included,
        // are kept as given.
        this.progress = (progress <= 100) ? progress : 100;
        invalidate();
    }

    public float getProgressBarWidth() {
        return this.progressStrokeWidth;
    }

    public void setProgressBarWidth(float progressBarWidth) {
        this.progressStrokeWidth = progressBarWidth;
        progressPaint.setStrokeWidth(progressBarWidth);
        // The stroke width sets the rect inset, so a new layout pass is requested as well as a
        // redraw.
        requestLayout();
        invalidate();
    }

    public float getBackgroundProgressBarWidth() {
        return this.backgroundStrokeWidth;
    }

    public void setBackgroundProgressBarWidth(float backgroundProgressBarWidth) {
        this.backgroundStrokeWidth = backgroundProgressBarWidth;
        backgroundPaint.setStrokeWidth(backgroundProgressBarWidth);
        requestLayout();
        invalidate();
    }

    public int getColor() {
        return this.color;
    }

    public void setColor(@ColorInt int color) {
        this.color = color;
        progressPaint.setColor(color);
        invalidate();
        requestLayout();
    }

    public int getBackgroundColor() {
        return this.backgroundColor;
    }

    @Override
    public void setBackgroundColor(@ColorInt int backgroundColor) {
        this.backgroundColor = backgroundColor;
        backgroundPaint.setColor(backgroundColor);
        invalidate();
        requestLayout();
    }

    public void setProgressWithAnimation(float progress) {
        animateProgress(progress, 1500);
    }

    public void animateProgress(float progress, int durationMillis) {
        // Given a single target value, the animator reads the start value from getProgress, so the
        // arc moves on from its current position.
        ObjectAnimator anim = ObjectAnimator.ofFloat(this, "progress", progress);
        anim.setDuration(durationMillis);
        anim.setInterpolator(new DecelerateInterpolator());
        anim.start();
    }
}
