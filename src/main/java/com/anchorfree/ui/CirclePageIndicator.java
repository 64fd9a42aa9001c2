/*
 * Draws one circle per ViewPager page, with a filled circle marking the current position, and
 * turns taps and drags on itself into pager moves. The pager's page-change callbacks, implemented
 * here and forwarded to pageListener, update currentPage, pageOffset, selectedPage and scrollState
 * and trigger redraws. onDraw lays the circles along the long axis that orientation picks, with 0
 * meaning horizontal. onMeasure sizes the view to that row, and SavedState keeps the current page
 * across recreation. Drawing, touch handling and width measuring all do nothing special until
 * viewPager is non-null.
 */
package com.anchorfree.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.ViewConfigurationCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import hssb.android.free.app.R;

import unnamed.IndicatorR;
import unnamed.PageIndicator;

public class CirclePageIndicator extends View implements PageIndicator {
    /**
     * Follows the pager during scrolling, since onPageScrolled overwrites it on every frame.
     */
    private int currentPage;
    private int scrollState;
    /**
     * Changes only when a selection settles or snap is on; with snap, it alone places the fill
     * circle.
     */
    private int selectedPage;
    private float radius;
    /**
     * When true, the fill circle jumps from page to page; when false, it slides with pageOffset.
     */
    private boolean snap;
    ViewPager viewPager;
    private ViewPager.OnPageChangeListener pageListener;
    /**
     * Zero lays the circles out horizontally; any other value lays them out vertically.
     */
    private int orientation;
    private boolean centered;
    /**
     * Flag 1 is Paint.ANTI_ALIAS_FLAG; pageColorPaint fills every circle and fillColorPaint draws
     * the current-page marker.
     */
    final Paint pageColorPaint = new Paint(1);
    final Paint fillColorPaint = new Paint(1);
    private final Paint strokePaint = new Paint(1);
    /**
     * The fraction from 0 to 1 of the way from currentPage to the next page, as given by
     * onPageScrolled.
     */
    private float pageOffset;
    private boolean isDragging;
    private float lastMotionX = -1.0f;
    /**
     * -1 means no pointer is tracked; the same goes for lastMotionX.
     */
    private int activePointerId = -1;
    /**
     * The distance in pixels a pointer must move before it counts as a drag.
     */
    private int touchSlop;

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.vpiCirclePageIndicatorStyle);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // In the layout editor no attributes are read, so the paints keep their defaults and
        // radius stays 0.
        if (this.isInEditMode()) {
            return;
        }

        Resources res = this.getResources();
        int defaultPageColor = res.getColor(R.color.default_circle_indicator_page_color);
        int defaultFillColor = res.getColor(R.color.default_circle_indicator_fill_color);
        int defaultOrientation = res.getInteger(R.integer.default_circle_indicator_orientation);
        int defaultStrokeColor = res.getColor(R.color.default_circle_indicator_stroke_color);
        float defaultStrokeWidth = res.getDimension(R.dimen.default_circle_indicator_stroke_width);
        float defaultRadius = res.getDimension(R.dimen.default_circle_indicator_radius);
        boolean defaultCentered = res.getBoolean(R.bool.default_circle_indicator_centered);
        boolean defaultSnap = res.getBoolean(R.bool.default_circle_indicator_snap);
        // Each styled attribute overrides the resource default read above; the numeric indices
        // follow the order of the CirclePageIndicator styleable.
        TypedArray a = context.obtainStyledAttributes(attrs, IndicatorR.styleable.CirclePageIndicator, defStyleAttr, 0);
        this.centered = a.getBoolean(2, defaultCentered);
        this.orientation = a.getInt(0, defaultOrientation);
        this.pageColorPaint.setStyle(Style.FILL);
        this.pageColorPaint.setColor(a.getColor(5, defaultPageColor));
        this.strokePaint.setStyle(Style.STROKE);
        this.strokePaint.setColor(a.getColor(8, defaultStrokeColor));
        this.strokePaint.setStrokeWidth((float) a.getDimension(3, defaultStrokeWidth));
        this.fillColorPaint.setStyle(Style.FILL);
        this.fillColorPaint.setColor(a.getColor(4, defaultFillColor));
        this.radius = a.getDimension(6, defaultRadius);
        this.snap = a.getBoolean(7, defaultSnap);
        Drawable background = a.getDrawable(1);
        if (background != null) {
            this.setBackgroundDrawable(background);
        }

        // Recycled only after the last attribute read, since the TypedArray must not be used
        // afterwards.
        a.recycle();
        this.touchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(ViewConfiguration.get(context));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.viewPager != null) {
            int count = this.viewPager.getAdapter().getCount();
            if (count != 0) {
                // If the adapter shrank below currentPage, the pager is moved to the last page and
                // the view redraws on the next pass. For example, count 3 with currentPage 5 calls
                // setCurrentItem(2).
                if (this.currentPage >= count) {
                    int newCurrentPage = count - 1;
                    if (this.viewPager == null) {
                        throw new IllegalStateException("ViewPager has not been bound.");
                    } else {
                        this.viewPager.setCurrentItem(newCurrentPage);
                        this.currentPage = newCurrentPage;
                        this.invalidate();
                    }
                } else {
                    int longSize;
                    int longPaddingBefore;
                    int longPaddingAfter;
                    int shortPaddingBefore;
                    if (this.orientation == 0) {
                        longSize = this.getWidth();
                        // Only the horizontal layout adds 5 pixels inside the padding at each end.
                        longPaddingBefore = this.getPaddingLeft() + 5;
                        longPaddingAfter = this.getPaddingRight() + 5;
                        shortPaddingBefore = this.getPaddingTop();
                    } else {
                        longSize = this.getHeight();
                        longPaddingBefore = this.getPaddingTop();
                        longPaddingAfter = this.getPaddingBottom();
                        shortPaddingBefore = this.getPaddingLeft();
                    }
                    // Despite its name, this is the centre-to-centre spacing of 3 × radius: one
                    // circle width plus a radius-wide gap. For example, radius 4 puts the centres
                    // 12 apart.
                    float diameter = this.radius * 3.0F;
                    float shortOffset = (float) shortPaddingBefore + this.radius;
                    float longOffset = (float) longPaddingBefore + this.radius;
                    if (this.centered) {
                        // Centering example: width 200, left and right padding 0 (5 each with the
                        // extra), radius 4 and count 3 give 9 + (190/2 − 36/2) = 86, so the
                        // centres fall at 86, 98 and 110.
                        longOffset += ((float) longSize - (float) longPaddingBefore - (float) longPaddingAfter) / 2.0F - (float) count * diameter / 2.0F;
                    }

                    float radius = this.radius;
                    // The inner fill shrinks by half the stroke width, so fill and stroke together
                    // stay within radius; a stroke is drawn only when this shrink happened.
                    if (this.strokePaint.getStrokeWidth() > 0.0F) {
                        radius -= this.strokePaint.getStrokeWidth() / 2.0F;
                    }

                    int i;
                    float dX;
                    float dY;
                    for (i = 0; i < count; ++i) {
                        float drawLong = (float) i * diameter + longOffset;
                        if (this.orientation == 0) {
                            dX = drawLong;
                            dY = shortOffset;
                        } else {
                            dX = shortOffset;
                            dY = drawLong;
                        }

                        // A fully transparent page colour skips the fill and leaves only the
                        // stroke ring.
                        if (this.pageColorPaint.getAlpha() > 0) {
                            canvas.drawCircle(dX, dY, radius, this.pageColorPaint);
                        }

                        if (radius != this.radius) {
                            canvas.drawCircle(dX, dY, this.radius, this.strokePaint);
                        }
                    }

                    // Without snap, the marker sits between circles. For example, currentPage 1
                    // with pageOffset 0.5 and spacing 12 gives cx 18, halfway between the second
                    // and third centres.
                    float cx = (this.snap ? (float) this.selectedPage : (float) this.currentPage) * diameter;
                    if (!this.snap) {
                        cx += this.pageOffset * diameter;
                    }

                    if (this.orientation == 0) {
                        dX = longOffset + cx;
                        dY = shortOffset;
                    } else {
                        dX = shortOffset;
                        dY = longOffset + cx;
                    }

                    // Drawn last at the full radius, so the marker covers the page circle and its
                    // stroke.
                    canvas.drawCircle(dX, dY, this.radius, this.fillColorPaint);
                }
            }
        }
    }

    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public boolean onTouchEvent(MotionEvent ev) {
        // The base View gets the event first, and touches are ignored when there is no pager or
        // the adapter is empty.
        if (super.onTouchEvent(ev)) {
            return true;
        } else if (this.viewPager != null && this.viewPager.getAdapter().getCount() != 0) {
            // Masking with 255 is MotionEvent.ACTION_MASK and strips the pointer index bits. The
            // cases are 0 down, 1 up, 2 move, 3 cancel, 5 extra pointer down and 6 extra pointer
            // up.
            int action = ev.getAction() & 255;
            int index;
            float x;
            switch (action) {
                default:
                    break;
                case 0:
                    this.activePointerId = MotionEventCompat.getPointerId(ev, 0);
                    this.lastMotionX = ev.getX();
                    break;
                case 1:
                case 3:
                    if (!this.isDragging) {
                        index = this.viewPager.getAdapter().getCount();
                        int width = this.getWidth();
                        float halfWidth = (float) width / 2.0F;
                        float sixthWidth = (float) width / 6.0F;
                        // A tap left of half minus a sixth of the width goes back a page, and
                        // right of half plus a sixth goes forward. For example, width 300 means x
                        // below 100 or above 200; a cancel is still consumed but never changes the
                        // page.
                        if (this.currentPage > 0 && ev.getX() < halfWidth - sixthWidth) {
                            if (action != 3) {
                                this.viewPager.setCurrentItem(this.currentPage - 1);
                            }

                            return true;
                        }

                        if (this.currentPage < index - 1 && ev.getX() > halfWidth + sixthWidth) {
                            if (action != 3) {
                                this.viewPager.setCurrentItem(this.currentPage + 1);
                            }

                            return true;
                        }
                    }

                    // Ends any drag on up or cancel, including the pager's fake drag, so the pager
                    // settles on a page.
                    this.isDragging = false;
                    this.activePointerId = -1;
                    if (this.viewPager.isFakeDragging()) {
                        this.viewPager.endFakeDrag();
                    }
                    break;
                case 2:
                    index = MotionEventCompat.findPointerIndex(ev, this.activePointerId);
                    x = MotionEventCompat.getX(ev, index);
                    float deltaX = x - this.lastMotionX;
                    // Until the slop is crossed, lastMotionX stays at the down position, so small
                    // moves add up until the total exceeds touchSlop.
                    if (!this.isDragging && Math.abs(deltaX) > (float) this.touchSlop) {
                        this.isDragging = true;
                    }

                    if (this.isDragging) {
                        this.lastMotionX = x;
                        // If beginFakeDrag returns false, this move is dropped and the next move
                        // tries again.
                        if (this.viewPager.isFakeDragging() || this.viewPager.beginFakeDrag()) {
                            this.viewPager.fakeDragBy(deltaX);
                        }
                    }
                    break;
                case 5:
                    index = MotionEventCompat.getActionIndex(ev);
                    x = MotionEventCompat.getX(ev, index);
                    this.lastMotionX = x;
                    // The newest pointer becomes the tracked one, measured from its own x.
                    this.activePointerId = MotionEventCompat.getPointerId(ev, index);
                    break;
                case 6:
                    index = MotionEventCompat.getActionIndex(ev);
                    int pointerId = MotionEventCompat.getPointerId(ev, index);
                    if (pointerId == this.activePointerId) {
                        // When the tracked pointer lifts, the other of the first two pointers
                        // takes over, and its x is reread so the next delta does not jump.
                        int newPointerIndex = index == 0 ? 1 : 0;
                        this.activePointerId = MotionEventCompat.getPointerId(ev, newPointerIndex);
                    }

                    this.lastMotionX = MotionEventCompat.getX(ev, MotionEventCompat.findPointerIndex(ev, this.activePointerId));
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Kept so onPageSelected can tell whether the pager is still scrolling.
        this.scrollState = state;
        if (pageListener != null) {
            pageListener.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.currentPage = position;
        this.pageOffset = positionOffset;
        this.invalidate();
        if (pageListener != null) {
            pageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }


    @Override
    public void onPageSelected(int position) {
        // Without snap, a selection made while scrolling is ignored because onPageScrolled already
        // moves the marker; when idle or snapping, both page fields update.
        if (this.snap || this.scrollState == ViewPager.SCROLL_STATE_IDLE) {
            this.currentPage = position;
            this.selectedPage = position;
            this.invalidate();
        }

        if (pageListener != null) {
            pageListener.onPageSelected(position);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For vertical layouts the width spec is measured as the short side and the height spec as
        // the long side of the row.
        if (this.orientation == 0) {
            this.setMeasuredDimension(this.measureWidth(widthMeasureSpec), this.measureHeight(heightMeasureSpec));
        } else {
            this.setMeasuredDimension(this.measureHeight(widthMeasureSpec), this.measureWidth(heightMeasureSpec));
        }

    }

    private int measureWidth(int measureSpec) {
        int mode = MeasureSpec.getMode(measureSpec);
        int width = MeasureSpec.getSize(measureSpec);
        // Mode 1073741824 is MeasureSpec.EXACTLY and -2147483648 is AT_MOST. For example, 3 pages
        // with radius 4 and no padding give 24 + 8 + 1 = 33 pixels, capped by the spec size under
        // AT_MOST; with no pager the spec size is returned.
        if (mode != 1073741824 && this.viewPager != null) {
            int count = this.viewPager.getAdapter().getCount();
            float extraSpace = (float) (this.getPaddingLeft() + this.getPaddingRight()) + (float) (count * 2) * this.radius;
            int result = (int) (extraSpace + (float) (count - 1) * this.radius + 1.0F);
            if (mode == -2147483648) {
                result = Math.min(result, width);
            }
            width = result;
        }

        return width;
    }

    private int measureHeight(int measureSpec) {
        int mode = MeasureSpec.getMode(measureSpec);
        int height = MeasureSpec.getSize(measureSpec);
        if (mode != 1073741824) {
            // One circle across plus padding plus one pixel of rounding; radius 4 with no padding
            // gives 9.
            int extraSpace = (int) (2.0F * this.radius + (float) this.getPaddingTop() + (float) this.getPaddingBottom() + 1.0F);
            if (mode == -2147483648) {
                height = Math.min(extraSpace, height);
            } else {
                height = extraSpace;
            }
        }

        return height;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        // The saved position restores both currentPage and selectedPage, so the marker starts on
        // the saved page in either snap mode.
        this.currentPage = savedState.position;
        this.selectedPage = savedState.position;
        this.requestLayout();
    }


    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState savedState = new SavedState(superState);
        // Only currentPage is saved; pageOffset and scrollState start fresh.
        savedState.position = this.currentPage;
        return savedState;
    }

    static final class SavedState extends BaseSavedState {

        int position;
        /**
         * Android rebuilds SavedState from a Parcel through this CREATOR.
         */
        public static final Creator<SavedState> CREATOR = new Creator() {

            @Override
            public final Object createFromParcel(Parcel in) {
                return new SavedState(in, (byte) 0);
            }

            @Override
            public final Object[] newArray(int n) {
                return new SavedState[n];
            }
        };

        /**
         * The byte argument is ignored; this constructor only gives the creator access to the
         * private Parcel constructor.
         */
        SavedState(Parcel in, byte unused) {
            this(in);
        }

        public SavedState(Parcelable superState) {
            super(superState);
        }

        private SavedState(Parcel in) {
            super(in);
            // Reads must match writeToParcel: the super state first, then position.
            this.position = in.readInt();
        }

        @Override
        public final void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(this.position);
        }
    }
}
