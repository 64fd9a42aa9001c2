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

import io.reactivex.aa;
import io.reactivex.b_2;
import io.reactivex.d.c;
import io.reactivex.d.g;
import io.reactivex.d.h;
import io.reactivex.d.l;
import io.reactivex.l_2;
import io.reactivex.n;
import io.reactivex.o;
import io.reactivex.q;
import io.reactivex.w;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Resolves a config string from merged sources, a per-network cache, the API and a fallback, and
 * keeps the cache pruned after each save.
 */
public class BackendConfigRepository {

    static final long ONE_HOUR_MILLIS = TimeUnit.HOURS.toMillis(1);
    static final long ONE_DAY_MILLIS = TimeUnit.DAYS.toMillis(1);

    private final UserAccountRepository userRepository;
    private final PersistentCache configCache;
    private final DomainsParser urlBuilder;
    private final w<String> fallbackConfig;
    private final l_2<String> mergedConfigs;
    private final NetworkStateMonitor deviceIdProvider;
    private final HydraConfigTrackingDataExtractor hydraConfigStorage;
    private final Tracker2 eventTracker;
    private final ProbeSet networkProbe;

    private final Lazy<EliteApi> eliteApiLazy;
    /**
     * One shared request per package name, so concurrent callers reuse the same cached API call
     * instead of each hitting the server.
     */
    private final Map<String, w<String>> apiRequests = new HashMap<>();
    private final AppSchedulers scheduler;

    public BackendConfigRepository(Lazy<EliteApi> eliteApiLazy,
                                   UserAccountRepository userRepository,
                                   PersistentCache configCache,
                                   DomainsParser urlBuilder,
                                   w<String> fallbackConfig,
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
    private static l_2<String> buildMergedConfigs(List<ConfigSource> sources) {
        // Each source's load error is logged and swallowed, so one failing source does not stop
        // the others from being merged.
        return q.a(sources)
                .h(ConfigSource::loadConfig)
                .h(source -> source.a((g<Throwable>) BackendConfigRepository::logMergeError))
                .h(l_2::g)
                .h(l_2::e)
                .a((c<q, q, q>) q::b)
                .d(q::i)
                .a((h<l_2, n>) BackendConfigRepository::asSource)
                .d();
    }

    private static void logMergeError(Throwable throwable) throws Exception {
        Log2.debug("BackendConfigRepository", throwable.getMessage(), throwable);
    }

    private static n asSource(l_2 source) throws Exception {
        return source;
    }

    public w<String> getConfig(final String packageName) {
        return loadConfig(packageName, false);
    }

    public w<String> loadConfig(final String packageName, boolean cacheOnly) {
        // Merged sources win; the per-package chain is only consulted when they yield nothing.
        return l_2.a(
                mergedConfigs,
                loadConfigSingle(packageName, cacheOnly).f()
        ).c();
    }

    public w<Domains> getDomains() {
        // Tried in order: merged sources, then the newest cached config of any package, then the
        // fallback; each candidate must carry both domain lists.
        return l_2.a(
                mergedConfigs.a(domainsMapper()),
                loadMatchingConfigs(null).a(domainsMapper()),
                fallbackConfig.f().a(domainsMapper())
        ).c();
    }

    private o<String, Domains> domainsMapper() {
        return src -> src
                .d((h<String, Domains>) urlBuilder::parse)
                .a((l<Domains>) BackendConfigRepository::hasDomains);
    }

    private static boolean hasDomains(Domains domains) throws Exception {
        // A config missing either the main domain list or the plan B list is rejected, and the
        // next candidate is tried.
        return !domains.getDom().isEmpty() && !domains.getPlanB().isEmpty();
    }

    @SuppressLint({"RxLeakedSubscription", "CheckResult"})
    b_2 prefetch(String packageName) {
        // Succeeds from the cache when a valid entry exists; otherwise it waits for the shared API
        // request. Errors are dropped, so prefetch never fails.
        final b_2 completable = loadCachedConfig(packageName)
                .a(getOrCreateRequest(packageName))
                .d()
                .c();
        // Subscribed here so the fetch starts at once, even if the caller ignores the returned
        // value.
        completable.f();
        return completable;
    }

    /**
     * Order: valid cached entry for this network, then the API unless cacheOnly, then the newest
     * cached entry for this package whatever its age, then the fallback.
     */
    private w<String> loadConfigSingle(final String packageName, boolean cacheOnly) {
        w<String> resultSingle = loadCachedConfig(packageName).f();
        if (!cacheOnly) {
            resultSingle = resultSingle.a(getOrCreateRequest(packageName));
        }

        return resultSingle
                .a(loadMatchingConfigs(packageName).a(fallbackConfig)
                        .b(scheduler.getComputationScheduler()));
    }

    private l_2<String> loadCachedConfig(String packageName) {
        // The key is built lazily so the network name is read at subscription time, not when the
        // chain is assembled.
        return w.b(() -> loadForDevice(packageName))
                .b((h<String, n<PersistentCache.CacheEntry>>) configCache::get)
                .a((l<PersistentCache.CacheEntry>) this::isCacheValid)
                .d(PersistentCache.CacheEntry::getValue)
                .a((g<Throwable>) BackendConfigRepository::logConfigError)
                .g();
    }

    private String loadForDevice(String packageName) throws Exception {
        return joinKey(packageName, deviceIdProvider.getNetworkName());
    }

    private static void logConfigError(Throwable throwable) throws Exception {
        Log2.debug("BackendConfigRepository", throwable.getMessage(), throwable);
    }

    /**
     * A null name matches every entry; otherwise this is a prefix match, so "pkg" also matches
     * keys of "pkg2". On equal timestamps the later entry wins.
     */
    private l_2<String> loadMatchingConfigs(final String name) {
        return configCache.getAll()
                .a((l<PersistentCache.CacheEntry>) entry ->
                        name == null || entry.getName().startsWith(name)
                )
                .a((c<PersistentCache.CacheEntry, PersistentCache.CacheEntry, PersistentCache.CacheEntry>)
                        (previous, next) ->
                                (previous.getLastModified() > next.getLastModified()) ? previous : next
                )
                .d(PersistentCache.CacheEntry::getValue)
                .a((g<Throwable>) BackendConfigRepository::logCacheLoadError)
                .g();
    }

    private static void logCacheLoadError(Throwable throwable) throws Exception {
        Log2.debug("BackendConfigRepository", throwable.getMessage(), throwable);
    }

    /**
     * A JSON parse failure leaves validTill at 0 and the elite flag unknown, so the entry is still
     * judged by age alone.
     */
    private boolean isCacheValid(PersistentCache.CacheEntry cacheEntry) throws IOException {
        long validTill = 0;
        Boolean cachedAsEliteUser = null;
        try {
            JSONObject jsonObject = new JSONObject(cacheEntry.getValue());
            validTill = TimeUnit.SECONDS.toMillis(jsonObject.optLong("validTill", 0));

            JSONObject vars = jsonObject.optJSONObject("vars");
            if (vars != null && vars.has("elite")) {
                cachedAsEliteUser = vars.getBoolean("elite");
            }
        } catch (JSONException e) {
            Log2.debug("BackendConfigRepository", "Error by parsing parameters from SD", e);
        }

        // With no validTill the entry lives one hour from its last write; e.g. a write at 10:00 is
        // valid until 11:00.
        long currentValidTill = (validTill == 0) ? cacheEntry.getLastModified() + ONE_HOUR_MILLIS : validTill;

        boolean currentlyElite = false;
        UserStatus userStatus = userRepository.getCachedUserStatus();
        if (userStatus != null) {
            currentlyElite = userStatus.isElite();
        }
        // An entry saved for an elite user is rejected once the user is no longer elite, and vice
        // versa. Entries without the flag ignore user status.
        return currentValidTill > System.currentTimeMillis() &&
                (cachedAsEliteUser == null || cachedAsEliteUser == currentlyElite);
    }

    /**
     * Keys look like "pkg_network", which is why matching by package name in loadMatchingConfigs
     * uses startsWith.
     */
    String joinKey(String packageName, String deviceId) {
        return packageName + "_" + deviceId;
    }

    /**
     * Synchronized so two callers cannot each create and store a separate request for the same
     * package.
     */
    private synchronized w<String> getOrCreateRequest(final String packageName) {
        Log2.debug("BackendConfigRepository", "getApiRequestSingle");
        w<String> apiRequestSingle = apiRequests.get(packageName);
        if (apiRequestSingle == null) {
            apiRequestSingle = createApiRequest(packageName);
            apiRequests.put(packageName, apiRequestSingle);
        }
        return apiRequestSingle;
    }

    // Requests the config from the API; a loaded config is stored in the cache,
    // a failure is logged and reported with the network probe results.
    private w<String> createApiRequest(String packageName) {
        // The failure report runs on the computation scheduler, since it blocks for up to a minute
        // on network probes.
        return w.b(eliteApiLazy::get)
                .a((h<EliteApi, aa<String>>) api -> api.getSdConfig(packageName, null))
                .c(error -> Log2.error("BackendConfigRepository",
                        "Can not load config from server; " + error.getMessage())
                )
                .c(error -> scheduler.getComputationScheduler().a(() -> {
                    reportNetworkFailure(error);
                }))

                .b(config -> saveConfig(packageName, config))
                .a(2L)
                .g()
                .o()
                .j();
    }


    private void saveConfig(String packageName, String config) throws Exception {
        storeConfig(config, packageName, deviceIdProvider.getNetworkName());
        final String ucrSdID = hydraConfigStorage.extract(config).getUcrSdId();
        eventTracker.trackEvent(SdReportEvent.create(ucrSdID));
    }

    private void reportNetworkFailure(Throwable throwable) {
        com.anchorfree.bolts.h<List<ProbeResult>> probe = networkProbe.runProbes();
        try {
            // Waits up to one minute; if the probes are not finished by then, the event is sent
            // without probe results.
            probe.a(1L, TimeUnit.MINUTES);
        } catch (InterruptedException e) {
            Log2.debug("BackendConfigRepository", "Network probe was interrupted", e);
        }
        SdReportEvent event = SdReportEvent.fromThrowable(throwable,
                probe.b() ? ProbeSet.describe(probe.e()) : null);
        eventTracker.trackEvent(event);
    }

    private void storeConfig(String body, String packageName, String deviceId) {
        configCache.put(joinKey(packageName, deviceId), body);
        // Each save also deletes entries not modified within the last day, including other
        // networks' configs.
        refreshStaleConfigs();
    }

    @SuppressLint({"RxLeakedSubscription", "CheckResult"})
    private void refreshStaleConfigs() {
        final long configLiveThreshold = System.currentTimeMillis() - ONE_DAY_MILLIS;
        configCache.getAll()
                .a((l<PersistentCache.CacheEntry>) e -> e.getLastModified() < configLiveThreshold)
                .b(scheduler.getComputationScheduler())
                .b((g<PersistentCache.CacheEntry>) e -> configCache.remove(e.getName()));
    }
}
