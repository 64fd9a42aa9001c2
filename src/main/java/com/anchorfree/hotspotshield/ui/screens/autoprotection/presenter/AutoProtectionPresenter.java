/*
 * Loads the apps stored as selected and shows them in the auto-protection view, reloading whenever
 * a MarkerStub event is posted on the event bus. attachView starts the bus subscription, and
 * loadSelectedApps does a single load. Both query the repository on the IO scheduler, deliver on
 * the main scheduler, and end in showApps, which gets an empty list on failure. A tapped item with
 * an empty package opens the full app list; otherwise its package is shown as a message.
 */
package com.anchorfree.hotspotshield.ui.screens.autoprotection.presenter;

import com.anchorfree.hotspotshield.stub.marker.MarkerStub;
import com.anchorfree.hotspotshield.common.AppSchedulers;
import com.anchorfree.hotspotshield.common.StringUtils;
import com.anchorfree.hotspotshield.common.log.Log2;
import com.anchorfree.hotspotshield.common.mvp.BasePresenter;
import com.anchorfree.hotspotshield.di.EventBus;
import com.anchorfree.hotspotshield.repository.db.applist.AppListRepository;
import com.anchorfree.hotspotshield.ui.screens.applist.view.item.AppListItem;
import com.anchorfree.hotspotshield.ui.screens.autoprotection.view.AutoProtectionView;
import com.anchorfree.hotspotshield.vpn.VpnController;

import io.reactivex.ObservableSource;
import io.reactivex.Single;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class AutoProtectionPresenter extends BasePresenter<AutoProtectionView> {

	private final VpnController vpnManager;
	private final AppListRepository appListRepository;
	private final EventBus settings;
	private AppSchedulers schedulers;

	@Inject
	AutoProtectionPresenter(
			VpnController vpnManager,
			AppListRepository appListRepository,
			AppSchedulers schedulers,
			EventBus settings) {
        this.vpnManager = vpnManager;
        this.appListRepository = appListRepository;
        this.schedulers = schedulers;
        this.settings = settings;
    }

	@Override
	public void attachView(AutoProtectionView view) {
		super.attachView(view);
		observeVpnState();
	}

	/**
	 * Starts a one-off load of the selected apps and shows loading until it ends.
	 */
	public void loadSelectedApps() {
		// With no view attached, nothing is loaded and no loading state is shown.
		AutoProtectionView view = getView();
		if(view != null) {
			view.showLoading();
			addDisposable(
					getApps()
							.subscribeOn(schedulers.getIoScheduler())
							.observeOn(schedulers.getMainScheduler())
							.subscribe(this::showApps, this::onLoadError)
			);
		}
	}

	private void onLoadError(Throwable e) throws Exception {
		Log2.warning("AutoProtectionPresenter", e.getMessage(), e);
		// An empty list still reaches showApps, so hideLoading runs after a failure too.
		showApps(Collections.emptyList());
	}

	public void onAppSelected(AppListItem item) {
		Log2.verbose("AutoProtectionPresenter", item.toString());
		AutoProtectionView view = getView();
		if (view == null) {
			return;
		}
		if (StringUtils.isEmpty(item.getAppPackage())) {
			view.openAppList();
		} else {
			view.showMessage(item.getAppPackage());
		}
	}

	private void showApps(List<AppListItem> apps) {
		Log2.ignore("AutoProtectionPresenter");
		AutoProtectionView view = getView();
		// The view may be gone by the time results arrive on the main scheduler, and the result is
		// then dropped.
		if (view != null) {
			view.showApps(apps);
			view.hideLoading();
		}
	}

	private Single<List<AppListItem>> getApps() {
		return appListRepository.observeSelectedItems();
	}

	/**
	 * Each posted event starts a fresh repository query through flatMap. After an error the stream
	 * ends, so later events no longer trigger a reload.
	 */
	private void observeVpnState() {
		Log2.ignore("AutoProtectionPresenter");
		// Reload the selected apps every time the event is posted on the bus.
		addDisposable(
				settings.observe(MarkerStub.class)
						.flatMap(this::fetchApps)
						.subscribeOn(schedulers.getIoScheduler())
						.observeOn(schedulers.getMainScheduler())
						.subscribe(this::showApps, this::onObserveError)
		);
	}

	private ObservableSource<List<AppListItem>> fetchApps(MarkerStub e) throws Exception {
		// Turns the one-shot Single into an Observable so it can be flattened into the bus stream.
		// The event itself is not used.
		return getApps().toObservable();
	}

	private void onObserveError(Throwable e) throws Exception {
		Log2.warning("AutoProtectionPresenter", e.getMessage(), e);
		showApps(Collections.emptyList());
	}
}
