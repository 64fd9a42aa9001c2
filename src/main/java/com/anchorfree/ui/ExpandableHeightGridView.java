/*
 * Makes a grid view measure at the full height of all its rows while expanded, and writes that
 * height into its layout params; when not expanded it measures like a normal GridView.
 */
package com.anchorfree.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.GridView;

public class ExpandableHeightGridView extends GridView {

    /**
     * Defaults to true, so the expanded measurement applies unless this is switched off.
     */
    boolean expanded = true;

    public ExpandableHeightGridView(Context context) {
        this(context, null);
    }

    public ExpandableHeightGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandableHeightGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (expanded) {
            // MEASURED_SIZE_MASK is the largest size a measure spec can carry, so AT_MOST with it
            // lets the grid report the height of all its rows instead of the height the parent
            // offered.
            int expandSpec = MeasureSpec.makeMeasureSpec(MEASURED_SIZE_MASK, MeasureSpec.AT_MOST);
            super.onMeasure(widthMeasureSpec, expandSpec);

            // Storing the measured height in the layout params keeps later layout passes at that
            // height; this needs layout params to be set, which they are once the view has a
            // parent.
            ViewGroup.LayoutParams params = getLayoutParams();
            params.height = getMeasuredHeight();
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
