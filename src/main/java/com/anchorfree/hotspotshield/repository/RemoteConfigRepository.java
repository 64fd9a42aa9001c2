/*
 * Holds the remote experiments configuration and answers typed lookups from it. create builds an
 * instance that starts with the defaults map and starts one background fetch, retried through the
 * given handler. A successful fetch replaces the defaults in one step and moves the ready stream
 * from false to true. Until that happens every getter reads the defaults. The blacklist and
 * privacy-policy getters parse JSON strings held in the experiments, and bad input falls back to
 * an empty map or a default times object instead of raising an error.
 */
package com.anchorfree.hotspotshield.repository;

import android.annotation.SuppressLint;

import com.anchorfree.eliteapi.data.Experiments;
import com.anchorfree.hotspotshield.common.AppSchedulers;
import com.anchorfree.hotspotshield.common.RetryHandler;
import com.anchorfree.hotspotshield.common.log.Log2;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.subjects.BehaviorSubject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RemoteConfigRepository {
    private final ConfigRepository2 api;
    private final AppPreferences preferences;

    /**
     * Seeded with false in the constructor, so a new subscriber always gets a value at once; only
     * a successful fetch pushes true, and a failed fetch leaves it false.
     */
    private final BehaviorSubject<Boolean> readySubject = BehaviorSubject.create();
    private final AppSchedulers schedulers;
    /**
     * Replaced as a whole by onExperimentsFetched; getters read whichever set is current at call
     * time.
     */
    private Experiments experiments = new Experiments(RemoteConfigDefaults.DEFAULTS);


    private RemoteConfigRepository(ConfigRepository2 api, AppPreferences preferences, AppSchedulers schedulers) {
        this.api = api;
        this.preferences = preferences;
        this.schedulers = schedulers;
        this.readySubject.onNext(false);
    }

    /**
     * The fetch starts here and the constructor is private, so every instance begins loading; this
     * returns before the fetch finishes.
     */
    public static RemoteConfigRepository create(ConfigRepository2 api, AppPreferences preferences, RetryHandler retryHandler, AppSchedulers schedulers) {
        RemoteConfigRepository configRepository = new RemoteConfigRepository(api, preferences, schedulers);
        configRepository.fetchExperiments(retryHandler);
        return configRepository;
    }

    public Observable<Boolean> readyObservable() {
        return readySubject;
    }

    @SuppressLint({"RxLeakedSubscription", "CheckResult"})
    private void fetchExperiments(RetryHandler retryHandler) {
        // The subscription is not stored, so nothing here cancels it; an error that gets past the
        // retry handler is only logged, and the defaults stay in use.
        api.experimentsConfig()
                .retryWhen(retryHandler.<Experiments>observableHandler())
                .subscribeOn(schedulers.getIoScheduler())
                .subscribe(this::onExperimentsFetched, RemoteConfigRepository::logFetchError);
    }

    private static void logFetchError(Throwable err) throws Exception {
        Log2.warning("RemoteConfig", "Error by fetching experiments. Error: "  + err.getMessage());
    }

    private void onExperimentsFetched(Experiments experiments) {
        this.experiments = experiments;
        readySubject.onNext(true);
    }


    public String getExperimentString(String key) {
        // Passes null as the fallback, so callers must be ready for a null string.
        return experiments.getString(key, null);
    }

    public boolean getBooleanFlag(String key) {
        return getBooleanFlagWithDefault(key, false);
    }

    public boolean getBooleanFlagWithDefault(String key, boolean defaultValue) {
        return experiments.getBoolean(key, defaultValue);
    }

    private String getPrivacyPolicyUpdateKey() throws Exception {
        return getExperimentString("privacy_policy_update");
    }


    public Single<PrivacyPolicyUpdateTimes> fetchPrivacyPolicyUpdate() {
        // Any failure becomes a default PrivacyPolicyUpdateTimes: a null string from fromCallable,
        // text that is not JSON, or a missing field.
        return Single.fromCallable(this::getPrivacyPolicyUpdateKey)
                .map(JSONObject::new)
                .map(RemoteConfigRepository::parsePolicyUpdate)
                .onErrorReturnItem(new PrivacyPolicyUpdateTimes());
    }

    public Single<PrivacyPolicyUpdateTimes> getPrivacyPolicyUpdateTimes() {
        return fetchPrivacyPolicyUpdate();
    }

    /**
     * Both fields are required; getLong throws if either is absent or not numeric, and the error
     * is absorbed by onErrorReturnItem above.
     */
    private static PrivacyPolicyUpdateTimes parsePolicyUpdate(JSONObject jsonObject) throws Exception {
        return new PrivacyPolicyUpdateTimes(jsonObject.getLong("enable_popup_timestamp"),
                jsonObject.getLong("policy_effective_timestamp"));
    }

    public Map<String, Integer> getEventBlacklist() {
        HashMap<String, Integer> actions = new HashMap<>();
        try {
            // The "{}" fallback turns a missing key into an empty map; malformed JSON is caught
            // below and also gives an empty map.
            JSONObject json = new JSONObject(experiments.getString("a275_event_blacklist", "{}"));
            parseIntoMap(actions, json);
        } catch (JSONException ignored) {
        }

        return actions;
    }

    public Map<String, Integer> getActionNameBlacklist() {
        HashMap<String, Integer> actions = new HashMap<>();
        try {
            // Same parsing as getEventBlacklist, applied to the action-name key.
            JSONObject json = new JSONObject(experiments.getString("a275_action_name_blacklist", "{}"));
            parseIntoMap(actions, json);
        } catch (JSONException ignored) {
        }

        return actions;
    }

    /**
     * Entries whose value cannot be read as an int are skipped one by one, so {"home":3,"x":"abc"}
     * gives {home=3}.
     */
    private void parseIntoMap(HashMap<String, Integer> actions, JSONObject json) {
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String screen = keys.next();
            try {
                actions.put(screen, json.getInt(screen));
            } catch (JSONException ignored) {
            }
        }
    }
}
