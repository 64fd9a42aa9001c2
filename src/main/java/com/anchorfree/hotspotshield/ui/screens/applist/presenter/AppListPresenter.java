/*
 * Loads the installed apps for the app-list screen and saves per-app selection changes, running
 * repository work on the IO scheduler and delivering results on the main scheduler. loadApps first
 * syncs installed apps, then streams the stored items to the view, while updateAppSelection writes
 * one item's flag. Every subscription goes through addDisposable, and detachView posts a
 * MarkerStub on the event bus before handing off to the base class.
 */
package com.anchorfree.hotspotshield.ui.screens.applist.presenter;

import com.anchorfree.hotspotshield.common.AppSchedulers;
import com.anchorfree.hotspotshield.common.log.Log2;
import com.anchorfree.hotspotshield.common.mvp.BasePresenter;
import com.anchorfree.hotspotshield.di.EventBus;
import com.anchorfree.hotspotshield.stub.marker.MarkerStub;
import com.anchorfree.hotspotshield.repository.db.applist.AppListRepository;
import com.anchorfree.hotspotshield.ui.screens.applist.view.AppListView;
import com.anchorfree.hotspotshield.ui.screens.applist.view.item.AppListItem;

import java.util.List;

import javax.inject.Inject;

public class AppListPresenter extends BasePresenter<AppListView> {

	private static final String LOG_TAG = "AppListPresenter";

	private final AppListRepository repository;

	private final AppSchedulers schedulers;

	private final EventBus settings;

	@Inject
	AppListPresenter(AppListRepository repository, AppSchedulers schedulers, EventBus eventBus) {
		this.repository = repository;
		this.schedulers = schedulers;
		this.settings = eventBus;
	}

	/**
	 * Does nothing when no view is attached; otherwise it shows the spinner, and
	 * observeInstalledItems is only subscribed once syncInstalledApps has completed.
	 */
	public void loadApps() {
		AppListView view = getView();

		if (view != null) {
			view.showLoading();
			addDisposable(
				repository.syncInstalledApps()
					.andThen(repository.observeInstalledItems())
					.subscribeOn(schedulers.getIoScheduler())
					.observeOn(schedulers.getMainScheduler())
					.subscribe(
						this::onAppsLoaded,
						this::onError
					));
		}
	}

	private void onAppsLoaded(List<AppListItem> items) throws Exception {
		AppListView view = getView();

		if (view != null) {
			view.showApps(items);
			view.showContent();
		}
	}

	private void onError(Throwable throwable) throws Exception {
		Log2.warning(LOG_TAG, throwable.getMessage(), throwable);
		AppListView view = getView();

		// showContent runs before showError because showContent makes the grid visible and
		// showError then hides it again, leaving only the error view and no spinner.
		if (view != null) {
			view.showContent();
			view.showError();
		}
	}

	public void updateAppSelection(AppListItem item) {
		addDisposable(
			repository.setAppSelected(item.getAppPackage(), item.isSelected())
				.subscribeOn(schedulers.getIoScheduler())
				.observeOn(schedulers.getMainScheduler())
				.subscribe(AppListPresenter::logSuccess)
		);
	}

	private static void logSuccess() throws Exception {
		Log2.debug(LOG_TAG, "success");
	}

	@Override
	public void detachView(boolean retainInstance) {
		Log2.ignore(LOG_TAG);
		settings.post(new MarkerStub());
		super.detachView(retainInstance);
	}
}
