/*
 * Serves a config string for a package by trying, in order: configs merged from the injected
 * sources, a still-valid cached copy keyed by package and current network name, a per-package API
 * request shared by concurrent callers, the newest cache entry whose name starts with the package
 * name, and finally the fallback config. API results are written to the persistent cache, which
 * then drops entries older than a day, and each success or failed attempt is sent to the event
 * tracker. getDomains parses the same kinds of sources into Domains and takes the first that has
 * both domain lists filled.
 */
package com.anchorfree.hotspotshield.repository.vpnconfig;

import android.annotation.SuppressLint;

import com.anchorfree.eliteapi.EliteApi;
import com.anchorfree.eliteapi.data.UserStatus;
import com.anchorfree.eliteapi.urlbuilder.Domains;
import com.anchorfree.eliteapi.urlbuilder.DomainsParser;
import com.anchorfree.hotspotshield.common.AppSchedulers;
import com.anchorfree.hotspotshield.common.NetworkStateMonitor;
import com.anchorfree.hotspotshield.common.log.Log2;
import com.anchorfree.hotspotshield.repository.UserAccountRepository;
import com.anchorfree.hotspotshield.repository.vpnconfig.hydraconfig.HydraConfigTrackingDataExtractor;
import com.anchorfree.hotspotshield.tracking.Tracker2;
import com.anchorfree.hotspotshield.tracking.events.SdReportEvent;
import com.anchorfree.hydrasdk.network.probe.ProbeResult;
import com.anchorfree.hydrasdk.network.probe.ProbeSet;

import dagger.Lazy;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.MaybeTransformer;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class BackendConfigRepository {

    /**
     * Used as the validity window for cached configs whose JSON carries no validTill.
     */
    static final long ONE_HOUR_MILLIS = TimeUnit.HOURS.toMillis(1);
    /**
     * Cache entries last modified more than this long ago are removed after each store.
     */
    static final long ONE_DAY_MILLIS = TimeUnit.DAYS.toMillis(1);

    private final UserAccountRepository userRepository;
    private final PersistentCache configCache;
    private final DomainsParser urlBuilder;
    private final Single<String> fallbackConfig;
    private final Maybe<String> mergedConfigs;
    private final NetworkStateMonitor deviceIdProvider;
    private final HydraConfigTrackingDataExtractor hydraConfigStorage;
    private final Tracker2 eventTracker;
    private final ProbeSet networkProbe;

    private final Lazy<EliteApi> eliteApiLazy;
    /**
     * One in-flight API request per package name; only read and written inside the synchronized
     * getOrCreateRequest and removeRequest.
     */
    private final Map<String, Single<String>> apiRequests = new HashMap<>();
    private final AppSchedulers scheduler;

    public BackendConfigRepository(Lazy<EliteApi> eliteApiLazy,
                                   UserAccountRepository userRepository,
                                   PersistentCache configCache,
                                   DomainsParser urlBuilder,
                                   Single<String> fallbackConfig,
                                   List<ConfigSource> sources,
                                   ProbeSet networkProbe,
                                   NetworkStateMonitor deviceIdProvider,
                                   HydraConfigTrackingDataExtractor hydraConfigStorage,
                                   Tracker2 eventTracker,
                                   AppSchedulers scheduler) {
        this.eliteApiLazy = eliteApiLazy;
        this.userRepository = userRepository;
        this.configCache = configCache;
        this.urlBuilder = urlBuilder;
        this.fallbackConfig = fallbackConfig;
        this.mergedConfigs = buildMergedConfigs(sources);
        this.networkProbe = networkProbe;
        this.deviceIdProvider = deviceIdProvider;
        this.hydraConfigStorage = hydraConfigStorage;
        this.eventTracker = eventTracker;
        this.scheduler = scheduler;
    }

    /**
     * Builds the resulting config from the given sources in their given order.
     */
    private static Maybe<String> buildMergedConfigs(List<ConfigSource> sources) {
        // Each source's error is logged and turned into an empty result, the sources are
        // concatenated in list order, and the first emitted config wins. An empty list makes
        // reduce empty, so the result is an empty Maybe. cache() loads the sources at most once
        // and replays the outcome to every later subscriber.
        return Observable.fromIterable(sources)
                .map(ConfigSource::loadConfig)
                .map(source -> source.doOnError(BackendConfigRepository::logMergeError))
                .map(Maybe::onErrorComplete)
                .map(Maybe::toObservable)
                .reduce(Observable::concatWith)
                .map(Observable::firstElement)
                .flatMap(BackendConfigRepository::asSource)
                .cache();
    }

    private static void logMergeError(Throwable throwable) throws Exception {
        Log2.debug("BackendConfigRepository", throwable.getMessage(), throwable);
    }

    /**
     * Lets flatMap unwrap the Maybe<Maybe<String>> produced by map(firstElement) into a single
     * Maybe.
     */
    private static MaybeSource<String> asSource(Maybe<String> source) throws Exception {
        return source;
    }

    public Single<String> getConfig(final String packageName) {
        return loadConfig(packageName, false);
    }

    public Single<String> loadConfig(final String packageName, boolean cacheOnly) {
        // A merged config always takes precedence; per-package loading is only subscribed when the
        // merged result is empty.
        return Maybe.concat(
                mergedConfigs,
                loadConfigSingle(packageName, cacheOnly).toMaybe()
        ).firstOrError();
    }

    public Single<Domains> getDomains() {
        // Each tier is parsed and filtered separately, so an unparsable-domain config in one tier
        // falls through to the next. The middle tier is the newest cache entry of any name. If all
        // three are empty, firstOrError fails with NoSuchElementException.
        return Maybe.concat(
                mergedConfigs.compose(domainsMapper()),
                loadMatchingConfigs(null).compose(domainsMapper()),
                fallbackConfig.toMaybe().compose(domainsMapper())
        ).firstOrError();
    }

    private MaybeTransformer<String, Domains> domainsMapper() {
        return src -> src
                .map(urlBuilder::parse)
                .filter(BackendConfigRepository::hasDomains);
    }

    /**
     * Both the dom and planB lists must be non-empty for a parsed config to count.
     */
    private static boolean hasDomains(Domains domains) throws Exception {
        return !domains.getDom().isEmpty() && !domains.getPlanB().isEmpty();
    }

    @SuppressLint({"RxLeakedSubscription", "CheckResult"})
    Completable prefetch(String packageName) {
        // Serves from a valid cache entry if one exists, otherwise joins or starts the shared API
        // request; errors are swallowed.
        final Completable completable = loadCachedConfig(packageName)
                .switchIfEmpty(getOrCreateRequest(packageName))
                .ignoreElement()
                .onErrorComplete();
        // Starts the work immediately, so callers may ignore the returned Completable; subscribing
        // to it again repeats the cache lookup.
        completable.subscribe();
        return completable;
    }

    private Single<String> loadConfigSingle(final String packageName, boolean cacheOnly) {
        // An empty cache lookup becomes a NoSuchElementException here, which triggers the recovery
        // steps below.
        Single<String> resultSingle = loadCachedConfig(packageName).toSingle();
        if (!cacheOnly) {
            // With cacheOnly set, the API is skipped and a cache miss goes straight to the
            // matching-entry and fallback recovery.
            resultSingle = resultSingle.onErrorResumeNext(getOrCreateRequest(packageName));
        }

        // Any error, from the cache miss or from the API after its retries, falls back to the
        // newest entry for the package regardless of validity or network, and then to
        // fallbackConfig.
        return resultSingle
                .onErrorResumeNext(loadMatchingConfigs(packageName).switchIfEmpty(fallbackConfig)
                        .subscribeOn(scheduler.getIoScheduler()));
    }

    private Maybe<String> loadCachedConfig(String packageName) {
        // Errors from building the key, reading the cache or parsing in isCacheValid are logged
        // and become an empty result, like a miss.
        return Single.fromCallable(() -> loadForDevice(packageName))
                .flatMapMaybe(configCache::get)
                .filter(this::isCacheValid)
                .map(PersistentCache.CacheEntry::getValue)
                .doOnError(BackendConfigRepository::logConfigError)
                .onErrorComplete();
    }

    private String loadForDevice(String packageName) throws Exception {
        // The key's second part is the current network name, so each package gets a separate cache
        // entry per network.
        return joinKey(packageName, deviceIdProvider.getNetworkName());
    }

    private static void logConfigError(Throwable throwable) throws Exception {
        Log2.debug("BackendConfigRepository", throwable.getMessage(), throwable);
    }

    private Maybe<String> loadMatchingConfigs(final String name) {
        // A null name matches every entry. The reduce keeps the entry with the larger
        // lastModified; on a tie the later entry wins.
        return configCache.getAll()
                .filter(entry ->
                        name == null || entry.getName().startsWith(name)
                )
                .reduce((previous, next) ->
                                (previous.getLastModified() > next.getLastModified()) ? previous : next
                )
                .map(PersistentCache.CacheEntry::getValue)
                .doOnError(BackendConfigRepository::logCacheLoadError)
                .onErrorComplete();
    }

    private static void logCacheLoadError(Throwable throwable) throws Exception {
        Log2.debug("BackendConfigRepository", throwable.getMessage(), throwable);
    }

    private boolean isCacheValid(PersistentCache.CacheEntry cacheEntry) throws IOException {
        long validTill = 0;
        Boolean cachedAsEliteUser = null;
        try {
            JSONObject jsonObject = new JSONObject(cacheEntry.getValue());
            // validTill is read as seconds and converted to milliseconds; a missing value stays 0.
            validTill = TimeUnit.SECONDS.toMillis(jsonObject.optLong("validTill", 0));

            JSONObject vars = jsonObject.optJSONObject("vars");
            // If vars.elite is present but not a boolean, getBoolean throws; validTill keeps its
            // parsed value and the elite check is skipped.
            if (vars != null && vars.has("elite")) {
                cachedAsEliteUser = vars.getBoolean("elite");
            }
        } catch (JSONException e) {
            Log2.debug("BackendConfigRepository", "Error by parsing parameters from SD", e);
        }

        // Without validTill the entry lives one hour from lastModified; for example, lastModified
        // 1,000,000 ms gives validity until 4,600,000 ms.
        long currentValidTill = (validTill == 0) ? cacheEntry.getLastModified() + ONE_HOUR_MILLIS : validTill;

        // With no cached user status the user counts as non-elite, so a config cached with elite
        // true is then rejected.
        boolean currentlyElite = false;
        UserStatus userStatus = userRepository.getCachedUserStatus();
        if (userStatus != null) {
            currentlyElite = userStatus.isElite();
        }
        return currentValidTill > System.currentTimeMillis() &&
                (cachedAsEliteUser == null || cachedAsEliteUser == currentlyElite);
    }

    /**
     * For example, package "com.app" on network "home" yields "com.app_home".
     */
    String joinKey(String packageName, String deviceId) {
        return packageName + "_" + deviceId;
    }

    private synchronized Single<String> getOrCreateRequest(final String packageName) {
        Log2.debug("BackendConfigRepository", "getApiRequestSingle");
        // Callers arriving while a request is in flight receive the same cached Single, so only
        // one API call runs per package.
        Single<String> apiRequestSingle = apiRequests.get(packageName);
        if (apiRequestSingle == null) {
            apiRequestSingle = createApiRequest(packageName);
            apiRequests.put(packageName, apiRequestSingle);
        }
        return apiRequestSingle;
    }

    // Requests the config from the API; a loaded config is stored in the cache,
    // a failure is logged and reported with the network probe results.
    private Single<String> createApiRequest(String packageName) {
        // The failure report runs on the io scheduler, since it blocks for up to a minute
        // on network probes.
        return Single.fromCallable(eliteApiLazy::get)
                .flatMap(api -> api.getSdConfig(packageName, null))
                .doOnError(error -> Log2.error("BackendConfigRepository",
                        "Can not load config from server; " + error.getMessage())
                )
                .doOnError(error -> scheduler.getIoScheduler().scheduleDirect(() -> {
                    reportNetworkFailure(error);
                }))

                .doOnSuccess(config -> saveConfig(packageName, config))
                .retry(2L)
                .toObservable()
                .doOnTerminate(() -> removeRequest(packageName))
                .cache()
                .firstOrError();
    }


    private synchronized void removeRequest(String packageName) {
        apiRequests.remove(packageName);
    }

    private void saveConfig(String packageName, String config) throws Exception {
        // The config is stored before the tracking ID is extracted, so a config that fails
        // extraction is still cached.
        storeConfig(config, packageName, deviceIdProvider.getNetworkName());
        final String ucrSdID = hydraConfigStorage.extract(config).getUcrSdId();
        eventTracker.trackEvent(SdReportEvent.create(ucrSdID));
    }

    private void reportNetworkFailure(Throwable throwable) {
        // Waits at most one minute; if the probes are interrupted or have not finished by then,
        // the event carries no probe description.
        bolts.Task<List<ProbeResult>> probe = networkProbe.runProbes();
        try {
            probe.waitForCompletion(1L, TimeUnit.MINUTES);
        } catch (InterruptedException e) {
            Log2.debug("BackendConfigRepository", "Network probe was interrupted", e);
        }
        SdReportEvent event = SdReportEvent.fromThrowable(throwable,
                probe.isCompleted() ? ProbeSet.describe(probe.getResult()) : null);
        eventTracker.trackEvent(event);
    }

    private void storeConfig(String body, String packageName, String deviceId) {
        // Every store triggers pruning of entries last modified more than a day before now.
        configCache.put(joinKey(packageName, deviceId), body);
        refreshStaleConfigs();
    }

    @SuppressLint({"RxLeakedSubscription", "CheckResult"})
    private void refreshStaleConfigs() {
        // The threshold is fixed once, before the asynchronous scan; removal runs on the io
        // scheduler, and nothing keeps a handle on it.
        final long configLiveThreshold = System.currentTimeMillis() - ONE_DAY_MILLIS;
        configCache.getAll()
                .filter(e -> e.getLastModified() < configLiveThreshold)
                .subscribeOn(scheduler.getIoScheduler())
                .subscribe(e -> configCache.remove(e.getName()));
    }
}
