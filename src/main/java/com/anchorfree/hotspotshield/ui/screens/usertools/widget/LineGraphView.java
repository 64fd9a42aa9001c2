/*
 * Draws one or more line series as smooth cubic Bezier curves with a translucent fill under each,
 * plus optional y tick labels with horizontal milestone lines and x labels in a legend strip below
 * the plot. Callers build a GraphData holding the x labels and an optional value formatter, pass
 * it to setGraphData, and add series to it. Each added series is reported through the listener, so
 * the view recomputes its layout. GraphLayout.createLayout turns the data and the current size
 * into plot coordinates: inset, scale, control points and label bounds. onDraw only replays that
 * layout, and no layout exists until the view has a non-zero size.
 */
package com.anchorfree.hotspotshield.ui.screens.usertools.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.anchorfree.hotspotshield.common.Preconditions;

import hssb.android.free.app.R;

import java.util.ArrayList;
import java.util.List;

public class LineGraphView extends View {
    /**
     * Height of the strip under the plot that is reserved for x labels. It is taken off the plot
     * height and used to place those labels.
     */
    private final int legendHeight;
    /**
     * Gap between a y label's text and its milestone line. Twice this value is the smallest
     * vertical gap allowed between drawn y labels.
     */
    private final int milestonePadding;
    /**
     * Reused across series and frames; drawSeries resets both before each use.
     */
    private final Path linePath = new Path();
    private final Path fillPath = new Path();
    private final Paint milestonePaint;
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private GraphData graphData;
    /**
     * One stroke-and-fill pair per series, matched by index. The list is rebuilt only in
     * setGraphData.
     */
    private List<PaintPair> seriesPaints;
    private GraphLayout graphLayout;

    public LineGraphView(Context context) {
        this(context, null);
    }

    public LineGraphView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineGraphView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        labelPaint.setColor(ContextCompat.getColor(context, R.color.text_light_body));
        labelPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.text_size_small));
        milestonePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        milestonePaint.setStrokeWidth(getResources().getDimension(R.dimen.vpn_data_consumption_graph_milestone_line_width));
        milestonePaint.setStyle(Paint.Style.STROKE);
        milestonePaint.setColor(ContextCompat.getColor(context, R.color.vpn_data_consumption_milestone_line_color));
        legendHeight = getResources().getDimensionPixelOffset(R.dimen.vpn_data_consumption_graph_legend_height);
        milestonePadding = getResources().getDimensionPixelOffset(R.dimen.vpn_data_consumption_graph_milestone_padding);
    }

    /**
     * data must not be null, because the listener is set on it without a check. The previous data
     * is detached, so its later changes no longer trigger a relayout of this view.
     */
    public void setGraphData(GraphData data) {
        if (graphData != null) {
            graphData.setListener(null);
        }
        graphData = data;
        graphData.setListener(this::updateLayout);

        createSeriesPaints();
        updateLayout();
    }

    /**
     * Does nothing until data is set and the view has been measured; onSizeChanged calls it again
     * once a size exists. The plot area is the view size minus padding, with the legend strip also
     * taken off the height.
     */
    private void updateLayout() {
        if (graphData == null || getWidth() <= 0 || getHeight() <= 0) {
            return;
        }
        graphLayout = GraphLayout.createLayout(graphData, labelPaint, getWidth() - (getPaddingLeft() + getPaddingRight()),
                getHeight() - (getPaddingTop() + getPaddingBottom() + legendHeight));
        invalidate();
    }

    private void createSeriesPaints() {
        if (graphData == null) {
            return;
        }
        seriesPaints = new ArrayList<>(graphData.series.size());
        for (Series series : graphData.series) {
            int color = series.color;

            Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            strokePaint.setColor(color);
            strokePaint.setStrokeWidth(series.strokeWidth);
            strokePaint.setStyle(Paint.Style.STROKE);

            Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // The fill uses the series colour at alpha 50 of 255, about 20% opacity.
            fillPaint.setColor(Color.argb(50, Color.red(color), Color.green(color), Color.blue(color)));
            fillPaint.setStyle(Paint.Style.FILL);

            seriesPaints.add(new PaintPair(strokePaint, fillPaint));
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateLayout();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (graphLayout != null) {
            canvas.save();
            // Every plot coordinate in GraphLayout is relative to this origin: the padding plus
            // the stroke inset.
            canvas.translate(getPaddingLeft() + graphLayout.inset, getPaddingTop() + graphLayout.inset);
            for (int i = 0; i < graphLayout.curves.length; i++) {
                PlotPoint[] splineCurves = graphLayout.curves[i];
                // A curve needs at least two points to form a segment. Series added after the last
                // setGraphData have no paint pair, so they are skipped here.
                if (splineCurves.length < 2 || seriesPaints == null || i >= seriesPaints.size()) {
                    continue;
                }
                PaintPair paintPair = seriesPaints.get(i);
                drawSeries(canvas, graphLayout.baseline, splineCurves, paintPair);
            }

            drawYLabels(graphLayout, canvas);

            // This translation adds to the one above, so the x labels land in the legend strip,
            // still shifted by the inset.
            canvas.translate(0, getHeight() - (legendHeight + getPaddingBottom()));
            drawXLabels(graphLayout, canvas);

            canvas.restore();
        }
    }

    private void drawXLabels(GraphLayout graphLayout, Canvas canvas) {
        int space = 0;
        // space tracks the x position of point i. It also advances for null labels, so later
        // labels stay under their own points. The compound assignment narrows to int on each step,
        // so an xStep of 33.5 gives 0, 33, 66, 99.
        for (int i = 0; i < graphLayout.xLabels.length; i++) {
            String xLabel = graphLayout.xLabels[i];
            if (xLabel == null) {
                space += graphLayout.xStep;
                continue;
            }
            Rect xLabelBounds = graphLayout.xLabelBounds[i];
            // Each label is centred on its point and then clamped into the plot. With xStep 100,
            // plotWidth 600 and a 40-pixel label, index 0 starts at 0 instead of -20, and index 6
            // starts at 560 instead of 580.
            canvas.drawText(
                    xLabel,
                    Math.min(Math.max(0, space - xLabelBounds.width() / 2), graphLayout.plotWidth - xLabelBounds.width()),
                    (legendHeight - xLabelBounds.height()) / 2,
                    labelPaint
            );
            space += graphLayout.xStep;
        }
    }

    private void drawYLabels(GraphLayout graphLayout, Canvas canvas) {
        // Null when the data has no formatter.
        if (graphLayout.yLabels == null) {
            return;
        }
        final int minSpacing = milestonePadding * 2;
        float prevTop = 0;
        for (int i = 0; i < graphLayout.yLabels.length; i++) {
            Preconditions.checkNotNull(graphLayout.yLabelBounds);
            Rect yLabelBounds = graphLayout.yLabelBounds[i];
            // Ticks rise, so each label sits higher than the last one drawn, and a prevTop of 0
            // means none has been drawn yet. Otherwise a label is drawn only when its bottom is
            // more than minSpacing above the previous drawn top. For example, a previous top of
            // 200 and a minSpacing of 16 need a bottom above 184, that is, a y below 184.
            if (prevTop == 0 || prevTop - yLabelBounds.bottom > minSpacing) {
                // The bounds already sit at the plot's right edge with their bottom at the tick
                // height. The text is placed milestonePadding above its line and is kept from
                // rising past the top edge.
                canvas.drawText(
                        graphLayout.yLabels[i],
                        yLabelBounds.left,
                        Math.max(yLabelBounds.bottom - milestonePadding, 0),
                        labelPaint
                );
                canvas.drawLine(0, yLabelBounds.bottom, graphLayout.plotWidth, yLabelBounds.bottom, milestonePaint);
                prevTop = yLabelBounds.top;
            }
        }
    }

    private void drawSeries(Canvas canvas, int baseline, PlotPoint[] splineCurves, PaintPair paintPair) {
        linePath.reset();
        fillPath.reset();

        // The fill starts on the baseline, the bottom of the plot, under x 0, which is also the
        // first point's x.
        fillPath.moveTo(0, baseline);
        for (int k = 0; k < splineCurves.length - 1; k++) {
            PlotPoint currentValue = splineCurves[k];
            PlotPoint nextValue = splineCurves[k + 1];
            if (k == 0) {
                linePath.moveTo(currentValue.middlePoint.x, currentValue.middlePoint.y);
                fillPath.lineTo(currentValue.middlePoint.x, currentValue.middlePoint.y);
            }

            // Each segment joins point k to point k+1, using k's right control point and k+1's
            // left control point.
            linePath.cubicTo(currentValue.rightControlPoint.x, currentValue.rightControlPoint.y,
                    nextValue.leftControlPoint.x, nextValue.leftControlPoint.y,
                    nextValue.middlePoint.x, nextValue.middlePoint.y
            );
            fillPath.cubicTo(currentValue.rightControlPoint.x, currentValue.rightControlPoint.y,
                    nextValue.leftControlPoint.x, nextValue.leftControlPoint.y,
                    nextValue.middlePoint.x, nextValue.middlePoint.y
            );
        }

        PlotPoint lastPoint = splineCurves[splineCurves.length - 1];
        // Drops straight down from the last point to the baseline; close() then returns along the
        // baseline to the start.
        fillPath.lineTo(lastPoint.middlePoint.x, baseline);
        fillPath.close();

        // The stroke is drawn before the fill, so the translucent fill is painted over the line.
        canvas.drawPath(linePath, paintPair.strokePaint);
        canvas.drawPath(fillPath, paintPair.fillPaint);
    }

    /**
     * Callback that GraphData uses to report a change; the view registers updateLayout as the
     * callback.
     */
    private interface GraphListener {
        void onGraphDataChanged();
    }

    public static final class GraphData {
        /**
         * Cloned in the constructor, so later edits to the caller's array have no effect. Its
         * length fixes how many points every series has, and null entries leave gaps in the x
         * labels.
         */
        private final String[] labels;
        @Nullable
        private final ValueFormatter formatter;
        private List<Series> series;
        @Nullable
        private GraphListener listener;

        public GraphData(String[] labels, @Nullable ValueFormatter valueFormatter) {
            series = new ArrayList<>();
            this.labels = labels.clone();
            formatter = valueFormatter;
        }

        /**
         * values are copied into an array of exactly labels.length. With three labels, [5] becomes
         * [5, 0, 0], and any values beyond that length are dropped. Adding a series notifies the
         * listener.
         */
        public void addSeries(List<Long> values, float strokeWidth, int color) {
            long[] eager = new long[this.labels.length];
            for (int i = 0; i < values.size() && i < eager.length; i++) {
                eager[i] = values.get(i);
            }

            Series newSeries = new Series(eager, strokeWidth, color);
            this.series.add(newSeries);
            notifyChanged();
        }

        void setListener(@Nullable GraphListener listener) {
            this.listener = listener;
        }

        private void notifyChanged() {
            if (listener != null) {
                listener.onGraphDataChanged();
            }
        }

        public interface ValueFormatter {
            String formatValue(long value);
        }
    }

    static final class Series {
        private final long[] values;
        private final float strokeWidth;
        private final int color;

        Series(long[] values, float strokeWidth, int color) {
            this.values = values;
            this.strokeWidth = strokeWidth;
            this.color = color;
        }
    }

    private static final class PaintPair {
        private final Paint strokePaint;
        private final Paint fillPaint;

        PaintPair(Paint strokePaint, Paint fillPaint) {
            this.strokePaint = strokePaint;
            this.fillPaint = fillPaint;
        }
    }

    /**
     * Drawing data precomputed in plot coordinates. baseline equals the plot height, and inset is
     * the widest stroke rounded up, so strokes at the edges of the plot are not cut off.
     */
    static final class GraphLayout {
        private final String[] xLabels;
        private final Rect[] xLabelBounds;
        private final String[] yLabels;
        private final Rect[] yLabelBounds;
        private final PlotPoint[][] curves;
        private final int baseline;
        private final int plotWidth;
        private final int inset;
        private final float xStep;

        GraphLayout(String[] xLabels, Rect[] xLabelBounds, PlotPoint[][] curves,
                    String[] yLabels, Rect[] yLabelBounds, int baseline, int plotWidth, int inset, float xStep) {
            this.xLabels = xLabels;
            this.xLabelBounds = xLabelBounds;
            this.yLabels = yLabels;
            this.yLabelBounds = yLabelBounds;
            this.curves = curves;
            this.baseline = baseline;
            this.plotWidth = plotWidth;
            this.inset = inset;
            this.xStep = xStep;
        }

        static GraphLayout createLayout(GraphData graphData, Paint paint, int width, int height) {
            List<Series> srs = graphData.series;
            String[] labels = graphData.labels;
            Rect[] labelsBounds = new Rect[graphData.labels.length];
            PlotPoint[][] seriesCurves = new PlotPoint[srs.size()][];
            long[][] seriesMinMax = new long[srs.size()][];

            // The inset is the largest stroke width rounded up and is taken off each side in both
            // dimensions.
            int inset = srs.stream().map(series -> (int) Math.ceil(series.strokeWidth))
                    .reduce(Integer.MIN_VALUE, Math::max);
            int plotHeight = height - inset * 2;
            int plotWidth = width - inset * 2;
            // One step per gap between labels: a plotWidth of 600 with 7 labels gives a step of
            // 100. A single label gives a float division by zero.
            float xStep = (float) plotWidth / (labels.length - 1);
            for (int i = 0; i < srs.size(); i++) {
                seriesMinMax[i] = minMax(srs.get(i).values);
                seriesCurves[i] = buildCurves(srs.get(i).values, seriesMinMax[i], xStep, plotHeight);
            }

            String[] yLabels = null;
            Rect[] yLabelsBounds = null;
            if (graphData.formatter != null) {
                // The ticks and their heights come from the first series only, scaled against that
                // series' maximum.
                long[] ticks = createTicks(seriesMinMax[0]);
                yLabels = new String[ticks.length];
                yLabelsBounds = new Rect[ticks.length];
                for (int i = 0; i < ticks.length; i++) {
                    long tick = ticks[i];
                    yLabels[i] = graphData.formatter.formatValue(tick);
                    yLabelsBounds[i] = new Rect();
                    paint.getTextBounds(yLabels[i], 0, yLabels[i].length(), yLabelsBounds[i]);
                    // Uses the same mapping as toPoint: with a plotHeight of 200 and a maximum of
                    // 1000, tick 250 lands at y 150, and ticks at or below 0 sit on the bottom.
                    float y = tick > 0 ? plotHeight - (float) tick / seriesMinMax[0][1] * plotHeight : plotHeight;
                    // getTextBounds measures relative to a baseline at the origin. The offset
                    // moves the label to the plot's right edge with its baseline at the tick's y.
                    yLabelsBounds[i].offset(plotWidth - yLabelsBounds[i].width(), Math.round(y));
                }
            }

            for (int i = 0; i < labels.length; i++) {
                String label = labels[i];
                if (label == null) {
                    continue;
                }
                // Bounds stay null for null labels, and drawXLabels skips those indexes.
                labelsBounds[i] = new Rect();
                paint.getTextBounds(label, 0, label.length(), labelsBounds[i]);
            }
            return new GraphLayout(labels, labelsBounds, seriesCurves, yLabels, yLabelsBounds, plotHeight, plotWidth, inset, xStep);
        }

        /**
         * Builds one PlotPoint per value: the point itself plus left and right control points
         * along a shared tangent, so consecutive cubic segments join smoothly.
         */
        static PlotPoint[] buildCurves(long[] values, long[] minMax, float xStep, int height) {
            if (values.length == 0) {
                return new PlotPoint[0];
            }
            PlotPoint[] splineCurves = new PlotPoint[values.length];
            // A negative minimum shifts every value up by its size, so the lowest value sits at 0,
            // and positiveMax is the top of the shifted range. For example, a min of -50 and a max
            // of 100 give an offset of 50 and a range of 150.
            long positiveMin = minMax[0] >= 0 ? 0 : Math.abs(minMax[0]);
            long positiveMax = positiveMin + minMax[1];
            PointF prevValue = null;
            PointF currentValue = null;
            PointF nextValue = null;
            float currentY;
            float prevY;
            float nextY;
            double prevAngle = Double.NaN;
            double prevLen;
            double currentAngle;
            double currentLen;
            float leftRadius;
            float rightRadius;
            PointF leftControl;
            PointF rightControl;
            // Control points normally sit half a step from their point; a neighbouring segment
            // longer than four steps doubles that distance to a full step.
            float normalizedDist = xStep / 2;
            float x = 0;
            float maxCurveLen = xStep * 4;
            for (int i = 0; i < values.length; i++) {
                // The next point computed in the previous iteration becomes the current one, so
                // each value is converted only once.
                if (nextValue != null) {
                    prevValue = currentValue;
                    currentValue = nextValue;
                } else {
                    prevValue = currentValue;
                    long alignedVal = values[i] + positiveMin;
                    currentValue = toPoint(alignedVal, positiveMax, height, x);
                }

                if (i + 1 < values.length) {
                    long alignedVal = values[i + 1] + positiveMin;
                    nextValue = toPoint(alignedVal, positiveMax, height, x + xStep);
                } else if (prevValue != null) {
                    nextValue = null;
                }

                if (nextValue != null) {
                    // currentY gets the outgoing segment's dy and nextY its dx, and the angle is
                    // that segment's direction.
                    currentY = nextValue.y - currentValue.y;
                    nextY = nextValue.x - currentValue.x;
                    currentAngle = Math.atan2(currentY, nextY);
                    currentLen = Math.sqrt(Math.pow(Math.abs(nextY), 2) + Math.pow(Math.abs(currentY), 2));
                } else {
                    currentAngle = Double.NaN;
                    currentLen = Double.NaN;
                }

                if (prevValue != null) {
                    prevY = prevValue.y - currentValue.y;
                    float prevX = prevValue.x - currentValue.x;
                    prevAngle = Math.atan2(prevY, prevX);
                    // Turns the angle that points back at the previous point into the direction of
                    // travel from it, so both angles are measured the same way.
                    prevAngle += prevAngle > 0 ? -Math.PI : Math.PI;
                    prevLen = Math.sqrt(Math.pow(Math.abs(prevX), 2) + Math.pow(Math.abs(prevY), 2));
                } else {
                    prevAngle = Double.NaN;
                    prevLen = Double.NaN;
                }

                if (!Double.isNaN(currentAngle) && !Double.isNaN(prevAngle)) {
                    // Blends the two directions, weighted toward the shorter segment. An incoming
                    // angle of 0 and an outgoing angle of pi/2, with lengths 100 and 300, give
                    // pi/8.
                    double avgAngle = currentAngle - (currentAngle - prevAngle) * (currentLen / (currentLen + prevLen));
                    currentAngle = avgAngle;
                } else if (Double.isNaN(currentAngle)) {
                    currentAngle = Double.isNaN(prevAngle) ? 0 : prevAngle;
                }

                // A NaN length compares false, so the missing side of an endpoint uses the half
                // step. With xStep 50, a neighbouring segment of 250 is longer than 200 and gives
                // a radius of 50; shorter segments give 25.
                leftRadius = prevLen > maxCurveLen ? xStep : normalizedDist;
                rightRadius = currentLen > maxCurveLen ? xStep : normalizedDist;
                // first radius, then angle for control point
                leftControl = new PointF(
                        currentValue.x + (float) (leftRadius * Math.cos(currentAngle + Math.PI)),
                        currentValue.y + (float) (leftRadius * Math.sin(currentAngle + Math.PI))
                );

                rightControl = new PointF(
                        currentValue.x + (float) (rightRadius * Math.cos(currentAngle)),
                        currentValue.y + (float) (rightRadius * Math.sin(currentAngle))
                );

                // A control point outside 0..height is pulled to the edge, and the opposite
                // control point is shifted by the same amount times the radius ratio. This keeps
                // both control points on one line through the point, so the joint stays smooth.
                // With a height of 200 and a left control at 210, the left control moves to 200
                // and the right control's y grows by 10 times rightRadius over leftRadius.
                if (leftControl.y > height || leftControl.y < 0) {
                    float clampedY = Math.min(Math.max(leftControl.y, 0), height);
                    float heightPortion = leftControl.y - clampedY;
                    leftControl = new PointF(leftControl.x, clampedY);
                    rightControl = new PointF(rightControl.x, rightControl.y + heightPortion * (rightRadius / leftRadius));
                }
                if (rightControl.y > height || rightControl.y < 0) {
                    float clampedY = Math.min(Math.max(rightControl.y, 0), height);
                    float heightPortion = rightControl.y - clampedY;
                    rightControl = new PointF(rightControl.x, clampedY);
                    leftControl = new PointF(leftControl.x, leftControl.y + heightPortion * (leftRadius / rightRadius));
                }

                splineCurves[i] = new PlotPoint(leftControl, currentValue, rightControl);
                x += xStep;
            }
            return splineCurves;
        }

        /**
         * Maps a value to a screen y with 0 at the bottom and maxValue at the top: height 200, max
         * 1000 and value 250 give y 150. Values at or below 0 go to the bottom, so an all-zero
         * series never divides by its zero maximum.
         */
        private static PointF toPoint(long value, float maxValue, int height, float xPos) {
            float yPos = value > 0 ? height - (float) value / maxValue * height : height;
            return new PointF(xPos, yPos);
        }

        /**
         * Rounds to one significant digit: 166 gives 200 and 1234 gives 1000. For 0, log10 is
         * negative infinity, the cast gives Integer.MIN_VALUE, 10 to that power is 0, and the
         * value comes back unchanged. A negative value gives NaN, which casts to magnitude 0 and
         * order 1, so it is also returned unchanged.
         */
        static long roundToMagnitude(long value) {
            int magnitude = (int) Math.floor(Math.log10(value));
            long order = (long) Math.pow(10, magnitude);
            return order != 0 ? Math.round((double) value / order) * order : value;
        }

        /**
         * Returns the min and max of the values; an empty array returns the Long.MAX_VALUE and
         * Long.MIN_VALUE starting values.
         */
        private static long[] minMax(long[] seriesValues) {
            long min = Long.MAX_VALUE;
            long max = Long.MIN_VALUE;
            for (long v : seriesValues) {
                min = Math.min(min, v);
                max = Math.max(max, v);
            }
            return new long[] { min, max };
        }

        /**
         * Makes five evenly spaced ticks starting one step above 0, where the step is a sixth of
         * the range rounded to one significant digit. A range of 0 to 1000 gives 166, which rounds
         * to 200, so the ticks run 200 to 1000. A range under 6 gives a step of 0 and five ticks
         * at 0.
         */
        private static long[] createTicks(long[] global) {
            long[] ticks = new long[5];
            long tickDistance = roundToMagnitude((global[1] - global[0]) / (ticks.length + 1));
            for (int i = 0; i < ticks.length; i++) {
                ticks[i] = (i > 0 ? ticks[i - 1] : 0) + tickDistance;
            }
            return ticks;
        }
    }

    /**
     * A curve point together with its two Bezier control points, in plot coordinates.
     */
    static final class PlotPoint {
        final PointF leftControlPoint;
        final PointF middlePoint;
        final PointF rightControlPoint;

        PlotPoint(PointF leftControlPoint, PointF middlePoint, PointF rightControlPoint) {
            this.leftControlPoint = leftControlPoint;
            this.middlePoint = middlePoint;
            this.rightControlPoint = rightControlPoint;
        }

        @Override
        public boolean equals(Object o) {
            // Equality looks only at the x coordinates of the three points; y values are not
            // compared.
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            PlotPoint point = (PlotPoint) o;

            return Float.compare(leftControlPoint.x, point.leftControlPoint.x) == 0
                    && Float.compare(middlePoint.x, point.middlePoint.x) == 0
                    && Float.compare(rightControlPoint.x, point.rightControlPoint.x) == 0;
        }

        @Override
        public int hashCode() {
            int result = leftControlPoint.hashCode();
            result = 31 * result + middlePoint.hashCode();
            result = 31 * result + rightControlPoint.hashCode();
            return result;
        }

        @Override
        public String toString() {
            return "PlotPoint{" +
                    "leftControlPoint={" + leftControlPoint.x + ", " + leftControlPoint.y + "}" +
                    ", middlePoint={" + middlePoint.x + ", " + middlePoint.y + "}" +
                    ", rightControlPoint={" + rightControlPoint.x + ", " + rightControlPoint.y + "}" +
                    '}';
        }
    }
}
