/*
 * Runs a license-code redemption for the redeem screen: it shows progress, calls the API off the
 * main thread, then on the main thread either saves the returned user status and closes the view
 * or shows the error. Each step checks for an attached view, and without one shows nothing.
 */
package com.anchorfree.hotspotshield.ui.screens.redeem.presenter;

import com.anchorfree.eliteapi.EliteApi;
import com.anchorfree.hotspotshield.common.AppSchedulers;
import com.anchorfree.hotspotshield.common.log.Log2;
import com.anchorfree.hotspotshield.common.mvp.BasePresenter;
import com.anchorfree.eliteapi.data.UserStatus;
import com.anchorfree.hotspotshield.repository.UserAccountRepository;
import com.anchorfree.hotspotshield.ui.screens.redeem.view.RedeemView;

import dagger.Lazy;

import io.reactivex.Single;
import io.reactivex.SingleSource;

import javax.inject.Inject;

public class RedeemPresenter extends BasePresenter<RedeemView> {

	private final Lazy<EliteApi> eliteApiLazy;
	private final UserAccountRepository userRepository;
	private final AppSchedulers schedulers;

	@Inject
	public RedeemPresenter(Lazy<EliteApi> eliteApi,
						   UserAccountRepository userRepository, AppSchedulers schedulers) {

		this.eliteApiLazy = eliteApi;
		this.userRepository = userRepository;
		this.schedulers = schedulers;
	}

	public void redeem(String license) {
		RedeemView view = getView();
		if (view == null) {
			return;
		}
		view.showProgress();

		// fromCallable defers the Lazy lookup to subscription time, so obtaining the API and
		// sending the request both run on the IO scheduler; an exception from either reaches
		// onRedeemError.
		addDisposable(Single.fromCallable(eliteApiLazy::get)
				.flatMap(eliteApi -> requestRedemption(license, eliteApi))

				.subscribeOn(schedulers.getIoScheduler())
				.observeOn(schedulers.getMainScheduler())
				.subscribe(this::onRedeemSuccess, this::onRedeemError));
	}

	private static SingleSource<UserStatus> requestRedemption(String license, EliteApi eliteApi) throws Exception {
		return eliteApi.redeemCode(license);
	}

	private void onRedeemSuccess(UserStatus userStatus) {
		// Saved before the view check, so the redeemed status is kept even if the screen was
		// closed meanwhile.
		userRepository.saveUserStatus(userStatus);

		RedeemView view = getView();
		if (view == null) {
			return;
		}
		view.hideProgress();
		view.showSuccess();
		view.close();
	}

	private void onRedeemError(Throwable error) {
		Log2.warning("RedeemPresenter", error.getMessage());

		RedeemView view = getView();
		if (view == null) {
			return;
		}
		view.hideProgress();
		view.showError(error.getLocalizedMessage());
	}
}
