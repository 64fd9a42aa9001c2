/*
 * Supplies the subscription plans the app offers. It turns the product list from ConfigRepository2
 * into SubscriptionPlan objects, prices the seven-day-trial plans through a Play Store inventory
 * query, and also picks a default plan and a time-limited re-engagement offer. initPlans builds
 * one shared, replayed stream when the repository is constructed; each product list yields two
 * plan lists, one at once and one after the Play Store lookup. The refresh and finish
 * PublishSubjects are replaced for each product list, so refreshPlans can re-run the lookup and a
 * newer product list can end the older one. Plans priced by the Play Store are kept in cachedPlans
 * so later lookups reuse them, and the re-engagement window is kept as two timestamps in
 * AppPreferences.
 */
package com.anchorfree.hotspotshield.billing;

import android.annotation.SuppressLint;

import com.adjust.sdk.AdjustAttribution;
import com.anchorfree.eliteapi.data.Product;
import com.anchorfree.eliteapi.data.SubscriptionPeriod;
import com.anchorfree.hotspotshield.BuildFlags;
import com.anchorfree.hotspotshield.common.AppSchedulers;
import com.anchorfree.hotspotshield.common.log.Log2;
import com.anchorfree.hotspotshield.repository.AppPreferences;
import com.anchorfree.hotspotshield.repository.ConfigRepository2;
import com.anchorfree.hotspotshield.repository.RemoteConfigRepository;
import com.anchorfree.hotspotshield.tracking.AdjustTracker;

import hssb.android.free.app.R;

import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.solovyev.android.checkout.Inventory;
import org.solovyev.android.checkout.Sku;

public class SubscriptionPlanRepository {

    /**
     * Chosen once from the build flag; loadUserPlans keeps only products whose screens list
     * contains this exact string.
     */
    static final String experimentGroup = BuildFlags.bugsnagEnabled ? "main" : "and-428-group-a";

    /**
     * Fixed USD amounts for the hard-coded plans, each stored as the name's suffix scaled by one
     * million, e.g. 12_99 becomes 12_990_000.
     */
    private static final Price price12_99 = new Price(12_990_000L, "USD");
    private static final Price price19_99 = new Price(19_990_000L, "USD");
    private static final Price price6_99 = new Price(6_990_000L, "USD");
    private static final Price price9_99 = new Price(9_990_000L, "USD");
    private static final Price price15_99 = new Price(15_990_000L, "USD");
    private static final Price price29_99 = new Price(29_990_000L, "USD");
    private static final Price price71_99 = new Price(71_990_000L, "USD");
    private static final Price price79_99 = new Price(79_990_000L, "USD");

    private static final Price price62_99 = new Price(62_990_000L, "USD");
    private static final Price price49_99 = new Price(49_990_000L, "USD");
    private static final Price price34_99 = new Price(34_990_000L, "USD");
    private static final Price price99_99 = new Price(99_990_000L, "USD");
    private static final Price price31_99 = new Price(31_990_000L, "USD");
    private static final Price price24_99 = new Price(24_990_000L, "USD");

    /**
     * Hard-coded plans, each used as a default, a campaign choice, an offer or an id match; their
     * prices stay as given unless a Play Store lookup replaces the plan.
     */
    private static final SubscriptionPlan monthlyTrialPlan12_99 = new SubscriptionPlan(
            "hssa.month.1299.sub.ft7d",
            "7-Day",
            price12_99,
            1,
            SubscriptionPeriod.MONTH,
            7,
            SubscriptionPeriod.DAY,
            6
    );

    private static final SubscriptionPlan yearlyTrialPlan71_99 = new SubscriptionPlan(
            "hssa.year.7199.sub.ft7d",
            "7-Day",
            price71_99,
            1,
            SubscriptionPeriod.YEAR,
            7,
            SubscriptionPeriod.DAY,
            6
    );

    private static final SubscriptionPlan yearlyTrialPlan99_99 = new SubscriptionPlan(
            "hssa.year.9999.sub.7days",
            "7-Day",
            price99_99,
            1,
            SubscriptionPeriod.YEAR,
            7,
            SubscriptionPeriod.DAY,
            6
    );

    private static final SubscriptionPlan yearlyTrialPlan79_99 = new SubscriptionPlan(
            "hssa.year.7999.sub.7days",
            "7-Day",
            price79_99,
            1,
            SubscriptionPeriod.YEAR,
            7,
            SubscriptionPeriod.DAY,
            6
    );

    private static final SubscriptionPlan yearlyTrialPlan49_99 = new SubscriptionPlan(
            "hssa.year.4999.sub.7days",
            "7-Day",
            price49_99,
            1,
            SubscriptionPeriod.YEAR,
            7,
            SubscriptionPeriod.DAY,
            6
    );

    private static final SubscriptionPlan yearlyTrialPlan34_99 = new SubscriptionPlan(
            "hssa.year.3499.sub.7days",
            "7-Day",
            price34_99,
            1,
            SubscriptionPeriod.YEAR,
            7,
            SubscriptionPeriod.DAY,
            6
    );

    private static final SubscriptionPlan monthlyTrialPlan19_99 = new SubscriptionPlan(
            "hssa.month.1999.sub.ft7d",
            "7-Day",
            price19_99,
            1,
            SubscriptionPeriod.MONTH,
            7,
            SubscriptionPeriod.DAY,
            6
    );

    private static final SubscriptionPlan quarterlyTrialPlan29_99 = new SubscriptionPlan(
            "hssa.3months.2999.sub.ft7d",
            "7-Day",
            price29_99,
            3,
            SubscriptionPeriod.MONTH,
            7,
            SubscriptionPeriod.DAY,
            6
    );


    private static final SubscriptionPlan monthlyTrialPlan15_99 = new SubscriptionPlan(
            "hssa.month.1599.sub.ft7d",
            "7-Day",
            price15_99,
            1,
            SubscriptionPeriod.MONTH,
            7,
            SubscriptionPeriod.DAY,
            6
    );

    private static final SubscriptionPlan monthlyTrialPlan9_99 = new SubscriptionPlan(
            "hssa.month.999.sub.ft7d",
            "7-Day",
            price9_99,
            1,
            SubscriptionPeriod.MONTH,
            7,
            SubscriptionPeriod.DAY,
            6
    );

    private static final SubscriptionPlan monthlyTrialPlan6_99 = new SubscriptionPlan(
            "hssa.month.699.sub.ft7d",
            "7-Day",
            price6_99,
            1,
            SubscriptionPeriod.MONTH,
            7,
            SubscriptionPeriod.DAY,
            6
    );

    private static final SubscriptionPlan monthlyTrialPlanBp9_99 = new SubscriptionPlan(
            "hssbp.month.999.sub.ft7days",
            "7-Day",
            price9_99,
            1,
            SubscriptionPeriod.MONTH,
            7,
            SubscriptionPeriod.DAY,
            6
    );

    /**
     * The four one-year plans are returned only by getPlanForOfferVariant, and
     * getDiscountStringRes maps their ids to discount strings.
     */
    private static final SubscriptionPlan yearlyPlan62_99 = new SubscriptionPlan(
            "hssa.year.6299.sub",
            "1 year",
            price62_99,
            1,
            SubscriptionPeriod.YEAR,
            7,
            SubscriptionPeriod.DAY,
            6
    );

    private static final SubscriptionPlan yearlyPlan48_99 = new SubscriptionPlan(
            "hssa.year.4899.sub",
            "1 year",
            price99_99,
            1,
            SubscriptionPeriod.YEAR,
            7,
            SubscriptionPeriod.DAY,
            6
    );

    private static final SubscriptionPlan yearlyPlanBp31_99 = new SubscriptionPlan(
            "hssbp.year.3199.sub",
            "1 year",
            price31_99,
            1,
            SubscriptionPeriod.YEAR,
            7,
            SubscriptionPeriod.DAY,
            6
    );

    private static final SubscriptionPlan yearlyPlanBp24_99 = new SubscriptionPlan(
            "hssbp.year.2499.sub",
            "1 year",
            price24_99,
            1,
            SubscriptionPeriod.YEAR,
            7,
            SubscriptionPeriod.DAY,
            6
    );

    /**
     * findPlanById searches only these eleven trial plans, so a stored id of any other plan (the
     * one-year offers or the 9_99 default for the other build) finds nothing.
     */
    private static final SubscriptionPlan[] allPlans = new SubscriptionPlan[]{
            monthlyTrialPlan6_99,
            monthlyTrialPlan9_99,
            monthlyTrialPlan12_99,
            monthlyTrialPlan15_99,
            monthlyTrialPlan19_99,
            quarterlyTrialPlan29_99,
            yearlyTrialPlan34_99,
            yearlyTrialPlan49_99,
            yearlyTrialPlan71_99,
            yearlyTrialPlan79_99,
            yearlyTrialPlan99_99
    };

    /**
     * Seven days, 604,800,000 ms, the length of the re-engagement window counted by
     * getRemainingTrialMillis.
     */
    private static final long trialDurationMillis = TimeUnit.DAYS.toMillis(7);
    /**
     * Play-Store-priced plans keyed by id; written by mapPurchasesToPlans and read by
     * resolveCachedPlan, both while holding this map's monitor, because lookups finish on the IO
     * scheduler.
     */
    private final Map<String, SubscriptionPlan> cachedPlans = new HashMap<>();

    private final ConfigRepository2 configRepository;
    private final ProductsLoader billingClient;
    private final AdjustTracker attributionTracker;
    private final RemoteConfigRepository remoteConfig;
    private final AppPreferences trialStorage;
    private final AppSchedulers schedulers;
    /**
     * Built once in the constructor and returned to every caller of getPlans, so all callers share
     * one upstream subscription.
     */
    private final Single<List<SubscriptionPlan>> plansObservable;

    /**
     * Emitting on this re-runs the current Play Store lookup; null until the first product list
     * reaches watchPlans.
     */
    private PublishSubject<Object> refreshSignal;
    /**
     * Completing this ends the merge stream built for the product list that created it.
     */
    private PublishSubject<Object> previousRefreshSignal;

    public SubscriptionPlanRepository(
            ConfigRepository2 configRepository,
            ProductsLoader billingClient,
            AdjustTracker attributionTracker,
            RemoteConfigRepository remoteConfig,
            AppPreferences trialStorage,
            AppSchedulers schedulers
    ) {
        this.configRepository = configRepository;
        this.billingClient = billingClient;
        this.attributionTracker = attributionTracker;
        this.remoteConfig = remoteConfig;
        this.trialStorage = trialStorage;
        this.schedulers = schedulers;
        // Must run after the fields are set, because initPlans calls configRepository at once and
        // its lambdas use the other fields.
        this.plansObservable = initPlans();
    }

    /**
     * Maps a plan type to the vendor ids that getPlansForType accepts; any type other than 0, 1 or
     * 2 gives an empty list, so that type matches no plan.
     */
    static List<Integer> getPlanTypeIds(int planType) {
        switch (planType) {
            case 0:
                return Collections.singletonList(6);
            case 1:
                return Collections.singletonList(19);
            case 2:
                return Arrays.asList(14, 23);
        }
        return Collections.emptyList();
    }

    public void refreshPlans() {
        // Subscribing fires signalRefresh through doOnSubscribe, which re-runs the Play Store
        // lookup for trial plans that are not priced yet.
        subscribeAndLog(getPlans());
    }

    public Single<List<SubscriptionPlan>> getPlans() {
        // Each subscriber gets the latest list held by the replay, or waits for the first one; the
        // shared upstream connects on the first subscription.
        return plansObservable;
    }

    /**
     * Returns null when the experiment has no value, when the variant is neither "a" nor "b", or
     * when the re-engagement window is over.
     */
    public SubscriptionPlan getExclusivePremiumOffer() {
        String offerVariant = remoteConfig.getExperimentString("ex-premium-offer");
        if (offerVariant == null) {
            return null;
        }
        SubscriptionPlan plan = getPlanForOfferVariant(offerVariant);
        if (plan == null) {
            return null;
        }
        // Called only after a plan is found, so the window is started only for users who have a
        // matching variant.
        if (getRemainingTrialMillis() <= 0) {
            return null;
        }
        return plan;
    }

    /**
     * Only the four one-year offer ids are mapped; any other plan throws IllegalArgumentException.
     */
    public int getDiscountStringRes(SubscriptionPlan subscriptionPlan) {
        switch (subscriptionPlan.getId()) {
            case "hssa.year.6299.sub":
            case "hssbp.year.3199.sub":
                return R.string.re_engagement_discount_10_percent;
            case "hssa.year.4899.sub":
            case "hssbp.year.2499.sub":
                return R.string.re_engagement_discount_30_percent;
            default:
                throw new IllegalArgumentException("Unknown subscriptionPlan:" + subscriptionPlan);
        }
    }

    /**
     * Each build flag has its own pair of offers for variants "a" and "b"; other variants give
     * null.
     */
    private SubscriptionPlan getPlanForOfferVariant(String offerVariant) {
        if (BuildFlags.bugsnagEnabled) {
            switch (offerVariant) {
                case "a":
                    return yearlyPlan48_99;
                case "b":
                    return yearlyPlan62_99;
                default:
                    return null;
            }
        } else {
            switch (offerVariant) {
                case "a":
                    return yearlyPlanBp24_99;
                case "b":
                    return yearlyPlanBp31_99;
                default:
                    return null;
            }
        }
    }

    /**
     * Gives the milliseconds left in the re-engagement window; the value goes negative once more
     * than seven days have passed, which is why callers test for <= 0.
     */
    public long getRemainingTrialMillis() {
        long currentTimestamp = System.currentTimeMillis();
        long timestamp = trialStorage.getReEngagementStartTime();
        // A stored value of 0 means the window has not started, so the first call starts it now
        // and returns the full 604,800,000.
        if (timestamp == 0) {
            timestamp = currentTimestamp;
            trialStorage.setReEngagementStartTime(timestamp);
        }

        long lastCheckTimestamp = trialStorage.getReEngagementLastCheckTimestamp();
        // The last-check time only moves forward, so it holds the latest clock reading seen.
        if (currentTimestamp > lastCheckTimestamp) {
            lastCheckTimestamp = currentTimestamp;
            trialStorage.setReEngagementLastCheckTimestamp(lastCheckTimestamp);
        }

        // If the clock now reads earlier than the last check, move the start time back by the same amount.
        long millisPassedWhileAppInactive = Math.max(lastCheckTimestamp - currentTimestamp, 0);
        // Example: start 2,000,000, last check 5,000,000, now 4,000,000 gives a 1,000,000 shift,
        // start 1,000,000 and elapsed 3,000,000, the same as before the clock moved.
        if (millisPassedWhileAppInactive > 0) {
            timestamp -= millisPassedWhileAppInactive;
            trialStorage.setReEngagementStartTime(timestamp);
            trialStorage.setReEngagementLastCheckTimestamp(currentTimestamp);
        }

        // Elapsed time since the possibly shifted start, taken from the seven-day length.
        long trialPassedTimeMillis = currentTimestamp - timestamp;
        return trialDurationMillis - trialPassedTimeMillis;
    }

    /**
     * Prices one plan through a single Play Store lookup with no refresh or finish signals.
     */
    public Single<SubscriptionPlan> loadSinglePlan(SubscriptionPlan subscriptionPlan) {
        return loadPlans(subscriptionPlan).map(SubscriptionPlanRepository::firstPlan);
    }

    /**
     * If the lookup returns nothing and the plan had no Play Store price, the list is empty and
     * get(0) throws, so the Single fails.
     */
    private static SubscriptionPlan firstPlan(List<SubscriptionPlan> plans) throws Exception {
        return plans.get(0);
    }

    /**
     * Passing null signals makes mergePlanStreams do one lookup, with no repeat and no takeUntil.
     */
    private Single<List<SubscriptionPlan>> loadPlans(SubscriptionPlan... subscriptionPlan) {
        return mergePlanStreams(Observable.fromArray(subscriptionPlan), null, null).toList();
    }

    /**
     * Collects each distinct payment-method value across the loaded plans and drops the -1 value.
     */
    public Single<List<Integer>> getAvailablePlanTypes() {
        return getPlans()
                .flatMapObservable(Observable::fromIterable)
                .map(SubscriptionPlan::getPaymentMethod)
                .distinct()
                .filter(SubscriptionPlanRepository::isValidPlanType)
                .toList();
    }

    private static boolean isValidPlanType(Integer integer) throws Exception {
        return integer != -1;
    }

    /**
     * Keeps the plans whose vendor id is in the list from getPlanTypeIds; an unknown type gives an
     * empty list.
     */
    public Single<List<SubscriptionPlan>> getPlansForType(int type) {
        final List<Integer> typeIds = getPlanTypeIds(type);
        return getPlans()
                .flatMapObservable(Observable::fromIterable)
                .filter(subscriptionPlan -> isPlanInTypes(typeIds, subscriptionPlan))
                .toList();
    }

    private static boolean isPlanInTypes(List<Integer> typeIds, SubscriptionPlan subscriptionPlan) throws Exception {
        return typeIds.contains(subscriptionPlan.getVendorId());
    }

    public Single<String> getDefaultPlanId() {
        return getDefaultPlan().map(SubscriptionPlan::getId);
    }

    /**
     * Without the build flag the default is fixed and needs no attribution lookup.
     */
    public Single<SubscriptionPlan> getDefaultPlan() {
        if (BuildFlags.bugsnagEnabled) {
            return getAdjustDefaultPlan();
        } else {
            return Single.just(monthlyTrialPlanBp9_99);
        }
    }

    private Single<SubscriptionPlan> getAdjustDefaultPlan() {
        if (BuildFlags.bugsnagEnabled) {
            // A stored plan id wins; otherwise the first attribution picks the plan. The
            // two-second timeout covers both steps, and any error or timeout falls back to the
            // 71_99 yearly trial.
            return getStoredPlanMaybe()
                    .switchIfEmpty(getAdjustAttributionPlan())
                    .timeout(2L, TimeUnit.SECONDS, schedulers.getIoScheduler())
                    .doOnError(SubscriptionPlanRepository::logAttributionTimeout)
                    .onErrorReturnItem(yearlyTrialPlan71_99);
        } else {
            return Single.just(yearlyTrialPlan71_99);
        }
    }

    private static void logAttributionTimeout(Throwable throwable) throws Exception {
        Log2.info("SubscriptionPlanRepository", "Unable to get adjust attribution in 2 seconds", throwable);
    }

    /**
     * firstOrError takes only the first attribution the tracker emits and fails if the stream ends
     * empty.
     */
    private Single<SubscriptionPlan> getAdjustAttributionPlan() {
        return attributionTracker
                .attributionStream()
                .firstOrError()
                .map(SubscriptionPlanRepository::getCampaignName)
                .map(this::getPlanForCampaign);
    }

    /**
     * A missing campaign becomes "unknown", which matches no marker and so selects the 71_99
     * yearly trial.
     */
    private static String getCampaignName(AdjustAttribution adjustAttribution) throws Exception {
        return adjustAttribution.campaign != null
                ? adjustAttribution.campaign
                : "unknown";
    }

    /**
     * fromCallable reads the preference at subscription time, not when this Maybe is built.
     */
    private Maybe<SubscriptionPlan> getStoredPlanMaybe() {
        return Single
                .fromCallable(this::getStoredOmegaValue)
                .flatMapMaybe(SubscriptionPlanRepository::findPlanById);
    }

    private String getStoredOmegaValue() throws Exception {
        return trialStorage.getString("omega", "");
    }

    /**
     * Linear search of allPlans by exact id; an id not listed there gives an empty Maybe, so
     * attribution is used.
     */
    private static Maybe<SubscriptionPlan> findPlanById(String planId) throws Exception {
        for (SubscriptionPlan plan : allPlans) {
            if (planId.equals(plan.getId())) {
                return Maybe.just(plan);
            }
        }
        return Maybe.empty();
    }

    /**
     * Substring markers are tested in this order and the first match wins; e.g. a campaign
     * containing "S49year" gets the 49_99 yearly trial, and one with no marker gets 71_99.
     */
    private SubscriptionPlan getPlanForCampaign(String campaignName) {
        if (campaignName.contains("S19month")) {
            return monthlyTrialPlan19_99;
        } else if (campaignName.contains("S15month")) {
            return monthlyTrialPlan15_99;
        } else if (campaignName.contains("S9month")) {
            return monthlyTrialPlan9_99;
        } else if (campaignName.contains("S6month")) {
            return monthlyTrialPlan6_99;
        } else if (campaignName.contains("S99year")) {
            return yearlyTrialPlan99_99;
        } else if (campaignName.contains("S79year")) {
            return yearlyTrialPlan79_99;
        } else if (campaignName.contains("S49year")) {
            return yearlyTrialPlan49_99;
        } else if (campaignName.contains("S34year")) {
            return yearlyTrialPlan34_99;
        } else {
            return yearlyTrialPlan71_99;
        }
    }

    /**
     * Filters the default plan by comparing its payment method with the given number; no match
     * gives an empty Maybe.
     */
    public Maybe<SubscriptionPlan> getPlanByMonths(int months) {
        return getDefaultPlan()
                .filter(plan -> hasMonths(months, plan));
    }

    private static boolean hasMonths(int months, SubscriptionPlan plan) throws Exception {
        return plan.getPaymentMethod() == months;
    }

    /**
     * Each product list is turned into plans in order, then watchPlans expands it into two lists.
     * replay(1) with autoConnect shares one upstream and keeps the latest list for later
     * subscribers, firstOrError hands each subscriber one list, and doOnSubscribe sends a refresh
     * each time.
     */
    private Single<List<SubscriptionPlan>> initPlans() {
        return configRepository.getAvailableSubscriptions()
                .concatMapSingle(this::loadUserPlans)
                .flatMap(this::watchPlans)
                .doOnNext(SubscriptionPlanRepository::logListLoaded)
                .replay(1)
                .autoConnect()
                .firstOrError()
                .doOnSubscribe(this::signalRefresh);
    }

    /**
     * Keeps paid products of the current experiment group and converts each one with
     * SubscriptionPlan.fromProduct.
     */
    private SingleSource<List<SubscriptionPlan>> loadUserPlans(List<Product> products) throws Exception {
        return Observable.fromIterable(products)
                .filter(SubscriptionPlanRepository::isPaidSubscription)
                .filter(this::isInSubscriptionGroup)
                .map(SubscriptionPlan::fromProduct)
                .toList();
    }

    /**
     * Drops lifetime products and opt-in trials; a null opt-in flag counts as not a trial.
     */
    private static boolean isPaidSubscription(Product product) throws Exception {
        return product.getDurationUnit() != SubscriptionPeriod.LIFETIME &&
                !(product.getIsOptinTrial() != null && product.getIsOptinTrial());
    }

    private static void logListLoaded(List<SubscriptionPlan> subscriptionPlans) throws Exception {
        Log2.debug("SubscriptionPlanRepository", "Subscriptions list was successfully loaded");
    }

    /**
     * Does nothing before the first product list has created the subject, or after the subject has
     * completed.
     */
    private void signalRefresh(Disposable disposable) throws Exception {
        if (refreshSignal != null) {
            refreshSignal.onNext(true);
        }
    }

    /**
     * Emits the plans twice in the same order, non-trial first: once unchanged, then after the
     * trial plans pass through the Play Store lookup. The second list waits for the merge stream
     * to complete, which happens after the first plan arrives or when a newer product list
     * completes the finish signal.
     */
    private Observable<List<SubscriptionPlan>> watchPlans(List<SubscriptionPlan> plans) {
        final Observable<SubscriptionPlan> sourcePlans = Observable.fromIterable(plans);

        // The new refresh subject is set before the old finish signal is completed, so refreshes
        // go to the newest lookup while the older one is being ended.
        refreshSignal = PublishSubject.create();
        if (previousRefreshSignal != null) {
            previousRefreshSignal.onComplete();
        }
        previousRefreshSignal = PublishSubject.create();

        // fromIterable is cold, so each filtered stream re-reads the same list every time it is
        // subscribed.
        Observable<SubscriptionPlan> nonTrialPlans = sourcePlans
                .filter(this::isNonTrialPlan);

        Observable<SubscriptionPlan> sevenDayTrialPlans = sourcePlans
                .filter(this::hasSevenDayTrial);

        // Only the trial plans go through mergePlanStreams; non-trial plans keep the prices they
        // got from the product list.
        return Observable
                .concat(nonTrialPlans, sevenDayTrialPlans)
                .toList()
                .concatWith((SingleSource<List<SubscriptionPlan>>) Observable
                                .concat(nonTrialPlans, mergePlanStreams(sevenDayTrialPlans, refreshSignal, previousRefreshSignal))
                                .toList()
                )
                .toObservable();
    }

    private boolean isNonTrialPlan(SubscriptionPlan subscriptionPlan) throws Exception {
        return !hasSevenDayTrial(subscriptionPlan);
    }

    /**
     * Errors are dropped by the empty consumer and the Disposable is not kept, so the load cannot
     * be cancelled from here.
     */
    @SuppressLint({"RxLeakedSubscription", "CheckResult"})
    private void subscribeAndLog(Single<List<SubscriptionPlan>> single) {
        single
                .subscribeOn(schedulers.getIoScheduler())
                .subscribe(
                        SubscriptionPlanRepository::logLoadedPlans,
                        Functions.emptyConsumer()
                );
    }

    private static void logLoadedPlans(List<SubscriptionPlan> models) throws Exception {
        Log2.debug("SubscriptionPlanRepository", "Subscriptions list was successfully loaded. " + models);
    }

    // Plans already priced by the Play Store pass through; the others are looked up in the Play Store by id.
    private Observable<SubscriptionPlan> mergePlanStreams(Observable<SubscriptionPlan> sourcePlans, PublishSubject<?> startSignal, PublishSubject<?> finishSignal) {
        Observable<SubscriptionPlan> availablePlans = sourcePlans
                .map(this::resolveCachedPlan)
                .cache();
        // Plans that already carry a Play Store price, directly or from the cache, skip the
        // lookup.
        Observable<SubscriptionPlan> alreadyPurchasedPlans = availablePlans.filter(SubscriptionPlan::isPlayStorePrice);

        // Collects the ids still without a Play Store price into a single list for one inventory
        // request.
        Observable<List<String>> notOwnedIdsStream = availablePlans
                .filter(SubscriptionPlanRepository::isNotOwned)
                .map(SubscriptionPlan::getId)
                .toList()
                .toObservable();

        // Each refresh emission re-subscribes the id list and repeats the lookup; once the start
        // signal completes, no more repeats happen and the stream can complete.
        if (startSignal != null) {
            notOwnedIdsStream = notOwnedIdsStream.repeatWhen(
                    notifications -> waitForRefresh(startSignal, notifications));
        }

        // Each sku is matched by id to the plan from the unresolved source list, so the loaded
        // plan is built from the original.
        Observable<SubscriptionPlan> merged = Observable.merge(
                notOwnedIdsStream
                        .flatMapMaybe(this::loadPlansFromPlayStore)
                        .withLatestFrom(sourcePlans.toMap(SubscriptionPlan::getId).toObservable(), this::mapPurchasesToPlans)
                        .flatMap(Observable::fromIterable),
                alreadyPurchasedPlans);

        // The first plan emitted from either branch completes the start signal, so refreshes stop
        // once any plan is priced or passed through.
        if (startSignal != null) {
            merged = merged.doOnNext(subscriptionPlan ->
                    completeSignal(startSignal, subscriptionPlan));
        }

        // Completing the finish signal ends this merge early; watchPlans does that when a newer
        // product list arrives.
        if (finishSignal != null) {
            merged = merged.takeUntil(finishSignal);
        }

        return merged;
    }

    /**
     * Swaps a plan without a Play Store price for the cached, priced version of the same id if
     * there is one; otherwise returns the plan unchanged.
     */
    private SubscriptionPlan resolveCachedPlan(SubscriptionPlan subscriptionPlan) throws Exception {
        if (subscriptionPlan.isPlayStorePrice()) {
            return subscriptionPlan;
        }
        synchronized (cachedPlans) {
            SubscriptionPlan cachedPlan = cachedPlans.get(subscriptionPlan.getId());
            if (cachedPlan != null) {
                return cachedPlan;
            }
            return subscriptionPlan;
        }
    }

    private static boolean isNotOwned(SubscriptionPlan subscriptionPlan) throws Exception {
        return !subscriptionPlan.isPlayStorePrice();
    }

    /**
     * The completion notifications are ignored; only refresh emissions trigger a repeat, and
     * observeOn moves the repeated lookup onto the IO scheduler.
     */
    private ObservableSource<?> waitForRefresh(PublishSubject<?> startSignal, Observable<?> notifications) throws Exception {
        return startSignal.observeOn(schedulers.getIoScheduler());
    }

    /**
     * Only the first call changes anything; completing a PublishSubject that has already completed
     * does nothing.
     */
    private static void completeSignal(PublishSubject<?> signal, SubscriptionPlan subscriptionPlan) throws Exception {
        signal.onComplete();
    }

    /**
     * Output follows the sku order; skus with no plan of the same id are skipped.
     */
    private List<SubscriptionPlan> mapPurchasesToPlans(List<Sku> skus, Map<String, SubscriptionPlan> plansById) {
        List<SubscriptionPlan> loadedPlans = new ArrayList<>(skus.size());
        for (Sku sku : skus) {
            SubscriptionPlan plan = plansById.get(sku.id.code);
            // A plan that withSku rejects with IllegalArgumentException is logged and left out,
            // and nothing is cached for it.
            if (plan != null) {
                try {
                    SubscriptionPlan loadedPlan = plan.withSku(sku);
                    loadedPlans.add(loadedPlan);
                    synchronized (cachedPlans) {
                        cachedPlans.put(loadedPlan.getId(), loadedPlan);
                    }
                } catch (IllegalArgumentException e) {
                    Log2.debug("SubscriptionPlanRepository", "failed to add subscriptionPlan1: " + sku.id, e);
                }
            }
        }
        return loadedPlans;
    }

    /**
     * Matches the whole experiment group string against each entry of the product's screens list.
     */
    private boolean isInSubscriptionGroup(Product product) {
        return product.getScreens().contains(experimentGroup);
    }

    /**
     * Vendor id 6 marks the trial plans here, the same id that plan type 0 maps to in
     * getPlanTypeIds.
     */
    private boolean hasSevenDayTrial(SubscriptionPlan subscriptionPlan) {
        return subscriptionPlan.getVendorId() == 6;
    }

    /**
     * Queries the Play Store inventory for the given ids as subscription SKUs and emits the
     * returned skus.
     */
    private Maybe<List<Sku>> loadPlansFromPlayStore(List<String> ids) {
        // An empty id list skips the billing request and succeeds with no skus, so no plan comes
        // from this branch.
        if (ids.isEmpty()) {
            return Maybe.just(Collections.emptyList());
        }

        Log2.warning("SubscriptionPlanRepository", "loadSubscriptionsFromPlayStore " + ids);

        Inventory.Request request = Inventory.Request.create();
        request.loadSkus("subs", ids);

        // Errors are turned into an empty list or an empty Maybe, so a failed lookup never fails
        // the plan stream; results are delivered on the IO scheduler.
        return billingClient.queryInventory(request)
                .toMaybe()
                .onErrorResumeNext(SubscriptionPlanRepository::handleLoadError)
                .doOnEvent((skus, throwable) -> logLoadError(ids, skus, throwable))
                .doOnSuccess(SubscriptionPlanRepository::logPlayStoreLoaded)
                .observeOn(schedulers.getIoScheduler());
    }

    /**
     * Missing billing support gives an empty list, which still counts as a success; any other
     * error gives an empty Maybe. Both add no plans downstream.
     */
    private static MaybeSource<List<Sku>> handleLoadError(Throwable error) throws Exception {
        if (error instanceof BillingNotSupportedException) {
            Log2.error("SubscriptionPlanRepository", "Unable to load subscriptions list from Play Store; " + error.getMessage());
            return Maybe.just(Collections.emptyList());
        } else {
            Log2.verbose("SubscriptionPlanRepository", "Unable to load subscriptions list from Play Store", error);
            return Maybe.empty();
        }
    }

    private static void logLoadError(List<String> ids, List skus, Throwable throwable) throws Exception {
        Log2.error("SubscriptionPlanRepository", "Unable to load subscriptions list from Play Store" + ids);
    }

    private static void logPlayStoreLoaded(List<Sku> purchases) throws Exception {
        Log2.debug("SubscriptionPlanRepository", "Subscriptions was loaded from Play Store");
    }
}
