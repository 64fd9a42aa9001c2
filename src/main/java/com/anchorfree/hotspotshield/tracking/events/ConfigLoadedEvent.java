/*
 * Reports the outcome of loading the client config as an "android_report" with action_name
 * "client_config_loaded". The public constructor records success (error code 0, empty error),
 * while fromError maps a failure to a numeric code and message. toParams sends the raw config
 * source plus a TrackingSummary description, and toCustomEvent sends a coarser source and the list
 * of ad placement types. Both read config, so it must be non-null.
 */
package com.anchorfree.hotspotshield.tracking.events;

import android.annotation.SuppressLint;
import android.util.Base64;

import com.anchorfree.eliteapi.data.AdAction;
import com.anchorfree.eliteapi.data.AdsConfig;
import com.anchorfree.eliteapi.data.Config;
import com.anchorfree.eliteapi.data.ConfigAndroid;
import com.anchorfree.eliteapi.exceptions.EliteException;
import com.anchorfree.eliteapi.exceptions.HttpException;
import com.anchorfree.eliteapi.exceptions.ProtobufParsingException;
import com.anchorfree.hotspotshield.tracking.EventParams;
import com.anchorfree.hotspotshield.tracking.ads.TrackingSummary;
import com.crashlytics.android.answers.CustomEvent;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeoutException;

import okhttp3.Response;

public class ConfigLoadedEvent extends TrackingEvent {
    private final int errorCode;
    private final String error;
    private final String extra;
    private final Config config;

    public ConfigLoadedEvent(Config config) {
        this(config, 0, "");
    }

    private ConfigLoadedEvent(Config config, int errorCode, String error) {
        this(config, errorCode, error, null);
    }

    private ConfigLoadedEvent(Config config, int errorCode, String error, String extra) {
        this.config = config;
        this.errorCode = errorCode;
        this.error = error;
        this.extra = extra;
    }

    @SuppressLint("NonFinalInputParam")
    public static ConfigLoadedEvent fromError(Config config, Throwable t) {
        ConfigLoadedEvent event;
        // Only one level of EliteException wrapping is peeled off, so the cause decides the
        // branch. An EliteException without a cause falls through to the generic code 4.
        if (t instanceof EliteException && t.getCause() != null) {
            t = t.getCause();
        }
        // Branches are tested in order and the first match wins. The codes are 1 for protobuf,
        // 1000 plus the HTTP status (404 gives 1404), 2 for timeout, 3 for IOException, 5 for JSON
        // parse and 4 for anything else.
        if (t instanceof ProtobufParsingException) {
            // The unparseable payload is Base64-encoded with default flags and sent as extra so it
            // can be inspected. Only this branch sets extra.
            String payload = Base64.encodeToString(((ProtobufParsingException) t).getPayload(), 0);
            event = new ConfigLoadedEvent(config, 1, "Invalid protobuf message, t:" + t.getMessage(), payload);
        } else if (t instanceof HttpException) {
            Response response = ((HttpException) t).getResponse();
            event = new ConfigLoadedEvent(config, 1000 + response.code(), "Http error, errorCode:" + response.code());
        } else if (t instanceof TimeoutException) {
            event = new ConfigLoadedEvent(config, 2, "TimeoutException");
        } else if (t instanceof IOException) {
            event = new ConfigLoadedEvent(config, 3, "IOException, message:" + t.getMessage());
        } else if (t instanceof JsonParseException) {
            event = new ConfigLoadedEvent(config, 5, "Parse exception, message:" + t.getMessage());
        } else {
            event = new ConfigLoadedEvent(config, 4,
                    "Exception:" + t.getClass().getSimpleName() + ", message:" + t.getMessage());
        }
        return event;
    }

    @Override
    public EventParams toParams() {
        EventParams ret = super.toParams();
        ret.put("action_name", "client_config_loaded");
        ret.put("source", config.getServer());
        ret.put("extra", extra);
        ret.put("text", describeConfig(config));
        ret.put("error", error);
        ret.put("error_code", errorCode);
        return ret;
    }

    /**
     * Builds a dotted path such as "config.configAndroid.<summary>", stopping at the first missing
     * level.
     */
    private String describeConfig(Config config) {
        StringBuilder ret = new StringBuilder("config");
        ConfigAndroid configAndroid = config.getConfigAndroid();
        if (configAndroid != null) {
            ret.append(".configAndroid");
            AdsConfig adsConfig = configAndroid.getAdsConfig();
            if (adsConfig != null) {
                // Unlike describeAdsConfig, the ads part here is the TrackingSummary text rather
                // than the raw placement type list.
                String summary = new TrackingSummary(adsConfig).summarize();
                ret.append(".");
                ret.append(summary);
            }
        }
        return ret.toString();
    }

    private String describeAdsConfig(Config config) {
        StringBuilder ret = new StringBuilder("config");
        ConfigAndroid configAndroid = config.getConfigAndroid();
        if (configAndroid != null) {
            ret.append(".configAndroid");
            AdsConfig adsConfig = configAndroid.getAdsConfig();
            if (adsConfig != null) {
                ret.append(".adsConfig:");
                // Collects each AdAction's placement type in order with a blocking RxJava
                // pipeline, giving text like "config.configAndroid.adsConfig:[1, 2]".
                List<Integer> placementTypes = io.reactivex.Observable.fromIterable(adsConfig.getEventsList())
                        .map(AdAction::getPlacementType)
                        .toList()
                        .blockingGet();
                ret.append(placementTypes.toString());
            }
        }
        return ret.toString();
    }

    @Override
    public CustomEvent toCustomEvent() {
        CustomEvent ret = new CustomEvent(getName());
        String server = config.getServer();
        // Any source other than "embedded" or "cached", including null, is reported as "server",
        // which keeps the Crashlytics attribute to three values. toParams sends the raw value
        // instead.
        if (!("embedded".equals(server) || "cached".equals(server))) {
            server = "server";
        }
        ret.putCustomAttribute("source", server);
        ret.putCustomAttribute("action_name", "client_config_loaded");
        // Crashlytics gets only the code, not the error message or the extra payload.
        ret.putCustomAttribute("error_code", errorCode);
        ret.putCustomAttribute("text", describeAdsConfig(config));
        return ret;
    }

    @Override
    public String getName() {
        return "android_report";
    }
}
