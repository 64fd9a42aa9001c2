/*
 * Drives the data consumption screen. It splits a recent time window into contiguous buckets,
 * fills them first with traffic history and then with live deltas, and pushes bar values, labels
 * and a byte total to the view. bindView starts the stats load and, when the carrier country isn't
 * listed, a one-off native ad load for users who are neither elite nor business. changeInterval
 * rebuilds the buckets and replaces the stats subscriptions, and detachView disposes them. An
 * io-thread history load and a main-thread delta stream share one bucket list, so every change to
 * it holds the list's lock.
 */
package com.anchorfree.hotspotshield.ui.screens.usertools.presenter;

import android.content.res.Resources;

import com.anchorfree.eliteapi.data.UserStatus;
import com.anchorfree.hotspotshield.ads.AdModule;
import com.anchorfree.hotspotshield.ads.AdsConfigFactory;
import com.anchorfree.hotspotshield.ads.DaggerAdComponent;
import com.anchorfree.hotspotshield.ads.natives.AdMobAdvancedNativeAd;
import com.anchorfree.hotspotshield.ads.natives.NativeAdWrapper;
import com.anchorfree.hotspotshield.common.AppSchedulers;
import com.anchorfree.hotspotshield.common.location.LocationSource;
import com.anchorfree.hotspotshield.common.mvp.BasePresenter;
import com.anchorfree.hotspotshield.di.AppComponent;
import com.anchorfree.hotspotshield.repository.UserAccountRepository;
import com.anchorfree.hotspotshield.repository.traffic.TrafficStatsRepository;
import com.anchorfree.hotspotshield.repository.traffic.TrafficUsage;
import com.anchorfree.hotspotshield.tools.ToolsNotifications;
import com.anchorfree.hotspotshield.ui.screens.usertools.view.VpnDataConsumptionView;

import hssb.android.free.app.R;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

import com.hannesdorfmann.mosby.mvp.MvpView;

public class VpnDataConsumptionPresenter extends BasePresenter<VpnDataConsumptionView> {

    /**
     * Indexed by Calendar.DAY_OF_WEEK modulo 7; the order must stay Sunday first to line up with
     * buildLabels.
     */
    private static final List<Integer> shortWeekDayNames = Arrays.asList(
            R.string.sunday_short,
            R.string.monday_short,
            R.string.tuesday_short,
            R.string.wednesday_short,
            R.string.thursday_short,
            R.string.friday_short,
            R.string.saturday_short
    );

    /**
     * Supplies both the history since a timestamp and the live per-usage deltas that fill the
     * buckets.
     */
    private final TrafficStatsRepository statsRepository;
    private final UserAccountRepository userStatusRepository;

    private final Resources resources;
    /**
     * Only asked whether the carrier country is listed, which decides whether the ad stream is
     * subscribed at all.
     */
    private final LocationSource locationSource;

    private final AppSchedulers schedulers;

    /**
     * Fields ordered from finest to coarsest; buildBuckets zeroes each one until it reaches the
     * interval's field, so the order decides how far the time is rounded.
     */
    private static final List<Integer> calendarFieldsToReset = Arrays.asList(Calendar.MILLISECOND,
            Calendar.SECOND,
            Calendar.MINUTE,
            Calendar.HOUR_OF_DAY,
            Calendar.DATE,
            Calendar.MONTH,
            Calendar.YEAR);

    /**
     * Holds the current interval's history-load subscription; it is only changed through
     * replaceStatsDisposable, so subscriptions are replaced rather than stacked.
     */
    private Disposable statsDisposable;
    private Disposable adDisposable;

    private final AdMobAdvancedNativeAd adMobNativeAd;
    private final ToolsNotifications toolsNotifications;

    @Inject
    public VpnDataConsumptionPresenter(
            AppComponent appComponent,
            TrafficStatsRepository statsRepository,
            UserAccountRepository userStatusRepository,
            ToolsNotifications toolsNotifications,
            Resources resources,
            LocationSource locationSource,
            AppSchedulers schedulers) {
        this.statsRepository = statsRepository;
        this.userStatusRepository = userStatusRepository;
        this.toolsNotifications = toolsNotifications;
        this.resources = resources;
        this.locationSource = locationSource;
        this.schedulers = schedulers;
        this.adMobNativeAd = createAdMobNativeAd(appComponent);
    }

    /**
     * Builds a separate ad component on top of the app component with the data consumption
     * widget's ads config, and takes its native ad from it once, at construction.
     */
    private AdMobAdvancedNativeAd createAdMobNativeAd(AppComponent appComponent) {
        AdModule adModule = new AdModule(AdsConfigFactory.createDataConsumptionWidgetAction(), false);

        return DaggerAdComponent.builder()
                .hssComponent(appComponent)
                .adModule(adModule)
                .build()
                .adMobAdvancedNativeAd();
    }

    /**
     * Stats load first so the graph appears regardless of the ad path; the ad stream is only
     * subscribed when the carrier country is not listed.
     */
    public void bindView(VpnDataConsumptionView view) {
        // Calls the superclass attachView directly, because calling this class's attachView would
        // loop back into bindView.
        super.attachView(view);
        // Reads the interval the view already has selected, so the first graph matches the control
        // on screen.
        loadStats(view.getSelectedIntervalId());
        if (!locationSource.isCarrierCountryListed()) {
            // firstOrError takes the current status once, the filter drops elite and business
            // users, and the ad request moves to the main scheduler. A status that fails the
            // filter completes without loading any ad.
            addDisposable(
                    userStatusRepository.getUserStatusStream()
                            .firstOrError()
                            .filter(VpnDataConsumptionPresenter::isNotEliteOrBusiness)
                            .observeOn(schedulers.getMainScheduler())
                            .flatMapObservable(this::loadNativeAd)
                            .subscribe(this::showNativeAd)
            );
        }
        // Opening the screen clears any pending data consumption notification.
        toolsNotifications.cancelDataConsumptionNotification();
    }

    /**
     * The throws clause lets this serve as an RxJava Predicate method reference.
     */
    private static boolean isNotEliteOrBusiness(UserStatus status) throws Exception {
        return !(status.isElite() || status.isBusiness());
    }

    /**
     * Takes the status only to fit flatMapObservable; every status that passes the filter loads
     * the same ad.
     */
    private Observable<NativeAdWrapper> loadNativeAd(UserStatus userStatus) throws Exception {
        return adMobNativeAd.loadAd(2);
    }

    /**
     * Both subscriptions are disposed on detach so no callback reaches a view that is gone.
     */
    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        // Passing null disposes the held subscription and clears the field, so a later loadStats
        // has nothing left to dispose.
        replaceStatsDisposable(null);
        replaceAdDisposable(null);
    }

    private void showNativeAd(NativeAdWrapper nativeAdWrapper) {
        // The view may already be gone when the ad arrives; a null view drops the ad instead of
        // showing it.
        VpnDataConsumptionView view = (VpnDataConsumptionView) getView();
        if (view != null) {
            view.addNativeAd(nativeAdWrapper);
        }
    }

    /**
     * Disposes the previous subscription before storing the new one, so switching intervals never
     * leaves two streams writing into different bucket lists.
     */
    private void replaceStatsDisposable(Disposable disposable) {
        if (statsDisposable != null) {
            statsDisposable.dispose();
        }
        statsDisposable = disposable;
    }

    private void replaceAdDisposable(Disposable disposable) {
        if (adDisposable != null) {
            adDisposable.dispose();
        }
        adDisposable = disposable;
    }

    /**
     * Each call builds a fresh bucket list shared by the initial load and the live delta stream;
     * both subscriptions are replaced together.
     */
    private void loadStats(int intervalId) {
        // A fresh list on every call means a late item from a disposed stream can only touch the
        // old list its lambda captured.
        LinkedList<NetworkStatBucket> buckets = createBuckets(intervalId);

        // History is loaded from the start of the oldest bucket; each usage is added on the
        // io scheduler and the graph is drawn once on completion.
        replaceStatsDisposable(statsRepository.loadStatsSince(buckets.getFirst().startTimestamp)
                .doOnNext(usage -> onStatsLoaded(buckets, intervalId, usage))
                .ignoreElements()
                .subscribeOn(schedulers.getIoScheduler())
                .observeOn(schedulers.getMainScheduler())
                .subscribe(() -> refreshBuckets(buckets, intervalId)));

        // Live deltas keep feeding the same buckets and redraw after each one.
        replaceAdDisposable(statsRepository.trafficDeltas()
                .subscribeOn(schedulers.getIoScheduler())
                .observeOn(schedulers.getMainScheduler())
                .subscribe(usage -> addStatAndShow(buckets, intervalId, usage)));
    }

    private void onStatsLoaded(LinkedList<NetworkStatBucket> buckets,
                               int intervalId,
                               TrafficUsage usage) throws Exception {
        // The history runs on the io thread while deltas arrive on the main thread, so every
        // change to the shared list locks it.
        synchronized (buckets) {
            addStatToBuckets(usage, buckets, intervalId);
        }
    }

    /**
     * Runs once the history completes and draws the full graph on the main thread.
     */
    private void refreshBuckets(LinkedList<NetworkStatBucket> buckets, int intervalId) throws Exception {
        showBuckets(buckets, intervalId);
    }

    private void addStatAndShow(LinkedList<NetworkStatBucket> buckets,
                                int intervalId,
                                TrafficUsage usage) throws Exception {
        // Drawing under the same lock stops the io thread from changing the list while showBuckets
        // iterates it.
        synchronized (buckets) {
            addStatToBuckets(usage, buckets, intervalId);
            showBuckets(buckets, intervalId);
        }
    }

    /**
     * If the usage is newer than the last bucket, the window slides forward one bucket at a time,
     * dropping the oldest, so the count stays fixed.
     */
    private void addStatToBuckets(TrafficUsage usage,
                                  LinkedList<NetworkStatBucket> buckets,
                                  int intervalId) {
        // A null result means the usage is at or past the newest bucket's end. An older usage
        // throws from findBucket instead.
        NetworkStatBucket bucket = findBucket(buckets, usage);
        // shift the buckets forward until one of them covers the usage timestamp
        while (bucket == null) {
            // The new bucket starts where the newest one ends, keeping the window contiguous. For
            // example, with 5-minute buckets ending at 14:40, a usage at 14:52 adds 14:40-14:45,
            // 14:45-14:50 and 14:50-14:55, and drops the three oldest.
            bucket = createBucket(intervalId, buckets.getLast().endTimestamp);
            buckets.addLast(bucket);
            buckets.removeFirst();

            // A bucket whose end equals the timestamp is rejected here, matching findBucket's
            // exclusive end.
            if (bucket.startTimestamp > usage.getTimestamp()
                    || bucket.endTimestamp < usage.getTimestamp()) {
                bucket = null;
            }
        }
        // The usage's bytes are summed into a single bucket; a usage is never split across
        // buckets.
        bucket.addBytes(usage.getRxBytes(), usage.getTxBytes());
    }

    /**
     * Total is the sum of rx and tx over all visible buckets; nothing is drawn when no view is
     * attached.
     */
    private void showBuckets(LinkedList<NetworkStatBucket> buckets, int intervalId) {
        VpnDataConsumptionView view = (VpnDataConsumptionView) getView();
        if (view != null) {
            // Labels are rebuilt on every draw, so the weekly labels follow the window as it
            // slides.
            String[] labels = buildLabels(intervalId, buckets);
            List<Long> bytesInBuckets = new ArrayList<>(buckets.size());
            long totalBytes = 0;
            for (NetworkStatBucket bucket : buckets) {
                // Each bar is one bucket's received plus sent bytes, in oldest-first order.
                long bucketBytes = bucket.rxBytes + bucket.txBytes;
                bytesInBuckets.add(bucketBytes);
                totalBytes = totalBytes + bucketBytes;
            }
            view.showTrafficGraph(labels, bytesInBuckets);
            view.showNetworkTraffic(totalBytes);
        }
    }

    /**
     * Buckets are ordered by start time, so a usage older than the first bucket throws instead of
     * returning null, which would otherwise make addStatToBuckets slide forward forever.
     */
    private NetworkStatBucket findBucket(LinkedList<NetworkStatBucket> buckets, TrafficUsage usage) {
        // Scans oldest first and returns the first bucket whose half-open range, start inclusive
        // and end exclusive, holds the timestamp.
        for (NetworkStatBucket bucket : buckets) {
            if (bucket.startTimestamp > usage.getTimestamp()) {
                throw new IllegalArgumentException();
            }

            if (bucket.startTimestamp <= usage.getTimestamp() && bucket.endTimestamp > usage.getTimestamp()) {
                return bucket;
            }
        }
        // Reached when the timestamp is at or past the newest bucket's end, which tells the caller
        // to slide the window.
        return null;
    }

    /**
     * For hourly and daily ranges only the first and last labels are set; the middle entries stay
     * null.
     */
    private String[] buildLabels(int intervalId, LinkedList<NetworkStatBucket> buckets) {
        // The array length comes from getBucketCount, the same count the buckets were built with,
        // so each label lines up with one bar.
        String[] labels = new String[getBucketCount(intervalId)];

        switch (intervalId) {
            case R.id.twenty_four_hours:
                labels[0] = resources.getString(R.string.screen_vpn_data_consumption_twenty_four_hours_ago);
                labels[labels.length - 1] = resources.getString(R.string.screen_vpn_data_consumption_now);
                break;
            case R.id.one_hour:
                labels[0] = resources.getString(R.string.screen_vpn_data_consumption_one_hour_ago);
                labels[labels.length - 1] = resources.getString(R.string.screen_vpn_data_consumption_now);
                break;
            case R.id.one_week:
                Calendar calendarLast = Calendar.getInstance();
                // The newest bucket's start gives the weekday of the last label.
                calendarLast.setTimeInMillis(buckets.getLast().startTimestamp);
                int currentDay = calendarLast.get(Calendar.DAY_OF_WEEK);
                // Labels walk from the newest bucket's weekday; for example, currentDay 1 (Sunday)
                // with i = 6 gives index 0, also Sunday.
                for (int i = labels.length - 1; i >= 0; --i) {
                    // For example, with currentDay 4 (Wednesday), i = 6 gives index 3 (Wednesday)
                    // and i = 0 gives index 4 (Thursday), six days earlier.
                    int day = shortWeekDayNames.get((currentDay + i) % shortWeekDayNames.size());
                    labels[i] = resources.getString(day);
                }
                break;
        }

        return labels;
    }

    /**
     * A bucket spans one interval from the given start, computed with Calendar so day lengths
     * follow the calendar.
     */
    private NetworkStatBucket createBucket(int intervalId, long startTimestamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(startTimestamp);
        Interval interval = getInterval(intervalId);
        calendar.add(interval.calendarField, interval.amount);
        return new NetworkStatBucket(startTimestamp, calendar.getTimeInMillis());
    }

    private LinkedList<NetworkStatBucket> createBuckets(int intervalId) {
        Interval interval = getInterval(intervalId);
        // For one hour this gives twelve 5-minute buckets; for one week it gives seven 1-day
        // buckets.
        return buildBuckets(interval.calendarField, interval.amount, getBucketCount(intervalId));
    }

    /**
     * Maps interval ids to bucket widths: one hour uses 5 minutes, 24 hours uses 2 hours, and one
     * week uses 1 day. Any other id throws, and because loadStats calls this before replacing
     * anything, the previous subscriptions stay in place.
     */
    private Interval getInterval(int intervalId) {
        switch (intervalId) {
            case R.id.one_hour:
                return fiveMinuteInterval;
            case R.id.twenty_four_hours:
                return twoHourInterval;
            case R.id.one_week:
                return oneDayInterval;
            default:
                throw new IllegalArgumentException("Unknown interval:" + intervalId);
        }
    }

    /**
     * Rounds now down to the interval, adds one interval to get the end of the current bucket,
     * then steps back bucketsCount times, prepending, so the list is oldest first and contiguous.
     */
    private LinkedList<NetworkStatBucket> buildBuckets(int calendarField, int amount, int bucketsCount) {
        Calendar calendar = Calendar.getInstance();
        // Calendar.getInstance uses the default time zone, so daily buckets start at local
        // midnight.
        calendar.setTimeInMillis(System.currentTimeMillis());
        // round the current time down to a multiple of the interval
        for (int fieldToReset : calendarFieldsToReset) {
            if (fieldToReset == calendarField) {
                // For example, 14:37 with a 5-minute interval becomes 14:35; with an amount of 1
                // the field is left as is.
                if (amount > 1) {
                    int fieldValue = calendar.get(fieldToReset);
                    fieldValue /= amount;
                    fieldValue *= amount;
                    calendar.set(fieldToReset, fieldValue);
                }
                break;
            } else {
                // Fields finer than the interval's field are zeroed. For a 2-hour interval,
                // milliseconds, seconds and minutes become 0, and the hour is then rounded down to
                // an even number.
                calendar.set(fieldToReset, 0);
            }
        }
        // Adding one interval makes the newest bucket end after now. For example, 14:37 with
        // 2-hour buckets rounds to 14:00, so the newest bucket is 14:00-16:00.
        calendar.add(calendarField, amount);

        long lastTimestamp = calendar.getTimeInMillis();

        LinkedList<NetworkStatBucket> buckets = new LinkedList<>();
        // Each pass steps back one interval and prepends a bucket until bucketsCount are built.
        // With twelve 2-hour buckets ending at 16:00, the oldest starts at 16:00 the previous day.
        while (true) {
            if (buckets.size() >= bucketsCount) {
                break;
            }
            calendar.add(calendarField, -amount);
            long previousTimestamp = calendar.getTimeInMillis();
            buckets.addFirst(new NetworkStatBucket(previousTimestamp, lastTimestamp));
            lastTimestamp = previousTimestamp;
        }

        return buckets;
    }

    /**
     * Read only by getInterval at runtime; as static finals they are already set before any
     * instance exists.
     */
    private static final Interval fiveMinuteInterval = new Interval(Calendar.MINUTE, 5);
    private static final Interval oneDayInterval = new Interval(Calendar.DATE, 1);
    private static final Interval twoHourInterval = new Interval(Calendar.HOUR_OF_DAY, 2);

    /**
     * Rebuilds the buckets for the new interval and replaces the stats subscriptions; the ad is
     * not loaded again.
     */
    public void changeInterval(int intervalId) {
        loadStats(intervalId);
    }

    /**
     * One week shows seven daily buckets; the other ranges show twelve: five minutes times 12 is
     * an hour, two hours times 12 is a day.
     */
    private int getBucketCount(int intervalId) {
        if (intervalId == R.id.one_week) {
            return 7;
        } else {
            return 12;
        }
    }

    /**
     * Routes the generic attach through bindView so stats and ads always start.
     */
    @Override
    public void attachView(VpnDataConsumptionView view) {
        bindView(view);
    }

    /**
     * Equality and hash include the mutable byte counts, so a bucket's hash changes as bytes are
     * added.
     */
    private static final class NetworkStatBucket {

        final long startTimestamp;
        final long endTimestamp;
        /**
         * Running totals that start at 0 and are increased by addBytes; showBuckets sums them per
         * bucket.
         */
        long rxBytes;
        long txBytes;

        NetworkStatBucket(long startTimestamp, long endTimestamp) {
            this.startTimestamp = startTimestamp;
            this.endTimestamp = endTimestamp;
        }

        void addBytes(long rxBytes, long txBytes) {
            this.rxBytes = this.rxBytes + rxBytes;
            this.txBytes = this.txBytes + txBytes;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            NetworkStatBucket that = (NetworkStatBucket) o;

            if (startTimestamp != that.startTimestamp) return false;
            if (endTimestamp != that.endTimestamp) return false;
            if (rxBytes != that.rxBytes) return false;
            return txBytes == that.txBytes;
        }

        @Override
        public int hashCode() {
            int result = (int) (startTimestamp ^ (startTimestamp >>> 32));
            result = 31 * result + (int) (endTimestamp ^ (endTimestamp >>> 32));
            result = 31 * result + (int) (rxBytes ^ (rxBytes >>> 32));
            result = 31 * result + (int) (txBytes ^ (txBytes >>> 32));
            return result;
        }

        @Override
        public String toString() {
            return "NetworkStatBucket{" +
                    "startTimestamp=" + startTimestamp +
                    ", endTimestamp=" + endTimestamp +
                    ", rxBytes=" + rxBytes +
                    ", txBytes=" + txBytes +
                    '}';
        }
    }

    /**
     * A Calendar field and a step count, used with Calendar.add both to round the current time and
     * to step between buckets.
     */
    private static final class Interval {
        private final int calendarField;
        private final int amount;

        Interval(int calendarField, int amount) {
            this.calendarField = calendarField;
            this.amount = amount;
        }
    }
}
