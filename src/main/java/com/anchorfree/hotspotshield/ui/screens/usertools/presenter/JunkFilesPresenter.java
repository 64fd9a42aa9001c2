/*
 * Drives the junk-file screen. Attaching may load native ads for users who are neither elite nor
 * business, and always dismisses the junk-files notification. analyzeJunkFiles starts one
 * interactor scan per category, and onJunkGroupProcessed folds each result into junkItems,
 * junkGroups and totalStats until no other item is still analysing. After that, the selection
 * state of junkItems decides what computeSelectedTotals sums and what startCleaning hands to the
 * interactor. Scan state is reset only by detachView, so a second scan needs a detach first;
 * analytics events mark scan start, completion with a JSON report, interruption and cleaning.
 */
package com.anchorfree.hotspotshield.ui.screens.usertools.presenter;

import android.annotation.SuppressLint;

import com.anchorfree.eliteapi.data.UserStatus;
import com.anchorfree.hotspotshield.ads.AdModule;
import com.anchorfree.hotspotshield.ads.AdsConfigFactory;
import com.anchorfree.hotspotshield.ads.DaggerAdComponent;
import com.anchorfree.hotspotshield.ads.natives.AdMobAdvancedNativeAd;
import com.anchorfree.hotspotshield.ads.natives.NativeAdWrapper;
import com.anchorfree.hotspotshield.common.AppSchedulers;
import com.anchorfree.hotspotshield.common.location.LocationSource;
import com.anchorfree.hotspotshield.common.log.Log2;
import com.anchorfree.hotspotshield.common.mvp.BasePresenter;
import com.anchorfree.hotspotshield.di.AppComponent;
import com.anchorfree.hotspotshield.repository.CacheRepository;
import com.anchorfree.hotspotshield.repository.UserAccountRepository;
import com.anchorfree.hotspotshield.tools.ToolsNotifications;
import com.anchorfree.hotspotshield.tools.interactor.CleanJunkFileInteractor;
import com.anchorfree.hotspotshield.tools.interactor.JunkEntry;
import com.anchorfree.hotspotshield.tracking.Tracker2;
import com.anchorfree.hotspotshield.tracking.events.UiActionEvent;
import com.anchorfree.hotspotshield.ui.screens.usertools.view.JunkCleanerView;
import com.anchorfree.hotspotshield.ui.screens.usertools.view.items.JunkGroupItem;
import com.hannesdorfmann.mosby.mvp.MvpView;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JunkFilesPresenter extends BasePresenter<JunkCleanerView> {
	private final CleanJunkFileInteractor junkInteractor;
	private final CacheRepository storageRepository;
	private final UserAccountRepository userRepository;
	private final ToolsNotifications notifications;
	private final Tracker2 tracker;
	private final LocationSource userPreferences;
	private final AppSchedulers schedulers;

	/**
	 * One item per category for the view; placeholders are replaced in place as results arrive,
	 * then swapped for ready-to-be-cleaned copies whose selection state drives cleaning.
	 */
	private final List<JunkGroupItem> junkItems = new ArrayList<>();
	/**
	 * Holds successful scan results only, so a failed category leaves no entry and the list can be
	 * shorter than the category count.
	 */
	private final List<JunkEntry> junkGroups = new ArrayList<>();
	private JunkEntry.JunkSize totalStats = new JunkEntry.JunkSize();
	/**
	 * Zero means no scan is running; analyzeJunkFiles uses it as the in-progress guard and as the
	 * base for the elapsed scanning time.
	 */
	private long scanStartTime;
	/**
	 * Percent shown while scanning; being an int, each added share is truncated.
	 */
	private int progress = 0;
    /**
     * Set once a completion or interruption event is sent, so detachView does not also report an
     * interruption for that scan.
     */
    private boolean reportSent = false;

    private final AdMobAdvancedNativeAd adLoader;

    /**
     * Routes the framework attach through attachCleanerView so the ad check and notification
     * dismissal run on every attach.
     */
    @Override
    public void attachView(final JunkCleanerView view) {
        attachCleanerView(view);
    }

    @Inject
    public JunkFilesPresenter(
            final AppComponent appComponent,
            final CleanJunkFileInteractor junkInteractor,
            final CacheRepository storageRepository,
            final UserAccountRepository userRepository,
            final ToolsNotifications notifications,
            final Tracker2 tracker,
            final LocationSource userPreferences,
            final AppSchedulers schedulers) {
        this.junkInteractor = junkInteractor;
        this.storageRepository = storageRepository;
        this.userRepository = userRepository;
        this.notifications = notifications;
        this.tracker = tracker;
        this.userPreferences = userPreferences;
        this.schedulers = schedulers;

        // The ad loader is built once per presenter and reused by every attach.
        adLoader = createNativeAd(appComponent);
    }

    /**
     * Produces a string shaped like
     * {"scanning_time":1200,"junk_files":[{"category":…,"number_of_files":3,"size":2048}]}, with
     * one object per successful entry, in list order.
     */
    private static String buildReport(final long scanningTime, final List<JunkEntry> entries) throws JSONException {
        final JSONObject jsonReport = new JSONObject();
        jsonReport.put("scanning_time", scanningTime);
        final JSONArray junkFiles = new JSONArray();
        for (final JunkEntry entry : entries) {
            final JunkEntry.JunkSize size = entry.getSize();
            final JSONObject category = new JSONObject();
            // Locale.US keeps the lowercased enum name independent of the device locale, for
            // example the dotless i under a Turkish locale.
            category.put("category", entry.getCategory().name().toLowerCase(Locale.US));
            category.put("number_of_files", size.getFileCount());
            category.put("size", size.getTotalSize());
            junkFiles.put(category);
        }
        jsonReport.put("junk_files", junkFiles);
        return jsonReport.toString();
    }

    private AdMobAdvancedNativeAd createNativeAd(final AppComponent appComponent) {
        final AdModule adModule = new AdModule(AdsConfigFactory.createCleanWidgetAction(), false);
        return DaggerAdComponent.builder()
                .hssComponent(appComponent)
                .adModule(adModule)
                .build()
                .adMobAdvancedNativeAd();
    }

    public void attachCleanerView(final JunkCleanerView view) {
		super.attachView(view);
        // Ads are only considered when the carrier country is not listed.
        if (!userPreferences.isCarrierCountryListed()) {
            // Only the first user status is read; an elite or business status completes the chain
            // empty, so neither the view call nor the ad load runs. For the rest, onStatusLoaded
            // runs on the main thread, then every ad the loader emits goes to showAd.
            addDisposable(userRepository.getUserStatusStream()
                    .firstOrError()
                    .filter(status -> !status.isElite() && !status.isBusiness())
                    .observeOn(schedulers.getMainScheduler())
                    .doOnSuccess(this::onStatusLoaded)
                    .flatMapObservable(this::loadNativeAd)
                    .subscribe(this::showAd));
        }
		// Runs on every attach, whether or not the ad chain was started.
		notifications.cancelJunkFilesNotification();
	}

    private void onStatusLoaded(final UserStatus userStatus) throws Exception {
        hideAds();
    }

    private Observable<NativeAdWrapper> loadNativeAd(final UserStatus userStatus) throws Exception {
        // The status only gates whether this runs; the request always passes 2.
        return adLoader.loadAd(2);
    }

    private void hideAds() {
        // The async chain can deliver after detach, hence the null check; the view is asked for
        // showCleanError.
        final JunkCleanerView view = (JunkCleanerView) getView();
        if (view != null) {
            view.showCleanError();
        }
    }

	@Override
	public void detachView(final boolean retainInstance) {
		// Clears every piece of scan state; without zeroing scanStartTime the next
		// analyzeJunkFiles would throw.
		super.detachView(retainInstance);
		scanStartTime = 0;
		junkItems.clear();
		junkGroups.clear();
		totalStats = new JunkEntry.JunkSize();
        // Sends an interruption event only if this presenter has not yet sent a completion or
        // interruption event.
        if (!reportSent) {
            trackScanInterrupted();
        }
	}

    private void showAd(final NativeAdWrapper nativeAdWrapper) {
        final JunkCleanerView view = (JunkCleanerView) getView();
        if (view != null) {
            view.addNativeAd(nativeAdWrapper);
        }
    }

    /**
     * Throws IllegalArgumentException without touching the view when external storage is not
     * writable, otherwise starts analyzeJunkFiles.
     */
    public void clearDisposables() {
        if (!storageRepository.hasWriteAccess()) {
            throw new IllegalArgumentException("Write access to external storage is denied");
        }
		analyzeJunkFiles();
	}

	public void analyzeJunkFiles() {
		JunkCleanerView view = (JunkCleanerView) getView();
		if (view == null) {
		    return;
        }
        // Without write access it only hides progress and returns, unlike clearDisposables, which
        // throws.
        if (!storageRepository.hasWriteAccess()) {
            view.hideProgress();
            return;
		}
		// Rejects a second scan until detachView zeroes scanStartTime.
		if (scanStartTime != 0) {
			throw new IllegalStateException("Analyze of junk files already in progress.");
		}
		scanStartTime = System.currentTimeMillis();
		// Placeholders for all categories are shown before any result arrives; junkItems is not
		// cleared here, which is why the guard above matters.
		for (JunkEntry.JunkCategory junkCategory : JunkEntry.JunkCategory.values()) {
			junkItems.add(new JunkGroupItem(junkCategory));
		}
		view.showJunkGroups(junkItems);
		// Each result is held back a random 500 to 2999 ms and delivered on the main scheduler, so
		// categories finish at staggered times. The callback gets either an entry or a throwable.
		Random r = new Random();
		for (JunkEntry.JunkCategory category : JunkEntry.JunkCategory.values()) {
			addDisposable(junkInteractor
					.scanCategory(category)
					.subscribeOn(schedulers.getIoScheduler())
					.delay(500 + r.nextInt(2500), TimeUnit.MILLISECONDS, schedulers.getMainScheduler())
					.subscribe((junkEntry, throwable) -> onJunkGroupResult(category, junkEntry, throwable))
			);
		}
		trackScanStart();
	}

    private void onJunkGroupResult(final JunkEntry.JunkCategory category, final JunkEntry junkEntry, final Throwable th) throws Exception {
        onJunkGroupProcessed(category, junkEntry, th);
    }

	/**
	 * Runs on the main thread for one category; a result arriving after detach is dropped by the
	 * null-view return.
	 */
	private void onJunkGroupProcessed(JunkEntry.JunkCategory category, JunkEntry junkEntry, @SuppressLint("NonFinalInputParam") Throwable th) {
		final JunkCleanerView view = (JunkCleanerView) getView();
		if (view == null) {
			return;
		}
		JunkGroupItem group;
		// A failed result still replaces its placeholder with a zero-size item so the scan can
		// complete; a null throwable is replaced so the warning always logs one.
		if (junkEntry != null) {
			junkGroups.add(junkEntry);
			group = new JunkGroupItem(category, junkEntry.getSize().getTotalSize(), false);
			totalStats.addAll(junkEntry.getSize());
		} else {
			group = new JunkGroupItem(category, 0, false);
			if (th == null) {
				th = new IllegalArgumentException("onJunkGroupProcessed, error is null");
			}
			Log2.warning("JunkFilesPresenter", "Error by processing category: " + category, th);
		}
		// The scan counts as complete once no item other than this category reports isAnalysing.
		boolean scanCompleted = true;
		for (int i = 0; i < junkItems.size(); i++) {
			JunkGroupItem junkItem = junkItems.get(i);
			if (junkItem.getCategory().equals(category)) {
				junkItems.remove(i);
				junkItems.add(i, group);
			} else if (junkItem.isAnalysing()) {
				scanCompleted = false;
			}
		}
		// Each result adds an equal share of the total category count; with 3 categories each step
		// adds 33.33, which the int compound assignment truncates to 33, 66, 99, while completion
		// emits 100 directly.
		if (junkItems.size() > 0) {
			progress += 100.0 / junkItems.size();
		}
		if (scanCompleted) {
			// The selected size shown below is computed from the items as they stand before they
			// are swapped for these summary copies.
			List<JunkGroupItem> summary = new ArrayList<>(junkItems.size());
			for (JunkGroupItem junkItem : junkItems) {
				summary.add(junkItem.withReadyToBeCleaned());
			}
			long scanTime = (System.currentTimeMillis() - scanStartTime);
			view.showJunkGroupsSummary(summary,
                    scanTime,
                    totalStats.getTotalSize(),
                    totalStats.getFileCount());
			view.emitLifecycle(100);
			view.showTotalSize(totalStats.getTotalSize());
			view.showCleanedSize(computeSelectedTotals().getTotalSize());
			trackScanCompleted(scanTime);
			junkItems.clear();
			junkItems.addAll(summary);
			// When no files were found at all, awaitEliteStatus may switch elite users to the
			// empty state.
			if (totalStats.getFileCount() == 0) {
                awaitEliteStatus();
			}
		} else {
			// While scanning, only the changed group is pushed to the view.
			view.updateJunkGroup(group);
			view.emitLifecycle(progress);
			view.showTotalSize(totalStats.getTotalSize());
		}
	}

    /**
     * Reads the first user status; only an elite status passes, and after a 3 second delay on the
     * main scheduler the view shows its empty state. Other users see no change.
     */
    private void awaitEliteStatus() {
        this.addDisposable(userRepository.getUserStatusStream()
                .firstOrError()
                .filter(UserStatus::isElite)
                .delay(3L, TimeUnit.SECONDS, schedulers.getMainScheduler())
                .subscribeOn(schedulers.getIoScheduler())
                .subscribe(this::onEliteChecked));
    }

    private void onEliteChecked(final UserStatus status) throws Exception {
        showEliteResults();
    }

    private void showEliteResults() {
        final JunkCleanerView view = (JunkCleanerView) getView();
        if (view != null) {
            view.showEmptyState();
        }
    }

	private void trackScanStart() {
		UiActionEvent event = new UiActionEvent("junk_files_scan_start");
		event.setCategory("JunkFilesFragment");
        event.setDetail("widgets");
		tracker.trackEvent(event);
	}

	private void trackScanCompleted(long scanningTime) {
		UiActionEvent event = new UiActionEvent("junk_files_scan_completed");
		event.setDetail("widgets");
		event.setCategory("JunkFilesFragment");
		// A report that fails to serialise is logged, and the event is still sent without notes.
		try {
            event.setNotes(buildReport(scanningTime, junkGroups));
		} catch (JSONException ex) {
			Log2.debug("JunkFilesPresenter", "Error by building scan report", ex);
		}
		tracker.trackEvent(event);
        reportSent = true;
	}

	private void trackScanInterrupted() {
		UiActionEvent event = new UiActionEvent("junk_files_scan_interrupted");
        event.setDetail("widgets");
		event.setCategory("JunkFilesFragment");
		tracker.trackEvent(event);
        reportSent = true;
	}

	private void trackCleanCompleted() {
		UiActionEvent event = new UiActionEvent("junk_files_clean_completed");
        event.setDetail("widgets");
		event.setCategory("JunkFilesFragment");
		tracker.trackEvent(event);
	}

	/**
	 * Sums the sizes of scanned entries whose category is selected; a category with no scan result
	 * contributes nothing.
	 */
	private JunkEntry.JunkSize computeSelectedTotals() {
		JunkEntry.JunkSize totals = new JunkEntry.JunkSize();
		Set<JunkEntry.JunkCategory> presentCategories = getFoundCategories();
		for (JunkEntry junkEntry : junkGroups) {
			if (presentCategories.contains(junkEntry.getCategory())) {
				totals.addAll(junkEntry.getSize());
			}
		}
		return totals;
	}

	/**
	 * Because of the break, only the first item with a given category decides whether that
	 * category is in the set.
	 */
	private Set<JunkEntry.JunkCategory> getFoundCategories() {
		JunkEntry.JunkCategory[] values = JunkEntry.JunkCategory.values();
		Set<JunkEntry.JunkCategory> presentCategories = new HashSet<>(values.length);
		for (JunkEntry.JunkCategory value : values) {
            for (JunkGroupItem junkItem : junkItems){
                if (junkItem.getCategory().equals(value)) {
                    if (junkItem.isSelected()) {
                        presentCategories.add(value);
                    }
                    break;
                }
            }
		}
		return presentCategories;
	}

	/**
	 * Recomputes the cleanable size from the current selection.
	 */
	public void refreshTotalSize() {
		JunkCleanerView view = (JunkCleanerView) getView();
		if (view != null) {
			view.showCleanedSize(computeSelectedTotals().getTotalSize());
		}
	}

	public void startCleaning() {
		JunkCleanerView view = (JunkCleanerView) getView();
		// Does nothing until at least one category has scanned successfully.
		if (view == null || junkGroups.isEmpty()) {
			return;
		}
		view.showCleaning();
		// The selection is read when the chain subscribes. Entries with an empty file list are
		// skipped, each remaining entry is cleaned through cleanJunk, and onCleaningFinished runs
		// on the main thread once every clean completes.
		addDisposable(Single
				.fromCallable(this::collectSelectedGroups)
				.flatMapObservable(Observable::fromIterable)
				.filter(JunkFilesPresenter::hasJunkFiles)
				.flatMapCompletable(junkInteractor::cleanJunk)
				.subscribeOn(schedulers.getIoScheduler())
				.observeOn(schedulers.getMainScheduler())
				.subscribe(this::onCleaningFinished)
		);
	}

	private List<JunkEntry> collectSelectedGroups() throws Exception {
		Set<JunkEntry.JunkCategory> presentCategories = getFoundCategories();
		List<JunkEntry> selectedJunk = new ArrayList<>(presentCategories.size());
		for (JunkEntry junkEntry : junkGroups) {
			if (presentCategories.contains(junkEntry.getCategory())) {
				selectedJunk.add(junkEntry);
			}
		}
		return selectedJunk;
	}

	private static boolean hasJunkFiles(JunkEntry junkEntry) throws Exception {
		return !junkEntry.getFiles().isEmpty();
	}

	private void onCleaningFinished() {
		// The clean event is tracked even when the view is gone; with a view, completion and
		// scanning states are shown and elite users may then get the empty state.
		trackCleanCompleted();
		JunkCleanerView cleanerView = (JunkCleanerView) getView();
		if (cleanerView != null) {
			cleanerView.showCleanComplete();
			cleanerView.showScanning();
            awaitEliteStatus();
		}
	}
}
