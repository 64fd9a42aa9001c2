/*
 * Hosts a DialogBuilder inside a DialogFragment and reports the outcome to the DialogPresenter
 * supplied by the hosting context. The builder travels in the fragment arguments, so
 * onCreateDialog can rebuild the dialog after recreation. A button press records the chosen button
 * and dismisses; onDismiss then hands the tag, the button and the builder's bundle to the
 * presenter. Closing without a button press reports BACK.
 */
package com.anchorfree.hotspotshield.ui.dialogs.presenter;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.anchorfree.hotspotshield.common.FragmentStateLossException;
import com.anchorfree.hotspotshield.common.Preconditions;

public class AlertDialogFragment extends DialogFragment {

	private DialogResult.DialogButton selectedButton = DialogResult.DialogButton.BACK;
	private PresenterProvider presenter;

	public static AlertDialogFragment newInstance(DialogBuilder dialogBuilder) {
		AlertDialogFragment fragment = new AlertDialogFragment();
		Bundle arguments = new Bundle();
		arguments.putParcelable("AlertDialogBuilder", dialogBuilder);
		fragment.setArguments(arguments);
		return fragment;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// The presenter is captured only when the host implements PresenterProvider; onDismiss
		// depends on it being set.
		if (context instanceof PresenterProvider) {
			presenter = (PresenterProvider) context;
		}
	}

	@Override
	public void show(FragmentManager manager, String tag) throws FragmentStateLossException {
		// Refuses to show after the manager has saved state and throws a checked exception
		// instead, so DialogPresenter can queue the request rather than lose it.
		if (manager.isStateSaved()) {
			throw new FragmentStateLossException(tag);
		}
		super.show(manager, tag);
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
		DialogBuilder dialogBuilder = getBuilder();
		Preconditions.requireNonNull(presenter).getPresenter2()
				.handleResult(new DialogResult(
						dialogBuilder.getTag(),
						selectedButton,
						dialogBuilder.getArguments()));
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		return getBuilder().createDialog(Preconditions.requireNonNull(getContext()), this::onButtonSelected);
	}

	private void onButtonSelected(DialogResult.DialogButton button) {
		selectedButton = button;
		dismissAllowingStateLoss();
	}

	private DialogBuilder getBuilder() {
		DialogBuilder builder = Preconditions.requireNonNull(getArguments()).getParcelable("AlertDialogBuilder");
		if (builder == null) {
			throw new NullPointerException("AlertDialog is NULL");
		}
		return builder;
	}

	@Override
	public void onDestroyView() {
		// For retained instances the dismiss message is cleared, so tearing down the view on
		// recreation does not run onDismiss and report a result nobody chose.
		if (getDialog() != null && getRetainInstance())
			getDialog().setDismissMessage(null);
		super.onDestroyView();
	}
}
