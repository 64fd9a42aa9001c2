/*
 * Draws horizontal dividers on RecyclerView rows that a DecorationFilter accepts: a bottom divider
 * and, optionally, a top one. getItemOffsets reserves each divider's intrinsic height inside an
 * accepted row, and onDraw paints the dividers into that space. The shared bounds Rect is refilled
 * for each child before the two draw helpers read it.
 */
package com.anchorfree.hotspotshield.common.decoration;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Drawable bottomDivider;
    private final Drawable topDivider;
    /**
     * Scratch rectangle reused for every child, so drawing allocates nothing.
     */
    private final Rect bounds = new Rect();
    private final DecorationFilter decorationFilter;
    private int insetLeft = 0;
    private int insetRight = 0;

    public DividerItemDecoration(Drawable bottomDivider, Drawable topDivider, DecorationFilter decorationFilter) {
        this.bottomDivider = bottomDivider;
        this.topDivider = topDivider;
        this.decorationFilter = decorationFilter;
    }

    public DividerItemDecoration(Drawable bottomDivider, DecorationFilter decorationFilter) {
        this(bottomDivider, null, decorationFilter);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (parent.getLayoutManager() == null) {
            return;
        }

        drawDividers(c, parent);
    }

    public void setInsetLeft(int insetLeft) {
        this.insetLeft = insetLeft;
    }

    @SuppressLint({"NewApi"})
    private void drawDividers(Canvas canvas, RecyclerView parent) {

        // Save and restore keep the clip from reaching later drawing on this canvas.
        canvas.save();

        final int left;
        final int right;
        // With clipToPadding the span stays inside the padding and insets; e.g. width 1080,
        // padding 16 per side and insetLeft 24 give left 40 and right 1064.
        if (parent.getClipToPadding()) {
            left = parent.getPaddingLeft() + insetLeft;
            right = parent.getWidth() - parent.getPaddingRight() - insetRight;
            canvas.clipRect(left, parent.getPaddingTop(), right, parent.getHeight() - parent.getPaddingBottom());
        } else {
            left = insetLeft;
            right = parent.getWidth() - insetRight;
        }

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            // Children without an adapter position, which is negative, are skipped.
            int pos = parent.getChildAdapterPosition(child);
            if (pos >= 0 && decorationFilter.needToDecorate(pos)) {
                parent.getDecoratedBoundsWithMargins(child, bounds);
                // Adding the translation lets dividers follow rows during item animations.
                final int translationY = Math.round(ViewCompat.getTranslationY(child));
                drawBottomDivider(canvas, left, right, translationY);
                drawTopDivider(canvas, left, right, translationY);
            }
        }
        canvas.restore();
    }

    private void drawBottomDivider(Canvas canvas, int left, int right, int translationY) {
        if (bottomDivider != null) {
            // The bottom divider ends at the decorated bottom edge and rises by its own height,
            // into the space getItemOffsets reserved.
            final int bottom = bounds.bottom + translationY;
            final int top = bottom - bottomDivider.getIntrinsicHeight();
            bottomDivider.setBounds(left, top, right, bottom);
            bottomDivider.draw(canvas);
        }
    }

    private void drawTopDivider(Canvas canvas, int left, int right, int translationY) {
        if (topDivider != null) {
            final int top = bounds.top + translationY;
            final int bottom = top + topDivider.getIntrinsicHeight();
            topDivider.setBounds(left, top, right, bottom);
            topDivider.draw(canvas);
        }
    }

    /**
     * Reserves room for the dividers of the items accepted by the {@link DecorationFilter}.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int adapterPosition = parent.getChildAdapterPosition(view);
        boolean itemToDecorate = decorationFilter.needToDecorate(adapterPosition);

        // Rejected rows leave outRect untouched; e.g. a 2px bottom divider and no top divider give
        // offsets of 0 at the top and 2 at the bottom.
        if (itemToDecorate) {
            int topInset = topDivider != null ? topDivider.getIntrinsicHeight() : 0;
            int bottomInset = bottomDivider != null ? bottomDivider.getIntrinsicHeight() : 0;
            outRect.set(0, topInset, 0, bottomInset);
        }
    }

    /**
     * Consulted by both getItemOffsets and drawing, so its answer for a position decides both the
     * reserved space and the painting.
     */
    public interface DecorationFilter {
        boolean needToDecorate(int adapterPosition);
    }
}
