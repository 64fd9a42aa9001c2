/*
 * Base for parcelable dialog descriptions. Each carries a tag that identifies the dialog and a
 * Bundle of caller arguments returned with the result. Subclasses supply createDialog and write
 * their own parcel fields after these two.
 */
package com.anchorfree.hotspotshield.ui.dialogs.presenter;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.appcompat.app.AlertDialog;

public abstract class DialogBuilder implements Parcelable {

	private final String tag;
	private Bundle arguments;

	DialogBuilder(String tag) {
		this.tag = tag;
		arguments = new Bundle();
	}

	DialogBuilder(Parcel in) {
		tag = in.readString();
		arguments = in.readBundle(getClass().getClassLoader());
	}

	public String getTag() {
		return tag;
	}

	public Bundle getArguments() {
		return arguments;
	}

	public abstract AlertDialog createDialog(Context context, DialogClickListener listener);

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(tag);
		dest.writeBundle(arguments);
	}

	/**
	 * Receives the pressed button; AlertDialogFragment uses it to record the choice and dismiss.
	 */
	interface DialogClickListener {

		void onClick(DialogResult.DialogButton button);
	}
}
