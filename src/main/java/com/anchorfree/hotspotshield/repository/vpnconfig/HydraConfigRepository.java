/*
 * Assembles a HydraConfig from a base config and a per-user station config, patching the base with
 * overrides taken from the station config. loadConfig waits for both sources and hands the pair to
 * a synchronized in-memory cache, which rebuilds only when the station config text changes.
 * invalidateCache asks BackendConfigRepository to prefetch and then forces a fresh load.
 * getTrackingData reads whatever that cache last built, so it returns null until a load has
 * finished.
 */
package com.anchorfree.hotspotshield.repository.vpnconfig;

import android.annotation.SuppressLint;
import android.content.Context;

import com.anchorfree.hotspotshield.common.log.Log2;
import com.anchorfree.hotspotshield.repository.CountryListParser;
import com.anchorfree.hotspotshield.repository.json.JsonPatcher;
import com.anchorfree.hotspotshield.repository.vpnconfig.hydraconfig.HydraConfigTrackingDataExtractor;
import com.anchorfree.hotspotshield.repository.vpnconfig.hydraconfig.HydraPatchExtractor;
import com.anchorfree.hotspotshield.repository.vpnconfig.hydraconfig.VpnParamsExtractor;
import com.anchorfree.hydrasdk.vpnservice.VpnParams;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import io.reactivex.Scheduler;
import io.reactivex.Single;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class HydraConfigRepository {

    private static final String TAG = "HydraConfigRepository";

    private final Single<String> vpnConfigSource;
    private final Single<String> baseConfigSource;
    private final BackendConfigRepository configCache;
    private final HydraPatchExtractor overrideParser;
    private final HydraConfigTrackingDataExtractor trackingDataParser;
    private final VpnParamsExtractor vpnParamsParser;
    private final CountryListParser modulesParser;
    private final Context context;
    private final Gson gson;
    /**
     * cachedConfig and cachedKey hold the last built config and the station config string it came
     * from; getCachedConfig writes both together under the instance lock.
     */
    private HydraConfig cachedConfig;
    private String cachedKey;

    public HydraConfigRepository(Context context, Single<String> vpnConfigSource, Single<String> baseConfigSource,
                                 BackendConfigRepository configCache,
                                 HydraConfigTrackingDataExtractor trackingDataParser, Gson gson) {
        this.context = context;
        this.baseConfigSource = baseConfigSource;
        this.configCache = configCache;
        this.vpnConfigSource = vpnConfigSource;
        this.gson = gson;
        this.vpnParamsParser = new VpnParamsExtractor(gson);
        this.overrideParser = new HydraPatchExtractor(gson);
        this.modulesParser = new CountryListParser(gson);
        this.trackingDataParser = trackingDataParser;
    }

    /**
     * Fire-and-forget: the chain is subscribed here and no handle is returned. A prefetch error is
     * logged and still propagates, so the forced reload after andThen runs only when the prefetch
     * completes.
     */
    @SuppressLint({"RxLeakedSubscription", "CheckResult"})
    public void invalidateCache(String userId, Scheduler observeOn) {
        Single.just(configCache)
                .flatMapCompletable(cache -> cache.prefetch(userId))
                .doOnError(error -> Log2.error(TAG, "Error on invalidate cache: " + error.getMessage()))
                .cache()
                .andThen(loadConfigCached(userId, true).ignoreElement())
                .observeOn(observeOn)
                .subscribe(() -> Log2.debug(TAG, "Hydra config was successfully pre-fetched"));
    }

    public Single<HydraConfig> loadConfig(String userId) {
        return loadConfigCached(userId, false);
    }

    /**
     * force is passed straight to BackendConfigRepository.loadConfig. The base source is
     * subscribed again on every call, and zip waits for both values before building.
     */
    private Single<HydraConfig> loadConfigCached(String userId, boolean force) {
        Single<String> remote = configCache.loadConfig(userId, force)
                .doOnSuccess(cfg -> Log2.debug(TAG, "Vpn config loaded"))
                .doOnError(error -> Log2.error(TAG, "Error on load vpn config; " + error.getMessage()));

        return Single.zip(
                baseConfigSource.doOnSuccess(cfg -> Log2.debug(TAG, "Base config loaded")),
                remote,
                (base, vpn) -> getCachedConfig(userId, base, vpn)
        ).doOnSuccess(this::onConfigLoaded);
    }

    /**
     * Example: two loads that return byte-identical station JSON get the same HydraConfig object,
     * including its random sd.file.version. Any textual difference, even whitespace, triggers a
     * full rebuild with a new UUID. The key passed to buildConfig is the user id, not the station
     * string.
     */
    private synchronized HydraConfig getCachedConfig(String userId, String base, String vpn) {
        if (vpn.equals(cachedKey)) {
            return cachedConfig;
        }
        cachedConfig = buildConfig(userId, base, vpn);
        cachedKey = vpn;
        return cachedConfig;
    }

    private void onConfigLoaded(HydraConfig config) {
    }

    public HydraConfigTrackingData getTrackingData() {
        if (cachedConfig == null) {
            return null;
        } else {
            return cachedConfig.getVpnParams();
        }
    }

    /**
     * Each extractor parses the station JSON separately, and isEmbedded and parseConnectTimeout
     * parse it again, so the string is read several times per build.
     */
    HydraConfig buildConfig(String key, String baseConfig, String stationConfig) {

        HydraConfigTrackingData configTrackingData = trackingDataParser.extract(stationConfig);
        Set<Map.Entry<String, JsonElement>> patch = overrideParser.extractPatch(stationConfig);
        VpnParams vpnParams = vpnParamsParser.parse(stationConfig);
        List<String> supportedCountries = modulesParser.parseCountryList(stationConfig);
        boolean sdEmbedded = isEmbedded(stationConfig);

        String overridenConfig = mergeConfig(baseConfig, patch);
        int connectTimeout = parseConnectTimeout(stationConfig);

        return new HydraConfig(
                key,
                overridenConfig,
                vpnParams,
                configTrackingData,
                supportedCountries,
                sdEmbedded,
                connectTimeout
        );
    }

    private boolean isEmbedded(String stationConfig) {
        JsonElement configElement = gson.fromJson(stationConfig, JsonElement.class);
        // A station config that Gson reads as null counts as embedded; otherwise the ucr_sd_source
        // value must equal "embedded" exactly.
        return configElement == null || configElement.getAsJsonObject().getAsJsonPrimitive("ucr_sd_source").getAsString().equals("embedded");
    }

    /**
     * Reads afhydra.connect_timeout in seconds. Example: 30 gives 30000 ms; 3,000,000 gives
     * 3,000,000,000 ms, which exceeds Integer.MAX_VALUE and is clamped to 2,147,483,647. A missing
     * afhydra object, a missing key or a non-numeric value gives -1.
     */
    private int parseConnectTimeout(String stationConfig) {
        JsonObject config = gson.fromJson(stationConfig, JsonElement.class).getAsJsonObject();
        JsonObject afhydra = config.has("afhydra") ? config.getAsJsonObject("afhydra") : null;
        JsonPrimitive connectTimeout = afhydra != null && afhydra.has("connect_timeout") ? afhydra.getAsJsonPrimitive("connect_timeout") : null;

        if (connectTimeout != null && connectTimeout.isNumber()) {
            long timeoutMillis = TimeUnit.SECONDS.toMillis(connectTimeout.getAsLong());
            return (int) Math.min(timeoutMillis, (long) Integer.MAX_VALUE);
        }
        return -1;
    }

    /**
     * Each patch entry is applied as a path/value pair in the set's iteration order, so if two
     * entries touch the same path the later one wins.
     */
    private String mergeConfig(String baseConfig, Set<Map.Entry<String, JsonElement>> patch) {
        JsonPatcher jsonPatcher = new JsonPatcher();
        JsonElement baseJson = gson.fromJson(baseConfig, JsonElement.class);

        for (Map.Entry<String, JsonElement> m : patch) {
            baseJson = jsonPatcher.apply(baseJson, m.getKey(), m.getValue());
        }

        // These two writes come after the patch loop, so they overwrite any patch entry with the
        // same path. The fresh UUID makes sd.file.version differ on every build.
        String uuid = UUID.randomUUID().toString();

        baseJson = jsonPatcher.apply(baseJson, "sd.file.version", new JsonPrimitive(uuid));
        baseJson = jsonPatcher.apply(baseJson, "modules.tranceport.hash", new JsonPrimitive(TransportHash.get()));

        return baseJson.toString();
    }
}
