/*
 * Redeem screen with a toolbar, a license key field that gets focus and the keyboard on open, a
 * progress view and a redeem button. setupFragment builds the component that createPresenter uses,
 * so it must run first. The redeem button hands a non-empty key to the presenter, which reports
 * progress, error, success and close back through the RedeemView methods here.
 */
package com.anchorfree.hotspotshield.ui.screens.redeem.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.anchorfree.hotspotshield.common.Preconditions;
import com.anchorfree.hotspotshield.common.StringUtils;
import com.anchorfree.hotspotshield.common.log.Log2;
import com.anchorfree.hotspotshield.common.mvp.BaseMvpFragment;
import com.anchorfree.hotspotshield.tracking.events.ButtonClickEvent;
import com.anchorfree.hotspotshield.ui.screens.redeem.di.RedeemComponent;
import com.anchorfree.hotspotshield.ui.screens.redeem.di.RedeemComponentImpl;
import com.anchorfree.hotspotshield.ui.screens.redeem.presenter.RedeemPresenter;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;

import hssb.android.free.app.R;

public class RedeemFragment extends BaseMvpFragment implements RedeemView {

	@BindView(R.id.redeem_toolbar)
	Toolbar toolbar;

	@BindView(R.id.redeem_progress)
	View progress;

	@BindView(R.id.redeem_edit_text_license_key)
	EditText licenseEditText;

	private RedeemComponent component;

	@Override
	protected void setupFragment() {
		component = RedeemComponentImpl.builder()
				.appComponent(getAppComponent())
				.build();
	}

	@Override
	public MvpPresenter createPresenter() {
		return providePresenter();
	}

	/**
	 * Dereferences component, so calling this before setupFragment throws.
	 */
	public RedeemPresenter providePresenter() {
		return component.presenter();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_redeem, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		setupToolbar();
		licenseEditText.requestFocus();
		showKeyboard(licenseEditText);
	}

	private void setupToolbar() {
		Context context = getContext();
		// The text color lookup below needs a context.
		Preconditions.checkNotNull(context);

		toolbar.setNavigationIcon(R.drawable.ic_close_dark_grey_24dp);
		toolbar.setTitle(R.string.screen_account_cta_redeem);
		toolbar.setTitleTextColor(ContextCompat.getColor(context, R.color.text_body));
		toolbar.setNavigationOnClickListener(this::onCloseClicked);
	}

	/**
	 * Tracks the click, then pops the back stack; getFragmentManager is null when the fragment is
	 * not attached, and then only the event is tracked.
	 */
	private void onCloseClicked(View view) {
		getTracker().track(new ButtonClickEvent("btn_close"));
		FragmentManager fragmentManager = getFragmentManager();
		if (fragmentManager != null) {
			fragmentManager.popBackStack();
		}
	}

	/**
	 * With no ids here, the binding class wires this to the redeem_cta button. Only the key's
	 * length is logged. An empty key sets an error on the field and sends no request; otherwise
	 * the presenter made by createPresenter, a RedeemPresenter, performs the redemption.
	 */
	@OnClick
	public void redeemLicense() {
		final String license = licenseEditText.getText().toString();
		ButtonClickEvent trackingEvent = new ButtonClickEvent("btn_redeem_license", "RedeemFragment");
		getTracker().track(trackingEvent);

		Log2.debug("RedeemFragment", "license length = " + license.length());
		if (StringUtils.isEmpty(license)) {
			licenseEditText.setError(getString(R.string.screen_redeem_license_error_empty));
		} else {
			((RedeemPresenter) presenter).redeem(license);
		}
	}

	@Override
	public void showSuccess() {
		Toast.makeText(getContext(), getString(R.string.screen_redeem_license_success), Toast.LENGTH_SHORT).show();
	}

	@Override
	public void showError(String errorMessages) {
		// The message appears as the field's error, in the same place as the empty-key error.
		licenseEditText.setError(errorMessages);
	}

	@Override
	public void showProgress() {
		progress.setVisibility(View.VISIBLE);
	}

	@Override
	public void hideProgress() {
		progress.setVisibility(View.GONE);
	}

	@Override
	public void close() {
		// Unlike the toolbar close, which pops the back stack itself, closing after a success goes
		// through the activity's back handling.
		getMainActivity().onBackPressed();
	}

	@Override
	public String getScreenName() {
		return "RedeemFragment";
	}
}
