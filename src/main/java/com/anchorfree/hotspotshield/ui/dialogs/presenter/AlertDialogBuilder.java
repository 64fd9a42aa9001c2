/*
 * Holds the title, message and two button labels of a generic alert, each either as explicit text
 * or as a string resource id, and turns them into an AlertDialog built from a shared custom
 * layout. The object is Parcelable so it can travel in fragment arguments and be rebuilt when the
 * fragment is recreated. The parcel constructor reads its fields after the base class's tag and
 * bundle, in exactly the order writeToParcel writes them. When the view is built, explicit text is
 * preferred over the resource, and any part whose resolved text StringUtils.isEmpty accepts is
 * hidden. Button clicks go to the supplied listener as POSITIVE or NEGATIVE.
 */
package com.anchorfree.hotspotshield.ui.dialogs.presenter;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.anchorfree.hotspotshield.common.StringUtils;

import hssb.android.free.app.R;

public class AlertDialogBuilder extends DialogBuilder implements Parcelable {

	/**
	 * Required by the Parcelable contract; the platform looks up this static field to recreate the
	 * builder from a parcel.
	 */
	public static final Creator<AlertDialogBuilder> CREATOR = new Creator<AlertDialogBuilder>() {
		@Override
		public AlertDialogBuilder createFromParcel(Parcel source) {
			return new AlertDialogBuilder(source);
		}

		@Override
		public AlertDialogBuilder[] newArray(int size) {
			return new AlertDialogBuilder[size];
		}
	};

	private String titleText;
	/**
	 * Every resource id defaults to the shared empty_string resource, so a part that is never set
	 * still resolves through context.getString in createView without a missing-resource lookup.
	 */
	private int titleResId = R.string.empty_string;
	private String messageText;
	private int messageResId = R.string.empty_string;
	private String positiveText;
	private int positiveResId = R.string.empty_string;
	private String negativeText;
	private int negativeResId = R.string.empty_string;

	/**
	 * Each value must be read in the same order writeToParcel writes it; a mismatch would swap
	 * fields or read an int where a string was written.
	 */
	private AlertDialogBuilder(Parcel in) {
		super(in);
		titleText = in.readString();
		titleResId = in.readInt();
		messageText = in.readString();
		messageResId = in.readInt();
		positiveText = in.readString();
		positiveResId = in.readInt();
		negativeText = in.readString();
		negativeResId = in.readInt();
	}

	public AlertDialogBuilder(String tag) {
		super(tag);
	}

	/**
	 * Each setter clears the competing representation, so only one of text or resource id is in
	 * effect; for example setTitle(id) nulls titleText, so createView falls back to getString(id).
	 */
	public AlertDialogBuilder setTitle(int titleResId) {
		this.titleResId = titleResId;
		titleText = null;
		return this;
	}

	/**
	 * Resets the resource id so the builder never holds both a text and a custom id for the same
	 * part; createView uses the text whenever it is non-null.
	 */
	public AlertDialogBuilder setMessage(String message) {
		this.messageText = message;
		this.messageResId = R.string.empty_string;
		return this;
	}

	public AlertDialogBuilder setMessage(int messageResId) {
		this.messageResId = messageResId;
		this.messageText = null;
		return this;
	}

	public AlertDialogBuilder setPositiveButton(int positiveResId) {
		this.positiveResId = positiveResId;
		this.positiveText = null;
		return this;
	}

	public AlertDialogBuilder setNegativeButton(int negativeResId) {
		this.negativeResId = negativeResId;
		this.negativeText = null;
		return this;
	}

	@Override
	public AlertDialog createDialog(Context context, DialogClickListener listener) {
		return new AlertDialog.Builder(context)
				.setView(createView(context, listener))
				.create();
	}

	@SuppressWarnings("RedundantCast")
	private View createView(final Context context, final DialogClickListener listener) {
		View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_layout, null);
		View.inflate(context, R.layout.dialog_layout, null);
		TextView dialogTitle = (TextView) dialogView.findViewById(R.id.dialog_title);
		TextView dialogMessage = (TextView) dialogView.findViewById(R.id.dialog_text);
		Button positiveButton = (Button) dialogView.findViewById(R.id.dialog_cta_positive);
		Button negativeButton = (Button) dialogView.findViewById(R.id.dialog_cta_negative);

		// The listener only learns which button was pressed; closing the dialog is left to it.
		positiveButton.setOnClickListener(view ->
				onPositiveClicked(listener, view)
		);
		negativeButton.setOnClickListener(view ->
				onNegativeClicked(listener, view)
		);

		// Explicit text wins over the string resource
		String validTitle = titleText == null ? context.getString(titleResId) : titleText;
		String validMessage = messageText == null ? context.getString(messageResId) : messageText;
		String validPositive = positiveText == null ? context.getString(positiveResId) : positiveText;
		String validNegative = negativeText == null ? context.getString(negativeResId) : negativeText;

		// Each part is shown or hidden on its own, so an alert with only a message and a positive
		// label shows just those two views and sets the rest to GONE.
		if (!StringUtils.isEmpty(validTitle)) {
			dialogTitle.setText(validTitle);
		} else {
			dialogTitle.setVisibility(View.GONE);
		}

		if (!StringUtils.isEmpty(validMessage)) {
			dialogMessage.setText(validMessage);
		} else {
			dialogMessage.setVisibility(View.GONE);
		}

		if (!StringUtils.isEmpty(validPositive)) {
			positiveButton.setText(validPositive);
		} else {
			positiveButton.setVisibility(View.GONE);
		}

		if (!StringUtils.isEmpty(validNegative)) {
			negativeButton.setText(validNegative);
		} else {
			negativeButton.setVisibility(View.GONE);
		}

		return dialogView;
	}

	private static void onPositiveClicked(DialogClickListener listener, View view) {
		listener.onClick(DialogResult.DialogButton.POSITIVE);
	}

	private static void onNegativeClicked(DialogClickListener listener, View view) {
		listener.onClick(DialogResult.DialogButton.NEGATIVE);
	}

	/**
	 * Writes the base tag and arguments first, then the four text/id pairs; this order is the
	 * contract the parcel constructor relies on.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeString(titleText);
		dest.writeInt(titleResId);
		dest.writeString(messageText);
		dest.writeInt(messageResId);
		dest.writeString(positiveText);
		dest.writeInt(positiveResId);
		dest.writeString(negativeText);
		dest.writeInt(negativeResId);
	}

	@Override
	public int describeContents() {
		return 0;
	}
}
