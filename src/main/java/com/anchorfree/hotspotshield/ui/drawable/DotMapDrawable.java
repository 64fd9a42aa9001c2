/*
 * Draws a grid of cells as white filled circles, scaled to fit whatever bounds it is given. The
 * constructor keeps the grid's cells and its column and row counts, and sets an intrinsic size of
 * 3 dp per cell. onBoundsChange then works out a whole-pixel cell size and centring offsets, and
 * draw reads them to place one circle per cell.
 */
package com.anchorfree.hotspotshield.ui.drawable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.anchorfree.hotspotshield.common.DimensionUtils;
import com.anchorfree.hotspotshield.ui.screens.serverlocation.view.map.CountryGrid;
import com.anchorfree.hotspotshield.ui.screens.serverlocation.view.map.GridCell;

import java.util.List;

/**
 * Drawable that is wrapping dots-map grid
 */
public class DotMapDrawable extends Drawable {
	private final Paint paint = new Paint();
	private final List<GridCell> dots;
	private final Rect intrinsicBounds;

	private int scale;
	private int offsetX;
	private int offsetY;
	private final Rect gridBounds;

	public DotMapDrawable(Context context, CountryGrid grid) {
		this.dots = grid.getMapPoints();
		this.gridBounds = new Rect(0, 0, grid.getNumberOfColumns(), grid.getNumberOfRows());
		this.intrinsicBounds = new Rect(0, 0, gridBounds.width() * DimensionUtils.dpToPx(context.getResources(), 3.0F), gridBounds.height() * DimensionUtils.dpToPx(context.getResources(), 3.0F));

		paint.setStyle(Paint.Style.FILL);
		paint.setAntiAlias(true);
		paint.setColor(Color.WHITE);
	}

	@Override
	public int getIntrinsicWidth() {
		return intrinsicBounds.width();
	}

	@Override
	public int getIntrinsicHeight() {
		return intrinsicBounds.height();
	}

	@Override
	protected void onBoundsChange(Rect bounds) {
		super.onBoundsChange(bounds);

		// Integer division keeps every cell square and a whole number of pixels; for example,
		// 500x300 bounds with a 40x20 grid give min(12, 15) = 12.
		scale = Math.min(bounds.width() / gridBounds.width(), bounds.height() / gridBounds.height());
		// With scale 12, the spare width 500 - 480 = 20 is halved to an offsetX of 10.
		offsetX = Math.max((bounds.width() - gridBounds.width() * scale) >> 1, 0);
		offsetY = Math.max((bounds.height() - gridBounds.height() * scale) >> 1, 0);
	}

	@Override
	public void draw(Canvas canvas) {
		// Scale stays 0 until bounds arrive, or when the bounds give each cell less than one
		// pixel.
		if (scale <= 0) return;

		// The save/restore pair keeps the translation from affecting later drawing on the same
		// canvas.
		canvas.save();

		canvas.translate(offsetX, offsetY);

		Path path = new Path();
		float radius = scale / 3.3f;
		for (GridCell dot : dots) {
			// Each circle is centred in its cell; at scale 12, cell x=3 gives 36 + 6 = 42, with a
			// radius of about 3.6.
			path.addCircle(dot.x * scale + (scale >> 1), dot.y * scale + (scale >> 1), radius, Path.Direction.CW);
		}
		canvas.drawPath(path, paint);

		canvas.restore();
	}

	@Override
	public void setAlpha(int alpha) {
		paint.setAlpha(alpha);
	}

	@Override
	public void setColorFilter(ColorFilter colorFilter) {
		paint.setColorFilter(colorFilter);
	}

	@Override
	public int getOpacity() {
		return PixelFormat.TRANSLUCENT;
	}
}
