/*
 * Builds the fixed VPN connection error dialog: a title, a message with two clickable marked
 * regions that call IntentUtils settings helpers, and a single OK button. All content comes from
 * string resources, so the builder keeps only the base tag and arguments, and its parcel
 * constructor just defers to the superclass. OK is reported as POSITIVE; any other close reports
 * BACK through the fragment.
 */
package com.anchorfree.hotspotshield.ui.dialogs.presenter;

import android.content.Context;
import android.os.Parcel;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.anchorfree.hotspotshield.common.IntentUtils;
import com.anchorfree.hotspotshield.common.MarkedTextSpanner;

import hssb.android.free.app.R;

public class VpnErrorDialogBuilder extends DialogBuilder {

	public static final Creator<VpnErrorDialogBuilder> CREATOR = new Creator<VpnErrorDialogBuilder>() {
		@Override
		public VpnErrorDialogBuilder createFromParcel(Parcel source) {
			return new VpnErrorDialogBuilder(source);
		}

		@Override
		public VpnErrorDialogBuilder[] newArray(int size) {
			return new VpnErrorDialogBuilder[size];
		}
	};

	private VpnErrorDialogBuilder(Parcel in) {
		super(in);
	}

	/**
	 * Uses a fixed tag, so DialogPresenter treats every instance as the same dialog and will not
	 * queue a second one while one is waiting.
	 */
	public VpnErrorDialogBuilder() {
		super("Vpn_Error_Dialog");
	}

	// Turns the '#'-marked parts of the text into clickable links
	private static SpannableString buildLinkedMessage(Context context, String text) {
		MarkedTextSpanner textSpanner = new MarkedTextSpanner(text, '#');
		// Index 0 is the first marked region and calls the Wi-Fi settings helper; index 1 is the
		// second and calls the app details helper.
		textSpanner.setSpanAt(0, new ClickableSpan() {
			@Override
			public void onClick(View widget) {
				IntentUtils.openWifiSettings("Vpn_Error_Dialog", context);
			}
		});

		textSpanner.setSpanAt(1, new ClickableSpan() {
			@Override
			public void onClick(View widget) {
				IntentUtils.openAppDetailsSettings("Vpn_Error_Dialog", context, "hssb.android.free.app");
			}
		});

		return textSpanner.getText();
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

		positiveButton.setOnClickListener(view ->
				onPositiveClicked(listener, view)
		);

		SpannableString vpnErrorMessage = buildLinkedMessage(context, context.getString(R.string.dialog_error_vpn_connection_text));
		dialogTitle.setText(R.string.dialog_error_vpn_connection_title);
		dialogMessage.setText(vpnErrorMessage);
		// Without LinkMovementMethod the TextView would not pass taps to the ClickableSpans, and
		// the links would do nothing.
		dialogMessage.setMovementMethod(LinkMovementMethod.getInstance());
		positiveButton.setText(R.string.dialog_cta_ok);

		return dialogView;
	}

	private static void onPositiveClicked(DialogClickListener listener, View view) {
		listener.onClick(DialogResult.DialogButton.POSITIVE);
	}
}
