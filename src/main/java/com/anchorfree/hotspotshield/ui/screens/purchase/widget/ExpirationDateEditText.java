/*
 * An expiry-date text field that exchanges its text with Android autofill as a date. autofill
 * writes a stored date as two-digit month and year, e.g. March 2025 as "03/25"; getAutofillValue
 * parses such text, or "MM/YYYY", back into milliseconds for the first day of that month and
 * returns null when the text is not two integers split by a slash. getAutofillType declares the
 * date type so the framework uses these methods.
 */
package com.anchorfree.hotspotshield.ui.screens.purchase.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.autofill.AutofillValue;

import com.google.android.material.textfield.TextInputEditText;

import java.util.Calendar;
import java.util.Locale;

public class ExpirationDateEditText extends TextInputEditText {

	public ExpirationDateEditText(Context context) {
		super(context);
	}

	public ExpirationDateEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@TargetApi(Build.VERSION_CODES.O)
	@Override
	public AutofillValue getAutofillValue() {
		CharSequence text = getText();
		int[] monthAndYearValue = parseMonthAndYear(text.toString());
		if (monthAndYearValue.length == 2) {
			int month = monthAndYearValue[0];
			int year = monthAndYearValue[1];
			// two-digit years as written by autofill(), e.g. "03/25"
			if (year < 100) {
				year += 2000;
			}
			Calendar expDate = Calendar.getInstance();
			// Clearing zeroes the time fields, so the result is midnight of the 1st rather than
			// carrying the current time of day.
			expDate.clear();
			// Calendar months are zero-based
			expDate.set(year, month - 1, 1);
			return AutofillValue.forDate(expDate.getTimeInMillis());
		}
		return null;
	}

	@TargetApi(Build.VERSION_CODES.O)
	@Override
	public void autofill(AutofillValue value) {
		if (value == null || !value.isDate()) {
			// Do nothing.
			return;
		}
		Calendar expDate = Calendar.getInstance();
		expDate.setTimeInMillis(value.getDateValue());
		setText(String.format(Locale.getDefault(), "%1$tm/%1$ty", expDate));
	}

	private int[] parseMonthAndYear(String value) {
		// "12/2025" gives [12, 2025]; "12-25" or "1/2/3" do not split into exactly two parts and
		// give an empty array, as does a non-numeric part such as "ab/25".
		String[] split = value.split("/");
		if (split.length != 2) {
			return new int[0];
		}

		try {
			return new int[]{
					Integer.parseInt(split[0]),
					Integer.parseInt(split[1]),
			};
		} catch (NumberFormatException e) {
			return new int[0];
		}
	}

	@TargetApi(Build.VERSION_CODES.O)
	@Override
	public int getAutofillType() {
		return AUTOFILL_TYPE_DATE;
	}
}
