/*
 * Immutable record of how a tagged dialog was closed, holding which button and the builder's
 * argument bundle, with value equality over all three fields.
 */
package com.anchorfree.hotspotshield.ui.dialogs.presenter;

import android.os.Bundle;

import java.util.Locale;

public class DialogResult {

	private final String dialogTag;
	private final DialogButton button;
	private final Bundle args;

	public DialogResult(String dialogTag, DialogButton button, Bundle args) {
		this.dialogTag = dialogTag;
		this.button = button;
		this.args = args;
	}

	public String getDialogTag() {
		return dialogTag;
	}

	public DialogButton getButton() {
		return button;
	}

	public Bundle getArgs() {
		return args;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		DialogResult that = (DialogResult) o;

		//noinspection SimplifiableIfStatement
		if (!dialogTag.equals(that.dialogTag)) return false;
		return button == that.button && args.equals(that.args);

	}

	@Override
	public int hashCode() {
		int result = dialogTag.hashCode();
		result = 31 * result + button.hashCode();
		result = 31 * result + args.hashCode();
		return result;
	}

	@Override
	public String toString() {
		return "DialogResult{" +
				"dialogTag='" + dialogTag + '\'' +
				", dialogButton=" + button +
				", args=" + args +
				'}';
	}

	/**
	 * BACK is what AlertDialogFragment reports when the dialog closes without a button press.
	 */
	public enum DialogButton {
		POSITIVE,
		NEGATIVE,
		BACK;

		/**
		 * Used as the analytics button name. For example NEGATIVE gives btn_negative, lower-cased
		 * with a fixed locale so the result does not depend on the device language.
		 */
		public String getTrackingName() {
			return "btn_" + name().toLowerCase(Locale.US);
		}
	}

}
