/*
 * Loads the remote client configuration once at start and again after connectivity changes, and
 * fans it out as typed streams for experiments, ads, update, GPR, products and other fields. A
 * reload first tries a cached JSON copy no older than one day, then the API. If the API call
 * fails, it tries the token-specific cache entry with a Long.MIN_VALUE age limit and then an
 * encrypted config bundled as a raw resource. All getters derive from one shared stream that
 * replays its latest value, so they see the same load. Successful remote loads are written back to
 * the cache, and every success or fallback posts a tracking event.
 */
package com.anchorfree.hotspotshield.repository;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.ConnectivityManager;

import com.anchorfree.crypto.EncryptedResourceReader;
import com.anchorfree.eliteapi.EliteApi;
import com.anchorfree.eliteapi.data.AdsConfig;
import com.anchorfree.eliteapi.data.AddressFormat;
import com.anchorfree.eliteapi.data.Config;
import com.anchorfree.eliteapi.data.ConfigAndroid;
import com.anchorfree.eliteapi.data.Experiments;
import com.anchorfree.eliteapi.data.GprConfig;
import com.anchorfree.eliteapi.data.Product;
import com.anchorfree.eliteapi.data.RewardAdConfig;
import com.anchorfree.eliteapi.data.UpdateConfig;
import com.anchorfree.eliteapi.exceptions.IOEliteException;
import com.anchorfree.hotspotshield.common.AppSchedulers;
import com.anchorfree.hotspotshield.common.BroadcastObservable;
import com.anchorfree.hotspotshield.common.Preconditions;
import com.anchorfree.hotspotshield.common.StringUtils;
import com.anchorfree.hotspotshield.common.log.Log2;
import com.anchorfree.hotspotshield.di.EventBus;
import com.anchorfree.hotspotshield.repository.vpnconfig.PersistentCache;
import com.anchorfree.hotspotshield.tracking.events.ConfigLoadedEvent;
import com.anchorfree.hydrasdk.network.NetworkTypeSource;
import com.google.gson.Gson;

import dagger.Lazy;

import hssb.android.free.app.R;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleSource;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ConfigRepository2 {
    private static final String TAG = "ConfigRepository";
    /**
     * One day. It is the age limit for regular reloads, and loadCachedConfig also compares against
     * it to decide whether the token-less cache key is tried.
     */
    private static final long CACHE_TTL_MILLIS = TimeUnit.DAYS.toMillis(1);

    /**
     * Shared upstream of every public getter; see the constructor for how it is replayed.
     */
    private final Observable<Config> config;

    private final Context context;
    private final Lazy<EliteApi> eliteApi;
    private final PersistentCache configStore;
    private final Resources resources;
    private final AppSchedulers schedulers;
    private final EventBus tracker;
    /**
     * Cached single, so the bundled resource is decrypted and parsed at most once, and every
     * fallback path reuses that result.
     */
    private final Single<Config> fallbackConfig;
    private final Gson gson;

    public ConfigRepository2(Context context,
                             Lazy<EliteApi> eliteApi,
                             PersistentCache configStore,
                             Resources resources,
                             NetworkTypeSource networkTypeSource,
                             BroadcastObservable broadcastObservable,
                             AppSchedulers schedulers,
                             EventBus tracker,
                             Gson gson) {
        this.context = context;
        this.eliteApi = eliteApi;
        this.resources = resources;
        this.schedulers = schedulers;
        this.tracker = tracker;
        this.configStore = configStore;
        this.gson = gson;

        // Assigned before the config chain is built because reloads that fail remotely resolve to
        // fallbackToCachedConfig, which reads this field.
        fallbackConfig = createFallbackConfig();

        // replay(1).autoConnect() starts loading on the first subscriber and never disconnects, so
        // later subscribers immediately get the latest Config without causing another load.
        // distinctUntilChanged drops a reload that equals the previous config, so
        // cacheClientConfig and downstream getters run only on real changes.
        config = loadOnConnectivityChange(broadcastObservable, networkTypeSource)
                .replay(1)
                .autoConnect()
                .distinctUntilChanged()
                .doOnNext(loaded -> cacheClientConfig(gson, loaded))
                .subscribeOn(schedulers.getIoScheduler());
    }

    /**
     * Only writes the config JSON to the verbose log through logDebug; nothing is stored here.
     */
    private void cacheClientConfig(Gson gson, Config config) throws Exception {
        logDebug("client_config.json", gson.toJson(config));
    }

    /**
     * Takes the experiments section of the android config. If toExperiments fails, the error is
     * replaced by an Experiments built from RemoteConfigDefaults.DEFAULTS, and the stream then
     * completes because onErrorReturn ends it after the substitute value.
     */
    Observable<Experiments> experimentsConfig() {
        Log2.ignore(TAG);
        return parsedConfig()
                .map(ConfigRepository2::toExperiments)
                .onErrorReturn(ConfigRepository2::emptyExperiments)
                .distinctUntilChanged()
                .doOnNext(ConfigRepository2::logExperiments);
    }

    /**
     * A null section goes to Preconditions.requireNonNull; any error it raises is turned into
     * defaults by experimentsConfig.
     */
    private static Experiments toExperiments(ConfigAndroid configAndroid) throws Exception {
        return Preconditions.requireNonNull(configAndroid.getExperiments());
    }

    private static Experiments emptyExperiments(Throwable error) throws Exception {
        return new Experiments(RemoteConfigDefaults.DEFAULTS);
    }

    private static void logExperiments(Experiments experiments) throws Exception {
        Log2.debug(TAG, "experiments config = " + experiments);
    }

    /**
     * Reads straight from the shared Config with no fallback, so an error from the shared stream
     * reaches the subscriber unchanged.
     */
    public Observable<GprConfig> getGprConfig() {
        Log2.ignore(TAG);
        return configSource()
                .map(Config::getGprConfig)
                .distinctUntilChanged()
                .doOnNext(ConfigRepository2::logGprConfig);
    }

    private static void logGprConfig(GprConfig gprConfig) throws Exception {
        Log2.debug(TAG, "gpr config = " + gprConfig);
    }

    /**
     * Unlike the other section getters, a missing ads section falls back to the ads section of the
     * bundled config rather than to an empty object.
     */
    public Observable<AdsConfig> adsConfig() {
        Log2.ignore(TAG);
        return parsedConfig()
                .map(ConfigRepository2::toAdsConfig)
                .onErrorResumeNext(adsConfigSource())
                .distinctUntilChanged()
                .doOnNext(ConfigRepository2::logAdsConfig);
    }

    public Observable<AdsConfig> getConfigStream() {
        return adsConfig();
    }

    private static AdsConfig toAdsConfig(ConfigAndroid configAndroid) throws Exception {
        return Preconditions.requireNonNull(configAndroid.getAdsConfig());
    }

    private static void logAdsConfig(AdsConfig adsConfig) throws Exception {
        Log2.debug(TAG, "ads config = " + adsConfig);
    }

    /**
     * Does not use the shared config. Each subscription resolves the lazy EliteApi and makes its
     * own API call on the IO scheduler.
     */
    public Single<RewardAdConfig> fetchRewardAdConfig() {
        Log2.ignore(TAG);
        return Single.fromCallable(eliteApi::get)
                .flatMap(EliteApi::getAdConfig)
                .doOnSuccess(ConfigRepository2::logRewardAdConfig)
                .subscribeOn(schedulers.getIoScheduler());
    }

    private static void logRewardAdConfig(RewardAdConfig rewardAdConfig) throws Exception {
        Log2.debug(TAG, "reward ad config = " + rewardAdConfig);
    }

    /**
     * A missing update section becomes an UpdateConfig built with no fields set, after which the
     * stream completes.
     */
    public Observable<UpdateConfig> updateConfig() {
        Log2.ignore(TAG);
        return parsedConfig()
                .map(ConfigRepository2::toUpdateConfig)
                .onErrorReturn(ConfigRepository2::emptyUpdateConfig)
                .distinctUntilChanged()
                .doOnNext(ConfigRepository2::logUpdateConfig);
    }

    private static UpdateConfig toUpdateConfig(ConfigAndroid configAndroid) throws Exception {
        return Preconditions.requireNonNull(configAndroid.getUpdateConfig());
    }

    private static UpdateConfig emptyUpdateConfig(Throwable error) throws Exception {
        return UpdateConfig.newBuilder().build();
    }

    private static void logUpdateConfig(UpdateConfig updateConfig) throws Exception {
        Log2.debug(TAG, "update config = " + updateConfig);
    }

    /**
     * Has no distinctUntilChanged, so the product list is emitted again for every distinct Config,
     * even when the list itself is unchanged.
     */
    public Observable<List<Product>> getAvailableSubscriptions() {
        Log2.ignore(TAG);
        return configSource()
                .map(Config::getProducts)
                .doOnNext(this::logProducts);
    }

    private void logProducts(List products) throws Exception {
        Log2.debug(TAG, "products = " + gson.toJson(products));
    }

    /**
     * Emits the support chat URL of each distinct Config.
     */
    public Observable<String> stringConfig() {
        Log2.ignore(TAG);
        return configSource().map(Config::getSupportChatUrl);
    }

    /**
     * Uses only the first Config the shared stream delivers. firstOrError signals an error if the
     * stream completes without emitting.
     */
    public Single<AddressFormat> creditCardAddressFormat() {
        Log2.ignore(TAG);
        return configSource()
                .map(Config::getCreditCardAddressFormat)
                .firstOrError()
                .doOnSuccess(ConfigRepository2::logCreditCardAddressFormat);
    }

    private static void logCreditCardAddressFormat(AddressFormat addressFormat) throws Exception {
        Log2.debug(TAG, "creditCardAddressFormat = " + addressFormat);
    }

    /**
     * If the android section is missing or the shared stream fails, the bundled config's android
     * section is emitted instead, and the stream then completes.
     */
    private Observable<ConfigAndroid> parsedConfig() {
        Log2.ignore(TAG);
        return configSource()
                .map(ConfigRepository2::toParsedConfig)
                .onErrorReturn(this::fallbackParsedConfig);
    }

    private static ConfigAndroid toParsedConfig(Config config) throws Exception {
        return Preconditions.requireNonNull(config.getConfigAndroid());
    }

    private ConfigAndroid fallbackParsedConfig(Throwable error) throws Exception {
        // Blocks the calling thread until the cached fallback single has decrypted and parsed the
        // resource. Only the first call does that work.
        return fallbackConfig.blockingGet().getConfigAndroid();
    }

    /**
     * startWith supplies one marker up front, so the first subscription loads immediately. The
     * first connectivity broadcast is skipped, and later ones count only while a network is
     * available. debounce makes a burst of changes produce one reload, 5 seconds after the last
     * one. switchMapSingle drops an in-flight reload when a newer event arrives.
     */
    private Observable<Config> loadOnConnectivityChange(BroadcastObservable broadcastObservable,
                                                        NetworkTypeSource networkTypeSource) {
        return broadcastObservable.observeAction(ConnectivityManager.CONNECTIVITY_ACTION)
                .skip(1L)
                .map(ConfigRepository2::connectivityEventClass)
                .filter(event -> shouldReload(networkTypeSource, event))
                .debounce(5L, TimeUnit.SECONDS, schedulers.getComputationScheduler())
                .startWith((Class) void.class)
                .switchMapSingle(event -> reloadConfig(event));
    }

    /**
     * Every intent maps to the same marker, so the intent's contents never affect the reload.
     */
    private static Class connectivityEventClass(Intent intent) throws Exception {
        return void.class;
    }

    private boolean shouldReload(NetworkTypeSource networkTypeSource, Class eventClass) throws Exception {
        return isConnected(networkTypeSource);
    }

    /**
     * Cache first with the one-day limit; the API is called only when no usable cached entry is
     * found.
     */
    private SingleSource<Config> reloadConfig(Class eventClass) throws Exception {
        return loadCachedConfig(CACHE_TTL_MILLIS)
                .switchIfEmpty(loadRemoteConfig());
    }

    private boolean isConnected(NetworkTypeSource networkTypeSource) {
        return networkTypeSource.isNetworkAvailable();
    }

    /**
     * The network call runs on the IO scheduler, while onConfigLoaded runs on the single
     * scheduler, so cache writes and tracking never overlap. Failures from the API or from
     * onConfigLoaded switch to fallbackToCachedConfig, so the returned single errors only if that
     * fallback also fails.
     */
    private Single<Config> loadRemoteConfig() {
        return Single.fromCallable(eliteApi::get)
                .flatMap(EliteApi::getConfig)
                .subscribeOn(schedulers.getIoScheduler())
                .observeOn(schedulers.getSingleScheduler())
                .doOnSuccess(this::onConfigLoaded)
                .onErrorResumeNext(this::fallbackToCachedConfig);
    }

    private void onConfigLoaded(Config loaded) throws Exception {
        Log2.debug(TAG, "conf loaded\n" + loaded);
        // The stored copy carries the server value "cached" from withServer, while tracking
        // receives the config as loaded.
        saveCachedConfig(gson.toJson(loaded.withServer("cached")));
        trackConfigLoaded(loaded);
    }

    /**
     * Long.MIN_VALUE differs from CACHE_TTL_MILLIS, so only the token-specific key is looked up
     * here. If it is empty, the bundled config is used. Either way an error event is posted that
     * carries the substitute config. A failure to read the bundled config is logged and passed on.
     */
    private SingleSource<? extends Config> fallbackToCachedConfig(Throwable error) {
        return loadCachedConfig(Long.MIN_VALUE)
                .switchIfEmpty(fallbackConfig)
                .doOnSuccess((fallback) -> logConfigFallback(error, fallback))
                .doOnError(ConfigRepository2::logEmbeddedParseError);
    }

    private void logConfigFallback(Throwable error, Config config) throws Exception {
        trackConfigError(config, error);
    }

    private static void logEmbeddedParseError(Throwable error) throws Exception {
        Log2.verbose(TAG, "Cant parse embedded config", error);
    }

    /**
     * Tries the key for the current token first. Store or JSON parse errors are logged and turned
     * into an empty result, so the caller moves on to its next source instead of failing.
     */
    private Maybe<Config> loadCachedConfig(long maxAge) {
        String oauthToken = eliteApi.get().getToken();
        String keyForOauth = cacheKey(oauthToken);
        Maybe<PersistentCache.CacheEntry> configForOauth = configStore.getIfNotExpired(keyForOauth, maxAge);

        // Within the regular TTL the entry stored without a token is used as well
        Maybe<PersistentCache.CacheEntry> config;
        // Identity check on the age limit: only the regular reload path passes exactly
        // CACHE_TTL_MILLIS.
        if (maxAge == CACHE_TTL_MILLIS) {
            String keyForNoOauth = cacheKey(null);
            Maybe<PersistentCache.CacheEntry> configForNoOauth = configStore.getIfNotExpired(keyForNoOauth, maxAge);
            config = configForOauth.switchIfEmpty(configForNoOauth);
        } else {
            config = configForOauth;
        }

        return config.map(PersistentCache.CacheEntry::getValue)
                .map(this::parseConfig)
                .doOnError(ConfigRepository2::logLoadError)
                .onErrorComplete();
    }

    private Config parseConfig(String json) throws Exception {
        return gson.fromJson(json, Config.class);
    }

    private static void logLoadError(Throwable error) throws Exception {
        Log2.warning(TAG, error.getMessage(), error);
    }

    /**
     * With a token, the same JSON goes under both keys. Without one, only the token-less key is
     * written, and the regular reload path can still read it later.
     */
    private void saveCachedConfig(String json) {
        String oauthToken = eliteApi.get().getToken();
        if (oauthToken != null) {
            configStore.put(cacheKey(oauthToken), json);
        }
        configStore.put(cacheKey(null), json);
    }

    /**
     * A null token gives just the prefix "android_config_v2_". Otherwise the prefix is followed by
     * the md5 of the token, which keeps one cached entry per token.
     */
    String cacheKey(String oauthToken) {
        return "android_config_v2_"
                + (oauthToken != null ? StringUtils.md5(oauthToken) : "");
    }

    private Observable<Config> configSource() {
        Log2.ignore(TAG);
        return config;
    }

    private void trackConfigLoaded(Config config) {
        tracker.post(new ConfigLoadedEvent(config));
    }

    private void trackConfigError(Config config, Throwable error) {
        // IO failures are logged at info level and all others as warnings. Both kinds post the
        // same error event.
        boolean isIoException = error instanceof IOEliteException || error instanceof IOException;
        if (isIoException) {
            Log2.info(TAG, "elite config error", error);
        } else {
            Log2.warning(TAG, "elite config error", error);
        }
        tracker.post(ConfigLoadedEvent.fromError(config, error));
    }

    /**
     * Package-private. The resource is read and parsed lazily on first subscription, and cache()
     * shares that single outcome, success or error, with all later subscribers.
     */
    Single<Config> createFallbackConfig() {
        Log2.ignore(TAG);
        return new EncryptedResourceReader(resources, R.raw.fallback_android_config, "<config-decryption-key>")
                .read()
                .map(this::parseFallbackConfig)
                .cache();
    }

    private Config parseFallbackConfig(String json) throws Exception {
        return gson.fromJson(json, Config.class);
    }

    private static ConfigAndroid extractParsedConfig(Config config) throws Exception {
        return Preconditions.requireNonNull(config.getConfigAndroid());
    }

    private static AdsConfig extractAdsConfig(ConfigAndroid configAndroid) throws Exception {
        return Preconditions.requireNonNull(configAndroid.getAdsConfig());
    }

    /**
     * Wraps the bundled ads section as a one-item observable, used as the error replacement in
     * adsConfig.
     */
    private Observable<AdsConfig> adsConfigSource() {
        return fallbackConfig
                .map(ConfigRepository2::extractParsedConfig)
                .map(ConfigRepository2::extractAdsConfig)
                .toObservable();
    }

    // Only the content is logged; the key is not used
    private void logDebug(String key, String value) {
        Log2.verbose(TAG, value);
    }
}
