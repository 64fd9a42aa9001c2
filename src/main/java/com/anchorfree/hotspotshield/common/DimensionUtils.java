/*
 * Static size helpers; both read the display metrics of the resources or context they are given.
 */
package com.anchorfree.hotspotshield.common;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

import com.anchorfree.hotspotshield.common.log.Log2;

/**
 * Converts density-independent sizes to pixels and reads the screen width.
 */
public class DimensionUtils {

    public static int dpToPx(Resources resources, float dp) {
        // applyDimension multiplies dp by the display density and Math.round rounds to the nearest
        // pixel; 10.5 dp at density 2.0 gives 21 px, and 0.3 dp at density 1.0 gives 0.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics()));
    }

    /**
     * The width of the screen in pixels, as the context's display metrics give it.
     */
    public static int getScreenWidth(String tag, Context context) {
        int width = context.getResources().getDisplayMetrics().widthPixels;
        // The tag only labels this log line.
        Log2.verbose(tag, "screen width: " + width);
        return width;
    }
}
