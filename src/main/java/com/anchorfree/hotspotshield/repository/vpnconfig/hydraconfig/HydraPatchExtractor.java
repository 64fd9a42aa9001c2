/*
 * Reads the afhydra.conf object out of an SD config JSON string with Gson and returns its
 * top-level entries as the patch. If the root object also has enable_network_quality_tests, that
 * value is added to a deep copy of conf, so the parsed conf object itself is not changed.
 * getSection checks that each step exists and is an object, and extractPatch rewraps every failure
 * as MalformedSdConfigException.
 */
package com.anchorfree.hotspotshield.repository.vpnconfig.hydraconfig;

import com.anchorfree.hotspotshield.common.log.Log2;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.Set;

public class HydraPatchExtractor {

    private static final String TAG = "HydraPatchExtractor";
    private static final String ENABLE_NETWORK_QUALITY_TESTS = "enable_network_quality_tests";

    private final Gson gson;

    public HydraPatchExtractor(Gson gson) {
        this.gson = gson;
    }

    public Set<Map.Entry<String, JsonElement>> extractPatch(String sdConfig)
            throws MalformedSdConfigException {
        try {
            // A root that is not a JSON object throws here, and the catch below rewraps it.
            JsonObject sdConfigObject = gson.fromJson(sdConfig, JsonElement.class).getAsJsonObject();
            JsonObject sdConfObject = getSection(sdConfigObject, "afhydra");
            JsonObject confObject = getSection(sdConfObject, "conf");

            return mergeDiagnostics(sdConfigObject, confObject).entrySet();
        } catch (Exception e) {
            throw new MalformedSdConfigException(e.getMessage(), e);
        }
    }

    /**
     * A copy failure is only logged and the unmodified conf is returned, so the diagnostics flag
     * is dropped but the patch still succeeds.
     */
    private JsonObject mergeDiagnostics(JsonObject sdConfigObject, JsonObject confObject) {
        try {
            if (sdConfigObject.has(ENABLE_NETWORK_QUALITY_TESTS)) {
                JsonObject newJsonObject = confObject.deepCopy();
                newJsonObject.add(ENABLE_NETWORK_QUALITY_TESTS,
                        sdConfigObject.get(ENABLE_NETWORK_QUALITY_TESTS));
                return newJsonObject;
            }
        } catch (Exception ex) {
            Log2.error(TAG, "Error by copying diagnostic data");
        }
        return confObject;
    }

    /**
     * A key that is absent gives null, but a key set to JSON null gives a JsonNull element and
     * fails the object check instead. For example, {"afhydra": 5} fails with a message naming
     * JsonPrimitive.
     */
    private JsonObject getSection(JsonObject sdConfigObject, String sectionName)
            throws MalformedSdConfigException {
        JsonElement sdElement = sdConfigObject.get(sectionName);

        if (sdElement == null) {
            throw new MalformedSdConfigException(
                    "Section:" + sectionName + " is missing in SD Config");
        }

        if (!sdElement.isJsonObject()) {
            throw new MalformedSdConfigException("Section:" + sectionName
                    + " expect to be object, but it is " + sdElement.getClass().getSimpleName());
        }

        return sdElement.getAsJsonObject();
    }
}
