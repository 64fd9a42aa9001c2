/*
 * Drives a battery-optimization screen. On view binding it reads app usage since the last
 * optimization, lists up to 20 installed apps and kills their background processes, then steps the
 * view through them one per second before recording the run. In parallel it streams battery
 * percentage into the view. When the location source reports the carrier country unlisted, it also
 * loads native ads for users who are neither elite nor business. Every view callback rereads
 * getView() and does nothing when no view is attached, and the timestamp saved at the end of a run
 * becomes the start of the next usage window.
 */
package com.anchorfree.hotspotshield.ui.screens.usertools.presenter;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import androidx.annotation.NonNull;
import androidx.annotation.UiThread;

import com.anchorfree.eliteapi.data.UserStatus;
import com.anchorfree.hotspotshield.ads.AdModule;
import com.anchorfree.hotspotshield.ads.AdsConfigFactory;
import com.anchorfree.hotspotshield.ads.DaggerAdComponent;
import com.anchorfree.hotspotshield.ads.natives.AdMobAdvancedNativeAd;
import com.anchorfree.hotspotshield.ads.natives.NativeAdWrapper;
import com.anchorfree.hotspotshield.di.AppComponent;
import com.anchorfree.hotspotshield.common.mvp.BasePresenter;
import com.anchorfree.hotspotshield.common.log.Log2;
import com.anchorfree.hotspotshield.common.PowerMonitor;
import com.anchorfree.hotspotshield.common.Preconditions;
import com.anchorfree.hotspotshield.common.AppSchedulers;
import com.anchorfree.hotspotshield.common.location.LocationSource;
import com.anchorfree.hotspotshield.repository.AppPreferences;
import com.anchorfree.hotspotshield.repository.UserAccountRepository;
import com.anchorfree.hotspotshield.repository.db.applist.AppListRepository;
import com.anchorfree.hotspotshield.tracking.events.UiActionEvent;
import com.anchorfree.hotspotshield.tracking.Tracker2;
import com.anchorfree.hotspotshield.ui.screens.applist.view.item.AppListItem;
import com.anchorfree.hotspotshield.ui.screens.usertools.view.BatteryConsumptionView;
import com.anchorfree.hotspotshield.ui.screens.usertools.view.items.AppItem;
import com.hannesdorfmann.mosby.mvp.MvpView;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class BatteryConsumptionPresenter extends BasePresenter<BatteryConsumptionView> {

    private static final String TAG = "BatteryConsumptionPresenter";

    /**
     * Upper bound passed to take(), applied after uninstalled and unresolvable packages have
     * already been dropped.
     */
    private static final long MAX_APP_TASKS_COUNT = 20L;
    /**
     * Look-back window used when the stored optimization timestamp is zero or negative.
     */
    private static final long MAX_PERIOD = TimeUnit.DAYS.toMillis(7);
    /**
     * Windows shorter than this yield no usage stats, so a rerun within five minutes of the last
     * completed run shows an empty list.
     */
    private static final long MIN_REFRESH_PERIOD = TimeUnit.MINUTES.toMillis(5);
    /**
     * Sentinel returned by toAppItem for packages PackageManager cannot find; isNotEmptyItem
     * removes it by reference, so only this exact instance is filtered.
     */
    private static final AppItem emptyItem = new AppItem("", "", new Uri.Builder().build());

    @NonNull
    private final PowerMonitor statusProvider;
    @NonNull
    private final UsageStatsManager usageStatsManager;
    @NonNull
    private final AppListRepository appListRepository;
    @NonNull
    private final ActivityManager activityManager;
    @NonNull
    private final PackageManager packageManager;
    @NonNull
    private final UserAccountRepository userRepository;
    /**
     * Only its isCarrierCountryListed() result is used here, to decide whether ads are requested.
     */
    @NonNull
    private final LocationSource featureFlags;
    @NonNull
    private final AppSchedulers schedulers;
    @NonNull
    private final AppPreferences preferences;
    @NonNull
    private final Tracker2 tracker;
    /**
     * Built once per presenter by createNativeAd from the battery-widget ad config.
     */
    @NonNull
    private final AdMobAdvancedNativeAd nativeAd;

    @Inject
    public BatteryConsumptionPresenter(@NonNull Context context,
                                       @NonNull AppComponent appComponent,
                                       @NonNull AppListRepository appListRepository,
                                       @NonNull PowerMonitor statusProvider,
                                       @NonNull AppPreferences preferences,
                                       @NonNull UserAccountRepository userRepository,
                                       @NonNull Tracker2 tracker,
                                       @NonNull LocationSource featureFlags,
                                       @NonNull AppSchedulers schedulers) {
        this.appListRepository = appListRepository;
        this.statusProvider = statusProvider;
        this.preferences = preferences;
        this.userRepository = userRepository;
        // Both system-service lookups throw NullPointerException when the service is unavailable,
        // so construction fails rather than leaving a null field.
        this.usageStatsManager = getUsageStatsManager(context);
        this.packageManager = context.getPackageManager();
        this.activityManager = getActivityManager(context);
        this.tracker = tracker;
        this.featureFlags = featureFlags;
        this.schedulers = schedulers;

        this.nativeAd = createNativeAd(appComponent);
    }

    /**
     * Routes every attach through bindView, which itself calls the base attachView; each attach
     * therefore reloads usage stats and resubscribes to the power and ad streams.
     */
    @Override
    public void attachView(BatteryConsumptionView view) {
        bindView(view);
    }

    @NonNull
    private AdMobAdvancedNativeAd createNativeAd(@NonNull AppComponent appComponent) {
        final AdModule adModule =
                new AdModule(AdsConfigFactory.createBatteryWidgetAction(), false);

        return DaggerAdComponent
                .builder()
                .hssComponent(appComponent)
                .adModule(adModule)
                .build()
                .adMobAdvancedNativeAd();
    }

    @NonNull
    private ActivityManager getActivityManager(@NonNull Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null) {
            throw new NullPointerException("ActivityManager is null");
        }
        return activityManager;
    }

    @TargetApi(22)
    @NonNull
    private UsageStatsManager getUsageStatsManager(@NonNull Context context) {
        UsageStatsManager usageStatsManager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        if (usageStatsManager == null) {
            throw new NullPointerException("UsageStatsManager is null");
        }
        return usageStatsManager;
    }

    @SuppressLint("CheckResult")
    public void bindView(BatteryConsumptionView view) {
        // The base attach comes first so that getView() in the callbacks below finds this view.
        super.attachView(view);

        loadUsageStats();

        addDisposable(
                statusProvider
                        .getPowerStateStream()
                        .subscribeOn(schedulers.getIoScheduler())
                        .observeOn(schedulers.getMainScheduler())
                        .subscribe(this::updateProgress)
        );

        // The first user status decides the ad flow: elite or business users end the chain with
        // nothing shown. Otherwise showAdsIfNeeded puts the view into its loading state, and each
        // wrapper from loadAd is handed to showNativeAd.
        if (!featureFlags.isCarrierCountryListed()) {
            addDisposable(
                    userRepository
                            .getUserStatusStream()
                            .firstOrError()
                            .filter(BatteryConsumptionPresenter::isFreeUser)
                            .observeOn(schedulers.getMainScheduler())
                            .doOnSuccess(this::showAdsIfNeeded)
                            .flatMapObservable(this::loadAd)
                            .subscribe(this::showNativeAd)
            );
        }

    }

    private static boolean isFreeUser(UserStatus it) throws Exception {
        return !it.isElite() && !it.isBusiness();
    }

    /**
     * Ignores the status and calls clearDisposables, whose only effect is view.showLoading() on an
     * attached view.
     */
    private void showAdsIfNeeded(UserStatus userStatus) throws Exception {
        clearDisposables();
    }

    private Observable<NativeAdWrapper> loadAd(@NonNull UserStatus it) throws Exception {
        return nativeAd.loadAd(2);
    }

    private void clearDisposables() {
        BatteryConsumptionView view = (BatteryConsumptionView) getView();
        if (view != null) {
            view.showLoading();
        }
    }

    @SuppressLint("CheckResult")
    private void showNativeAd(NativeAdWrapper nativeAd) {
        BatteryConsumptionView view = (BatteryConsumptionView) getView();
        if (view != null) {
            view.addNativeAd(nativeAd);
        }
    }

    @UiThread
    private void updateProgress(@NonNull PowerMonitor.PowerState powerState) {
        BatteryConsumptionView view = (BatteryConsumptionView) getView();
        if (view != null) {
            view.setProgress(powerState.getBatteryPct());
        }
    }

    @UiThread
    @SuppressLint("CheckResult")
    private void loadUsageStats() {

        // Syncs the installed-app list, then collects the installed package names into a set;
        // cache() makes the sync run once, and every later isTrackedPackage call reuses the same
        // set.
        Single<HashSet<String>> installedApps = appListRepository.syncInstalledApps()
                .andThen(appListRepository.observeInstalledItems())
                .flatMapObservable(Observable::fromIterable)
                .map(AppListItem::getAppPackage)
                .toList(HashSet::new)
                .cache();

        // Usage stats arrive oldest-first, are kept only for installed packages, and are resolved
        // to labelled items, dropping unresolvable ones. The first 20 then reach showApps on the
        // main thread, and an empty window still delivers an empty list.
        addDisposable(
                loadRecentStats()
                        .map(BatteryConsumptionPresenter::getPackageKey)
                        .filter(s -> isTrackedPackage(installedApps, s))
                        .map(this::toAppItem)
                        .filter(BatteryConsumptionPresenter::isNotEmptyItem)
                        .take(MAX_APP_TASKS_COUNT)
                        .toList()
                        .subscribeOn(schedulers.getIoScheduler())
                        .observeOn(schedulers.getMainScheduler())
                        .subscribe(this::showApps)
        );
    }

    @NonNull
    private static String getPackageKey(@NonNull UsageStats stats) throws Exception {
        return Preconditions.requireNonNull(stats.getPackageName());
    }

    /**
     * Blocks on the cached set; this runs on the IO scheduler chosen in loadUsageStats, and only
     * the first call waits for the sync.
     */
    private static boolean isTrackedPackage(@NonNull Single<HashSet<String>> installedApps, @NonNull String packageName) throws Exception {
        return installedApps.blockingGet().contains(packageName);
    }

    private static boolean isNotEmptyItem(@NonNull AppItem it) throws Exception {
        return it != emptyItem;
    }

    @UiThread
    private void showApps(@NonNull List<AppItem> items) {
        BatteryConsumptionView view = (BatteryConsumptionView) getView();
        if (view != null) {
            // The list is shown first; one second later refreshApps starts stepping through it
            // while the kills run on the IO scheduler.
            view.showEmptyState();

            trackStart(items, view.getScreenName());
            view.showAppItems(items);
            postDelayed(() -> refreshApps(items));
            // The kills iterate over a copy because refreshApps removes entries from items on the
            // main thread while this runs on the IO scheduler.
            addDisposable(Observable.fromIterable(new ArrayList<>(items))
                    .map(AppItem::getPackageName)
                    .doOnNext(this::killApp)
                    .subscribeOn(schedulers.getIoScheduler())
                    .ignoreElements()
                    .subscribe(BatteryConsumptionPresenter::logAllKilled)
            );
        }
    }

    @UiThread
    @SuppressWarnings({"UnnecessaryLocalVariable", "StatementWithEmptyBody"})
    private void refreshApps(@NonNull List<AppItem> appUsageCpuLoadInfos) {
        // The size is captured before killNextBatch starts removing entries, so every summary
        // keeps the original total.
        final int totalCount = appUsageCpuLoadInfos.size();
        killNextBatch(appUsageCpuLoadInfos, totalCount);
    }

    /**
     * Runs on the IO scheduler once per listed package, asking ActivityManager to kill that
     * package's background processes.
     */
    private void killApp(@NonNull String packageName) throws Exception {
        Log2.debug(TAG, "Kill process:\"" + packageName + "\"");
        activityManager.killBackgroundProcesses(packageName);
    }

    private static void logAllKilled() throws Exception {
        Log2.debug(TAG, "All background process were killed");
    }

    /**
     * Runs the task once on the main scheduler after one second; this delay paces each step of the
     * display sequence.
     */
    private void postDelayed(@NonNull Runnable runnable) {
        schedulers.getMainScheduler().scheduleDirect(runnable, 1000L, TimeUnit.MILLISECONDS);
    }

    private void trackStart(@NonNull List<AppItem> items, @NonNull String screenName) {
        final UiActionEvent event = new UiActionEvent("battery_optimization_start");
        event.setDetail("widgets");
        // Notes carry the app count as JSON, e.g. {"numberOfApps":3}; if building them throws, a
        // warning is logged and the event is still sent without notes.
        try {
            JSONObject notes = new JSONObject();
            notes.put("numberOfApps", items.size());
            event.setNotes(notes.toString());
        } catch (JSONException e) {
            Log2.warning(TAG, "Error by formatting note for battery_optimization_start event", e);
        }
        event.setCategory(screenName);
        tracker.trackEvent(event);
    }

    private void trackCompleted(@NonNull String screenName) {
        final UiActionEvent event = new UiActionEvent("battery_optimization_completed");
        event.setDetail("widgets");
        event.setCategory(screenName);
        tracker.trackEvent(event);
    }

    /**
     * Advances the display by one item per call: the head becomes the finished item, and the next
     * one is replaced at the head by its highlighted copy. The call repeats one second later via
     * scheduleNextBatch until nothing is left, then calls scheduleRefresh. For example, [A,B,C]
     * with total 3 shows A, pair (B,B'), 3/1; then B', (C,C'), 3/2; then C', 3/3; then it ends.
     */
    @UiThread
    private void killNextBatch(@NonNull List<AppItem> queue, int totalCount) {
        AppItem itemA = null;
        AppItem source = null;
        AppItem itemB = null;
        if (!queue.isEmpty()) {
            itemA = queue.remove(0);
        }
        if (!queue.isEmpty()) {
            source = queue.remove(0);
            itemB = source.asHighlighted();
            queue.add(0, itemB);
        }

        // With no view attached, the chain stops here without scheduling another step or calling
        // scheduleRefresh.
        if (itemA != null || source != null) {
            final BatteryConsumptionView view = (BatteryConsumptionView) getView();

            if (view != null) {
                if (itemA != null) {
                    view.showAppItem(itemA);
                }

                if (source != null) {
                    view.showAppItemPair(source, itemB);
                }

                // Done count is the total minus what remains, so the highlighted item still queued
                // counts as pending.
                view.showSummary(totalCount, totalCount - queue.size());
                final List<AppItem> finalQueue = queue;
                postDelayed(() -> scheduleNextBatch(finalQueue, totalCount));
            }
        } else {
            scheduleRefresh();
        }
    }

    @UiThread
    private void scheduleNextBatch(@NonNull List<AppItem> queue, int totalCount) {
        killNextBatch(queue, totalCount);
    }

    @UiThread
    @SuppressLint("CheckResult")
    private void scheduleRefresh() {
        final BatteryConsumptionView view = (BatteryConsumptionView) getView();

        if (view != null) {
            // Completion is tracked and the timestamp stored only while a view is attached; that
            // time starts the next usage window.
            trackCompleted(view.getScreenName());
            preferences.setLastBatteryOptimizationTimestamp(System.currentTimeMillis());
            // For elite users only, the first status triggers onEliteChecked three seconds later
            // on the main scheduler; for other users no further view call follows.
            addDisposable(
                    userRepository.getUserStatusStream()
                            .firstOrError()
                            .filter(UserStatus::isElite)
                            .delay(3L, TimeUnit.SECONDS, schedulers.getMainScheduler())
                            .subscribeOn(schedulers.getIoScheduler())
                            .subscribe(this::onEliteChecked)
            );
        }
    }

    /**
     * Ignores the status and calls showCompleted, which invokes showError() on an attached view.
     */
    @UiThread
    private void onEliteChecked(UserStatus it) throws Exception {
        showCompleted();
    }

    @UiThread
    private void showCompleted() {
        BatteryConsumptionView view = (BatteryConsumptionView) getView();
        if (view != null) {
            view.showError();
        }
    }

    @UiThread
    @SuppressLint("CheckResult")
    @NonNull
    private Observable<UsageStats> loadRecentStats() {

        // With a stored timestamp of zero, start is now minus seven days. A timestamp three
        // minutes old gives a 180000 ms period, below the 300000 ms minimum, so the result is
        // empty. A future timestamp gives a negative period and is also empty.
        final long endTime = System.currentTimeMillis();
        final long startTime;

        final long lastOptimization = preferences.getLastBatteryOptimizationTimestamp();
        if (lastOptimization <= 0L) {
            startTime = endTime - MAX_PERIOD;
        } else {
            startTime = lastOptimization;
        }

        final long period = endTime - startTime;

        if (period < MIN_REFRESH_PERIOD) {
            return Observable.empty();
        } else {
            // The query runs on the subscribing thread. Entries used inside the window are kept
            // and sorted by ascending last use, so the least recently used apps come first and
            // survive take(20).
            return Single
                    .fromCallable(() -> queryUsage(startTime, endTime))
                    .map(Map::values)
                    .flatMapObservable(Observable::fromIterable)
                    .filter(it -> isRecentlyUsed(startTime, it))
                    .sorted(BatteryConsumptionPresenter::compareLastUsed);
        }
    }

    @NonNull
    private Map<String, UsageStats> queryUsage(long startTime, long endTime) throws Exception {
        return usageStatsManager.queryAndAggregateUsageStats(startTime, endTime);
    }

    /**
     * Drops entries last used before the window start or with no foreground time in the aggregate.
     */
    private static boolean isRecentlyUsed(long startTime, @NonNull UsageStats it) throws Exception {
        return it.getLastTimeUsed() >= startTime && it.getTotalTimeInForeground() > 0L;
    }

    /**
     * Three-way comparison of last-use times; for example, 100 against 200 gives -1, placing the
     * earlier use first.
     */
    private static int compareLastUsed(@NonNull UsageStats a, @NonNull UsageStats b) {
        final long lastTimeUsedA = a.getLastTimeUsed();
        final long lastTimeUsedB = b.getLastTimeUsed();

        if (lastTimeUsedA < lastTimeUsedB) {
            return -1;
        } else if (lastTimeUsedA == lastTimeUsedB) {
            return 0;
        } else {
            return 1;
        }
    }

    @NonNull
    private AppItem toAppItem(@NonNull String packageName) {
        // The label comes from PackageManager, and the URI uses the content scheme, a fixed
        // authority and the package name as path.
        try {
            ApplicationInfo ai = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            Uri.Builder builder = new Uri.Builder();
            builder.scheme(ContentResolver.SCHEME_CONTENT)
                    .authority("hssb.android.free.app.appicon")
                    .path(packageName);
            return new AppItem(
                    packageManager.getApplicationLabel(ai).toString(),
                    packageName,
                    builder.build()
            );
        } catch (PackageManager.NameNotFoundException e) {
            // A package PackageManager cannot find yields the sentinel, which is filtered out
            // downstream.
            Log2.warning(TAG, "Unable to find package: " + packageName, e);
            return emptyItem;
        }
    }

}
