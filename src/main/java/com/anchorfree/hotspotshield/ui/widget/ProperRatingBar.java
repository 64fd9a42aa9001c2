/*
 * Draws a row of rating ticks inside a LinearLayout. Each tick is an image view showing a filled
 * or empty drawable, or a text view showing a symbol in one of two colours when either drawable is
 * missing. The constructor reads the attributes and calls applyConfiguration, which clamps the
 * rating and rebuilds one child per tick. Later changes go through setRating, setClickable,
 * setSymbolicTick or a tick click. Every path that sets rating also sets selectedIndex to rating
 * minus one, and each child whose index is at most selectedIndex is shown as selected. Only rating
 * and clickable are written to the saved state.
 */
package com.anchorfree.hotspotshield.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;

import hssb.android.free.app.R;
import com.anchorfree.hotspotshield.common.Preconditions;


public class ProperRatingBar extends LinearLayout {

	/**
	 * Ticks 0 through this index render as selected, so a rating of 0 gives -1 and leaves every
	 * tick unselected.
	 */
	private int selectedIndex;

	private int maxRating;
	private int rating;
	private boolean clickable;

	private String symbolicTick = "$";
	private int symbolicTextSize;
	private int symbolicTextStyle;
	/**
	 * setSymbolicTickColor uses tickColor for unselected symbolic ticks and dimmedTickColor for
	 * selected ones.
	 */
	private int tickColor;
	private int dimmedTickColor;
	private int tickPadding;

	/**
	 * applyConfiguration sets this to true when either drawable is null, and nothing shown sets it
	 * back to false, so image ticks are used only when both drawables resolved.
	 */
	private boolean useSymbolicTicks = false;

	private Drawable filledDrawable;
	private Drawable emptyDrawable;

	private RatingListener listener = null;

	public ProperRatingBar(Context context, AttributeSet attrs) {
		super(context, attrs);

		// If nothing is set, the defaults are maxRating 5, rating 3, not clickable, and the "$"
		// symbol.
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ProperRatingBar);

		maxRating = a.getInt(R.styleable.ProperRatingBar_prb_totalTicks, 5);
		rating = a.getInt(R.styleable.ProperRatingBar_prb_defaultRating, 3);
		clickable = a.getBoolean(R.styleable.ProperRatingBar_prb_clickable, false);

		String st = a.getString(R.styleable.ProperRatingBar_prb_symbolicTick);
		if (st != null) {
			symbolicTick = st;
		}
		symbolicTextSize = a.getDimensionPixelSize(R.styleable.ProperRatingBar_android_textSize,
				context.getResources().getDimensionPixelOffset(R.dimen.prb_symbolic_tick_default_text_size));
		symbolicTextStyle = a.getInt(R.styleable.ProperRatingBar_android_textStyle, Typeface.NORMAL);

		tickColor = a.getColor(R.styleable.ProperRatingBar_prb_symbolicTickNormalColor, Color.BLACK);
		dimmedTickColor = a.getColor(R.styleable.ProperRatingBar_prb_symbolicTickSelectedColor, Color.GRAY);

		// A resource id of -1 marks an absent attribute, and the drawable then stays null.
		int standardResId = a.getResourceId(R.styleable.ProperRatingBar_prb_tickNormalDrawable, -1);
		if (standardResId != -1) {
			emptyDrawable = AppCompatResources.getDrawable(context, standardResId);
		}
		int selectedResId = a.getResourceId(R.styleable.ProperRatingBar_prb_tickSelectedDrawable, -1);
		if (selectedResId != -1) {
			filledDrawable = AppCompatResources.getDrawable(context, selectedResId);
		}
		tickPadding = a.getDimensionPixelOffset(R.styleable.ProperRatingBar_prb_tickSpacing,
				context.getResources().getDimensionPixelOffset(R.dimen.prb_drawable_tick_default_spacing));

		// Every field is read before this call so rebuildTicks sees the full configuration.
		applyConfiguration();

		a.recycle();
	}

	private void applyConfiguration() {
		// With 5 ticks and a rating of 7, rating becomes 5 and selectedIndex becomes 4, which
		// fills all five ticks.
		if (rating > maxRating) {
			rating = maxRating;
		}
		selectedIndex = rating - 1;

		if (emptyDrawable == null || filledDrawable == null) {
			useSymbolicTicks = true;
		}

		rebuildTicks(getContext());
	}

	private void rebuildTicks(Context context) {
		// Old children are dropped first so repeated calls, such as from setSymbolicTick, do not
		// append a second row; refreshTicks then paints the selection on the new children.
		removeAllViews();
		for (int i = 0; i < maxRating; ++i) {
			addTick(context, i);
		}
		refreshTicks();
	}

	private void addTick(Context context, int index) {
		if (useSymbolicTicks) {
			addSymbolicTick(context, index);
		} else {
			addImageTick(context, index);
		}
	}

	private void addSymbolicTick(Context context, int index) {
		TextView textView = new TextView(context);
		textView.setText(symbolicTick);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, symbolicTextSize);
		// NORMAL is the default, so the typeface is replaced only when another style was
		// requested.
		if (symbolicTextStyle != Typeface.NORMAL) {
			textView.setTypeface(Typeface.DEFAULT, symbolicTextStyle);
		}
		bindTickClick(textView, index);

		addView(textView);
	}

	private void addImageTick(Context context, int index) {
		ImageView imageView = new ImageView(context);
		imageView.setPadding(tickPadding, tickPadding, tickPadding, tickPadding);
		bindTickClick(imageView, index);
		addView(imageView);
	}

	/**
	 * Clickable ticks store their index under prb_tick_tag_id so the shared tickClickListener can
	 * tell which tick was tapped. Non-clickable ticks have their listener removed, which lets
	 * setClickable re-run this over existing children.
	 */
	private void bindTickClick(View view, int index) {
		if (clickable) {
			view.setTag(R.id.prb_tick_tag_id, index);
			view.setOnClickListener(tickClickListener);
		} else {
			view.setOnClickListener(null);
		}
	}

	private void refreshTicks() {
		forEachTick(this::updateTick);
	}

	/**
	 * The casts depend on the children having been built under the current useSymbolicTicks. With
	 * five ticks and selectedIndex 2, indices 0, 1 and 2 are selected and 3 and 4 are not.
	 */
	private void updateTick(View tick, int index) {
		if (useSymbolicTicks) {
			setSymbolicTickColor((TextView) tick, index <= selectedIndex);
		} else {
			setImageTick((ImageView) tick, index <= selectedIndex);
		}
	}

	private void setImageTick(ImageView imageView, boolean selected) {
		if (selected) {
			imageView.setImageDrawable(filledDrawable);
		} else {
			imageView.setImageDrawable(emptyDrawable);
		}
	}

	private void setSymbolicTickColor(TextView textView, boolean selected) {
		if (selected) {
			textView.setTextColor(dimmedTickColor);
		} else {
			textView.setTextColor(tickColor);
		}
	}

	/**
	 * Each child is passed with its position, which matches its creation index because
	 * rebuildTicks adds the ticks in order.
	 */
	private void forEachTick(TickCallback callback) {
		Preconditions.checkNotNull(callback);
		for (int i = 0; i < getChildCount(); ++i) {
			callback.onTick(getChildAt(i), i);
		}
	}

	@Override
	public Parcelable onSaveInstanceState() {
		// With no parent state there is nothing to wrap, so null is returned and the rating is not
		// saved.
		Parcelable superState = super.onSaveInstanceState();
		if (superState != null) {
			SavedState ss = new SavedState(superState);
			ss.rating = rating;
			ss.clickable = clickable;
			return ss;
		}
		return null;
	}

	@Override
	public void onRestoreInstanceState(Parcelable state) {
		// States not produced by this class go straight to the parent. Only the rating is
		// reapplied, through setRating, so it is clamped and the ticks are repainted.
		if (!(state instanceof SavedState)) {
			super.onRestoreInstanceState(state);
			return;
		}

		SavedState ss = (SavedState) state;
		super.onRestoreInstanceState(ss.getSuperState());

		setRating(ss.rating);
	}

	@Override
	public boolean isClickable() {
		return clickable;
	}

	/**
	 * Replaces View's clickable flag with this widget's own and rebinds each existing tick, so no
	 * rebuild is needed.
	 */
	@Override
	public void setClickable(boolean clickable) {
		this.clickable = clickable;
		forEachTick(this::bindTickClick);
	}

	public RatingListener getListener() {
		return listener;
	}

	public void setListener(RatingListener listener) {
		Preconditions.checkNotNull(listener);
		this.listener = listener;
	}

	public int getRating() {
		return rating;
	}

	/**
	 * Uses the same upper clamp as applyConfiguration, but only repaints the selection and does
	 * not recreate the children.
	 */
	public void setRating(@SuppressLint("NonFinalInputParam") int rating) {
		if (rating > maxRating) {
			rating = maxRating;
		}
		this.rating = rating;
		this.selectedIndex = rating - 1;
		refreshTicks();
	}

	public String getSymbolicTick() {
		return symbolicTick;
	}

	/**
	 * applyConfiguration rebuilds every tick, so the new symbol replaces all existing children.
	 */
	public void setSymbolicTick(String symbol) {
		this.symbolicTick = symbol;
		applyConfiguration();
	}

	private OnClickListener tickClickListener = new OnClickListener() {

		@Override public void onClick(View v) {
			// The tag is the Integer that bindTickClick stored. Tapping the third tick gives index
			// 2 and a rating of 3. The listener is called after the repaint, so getRating already
			// returns the new value.
			selectedIndex = (int) v.getTag(R.id.prb_tick_tag_id);
			rating = selectedIndex + 1;

			refreshTicks();

			if (listener != null) {
				listener.onRatingChanged(ProperRatingBar.this);
			}
		}
	};

	public interface RatingListener {

		void onRatingChanged(ProperRatingBar bar);
	}

	private interface TickCallback {

		void onTick(View tick, int index);
	}

	/**
	 * Stores rating as an int and clickable as one byte, with 1 meaning true. The Parcel
	 * constructor must read the values in the same order that writeToParcel writes them.
	 */
	static class SavedState extends BaseSavedState {

		int rating;
		boolean clickable;

		SavedState(Parcelable superState) {
			super(superState);
		}

		private SavedState(Parcel in) {
			super(in);
			rating = in.readInt();
			clickable = in.readByte() == 1;
		}

		@Override public void writeToParcel(Parcel out, int flags) {
			super.writeToParcel(out, flags);
			out.writeInt(rating);
			out.writeByte((byte) (clickable ? 1 : 0));
		}

		//required field that makes Parcelables from a Parcel
		public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {

			public SavedState createFromParcel(Parcel in) {
				return new SavedState(in);
			}

			public SavedState[] newArray(int size) {
				return new SavedState[size];
			}
		};
	}
}
