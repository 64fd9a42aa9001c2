/*
 * Parses a JSON config string into a HydraConfigTrackingData record for tracking. It reads the
 * top-level country and ucr fields, values from an optional vars object, and the server_auth value
 * nested under afhydra.conf. The device id from the injected DeviceIdSource is joined with the
 * vars timestamp and hashed with StringUtils.md5 to form the first field. Any failure outside the
 * server_auth lookup returns HydraConfigTrackingData.empty() instead of throwing.
 */
package com.anchorfree.hotspotshield.repository.vpnconfig.hydraconfig;

import com.anchorfree.hotspotshield.common.StringUtils;
import com.anchorfree.hotspotshield.common.log.Log2;
import com.anchorfree.hotspotshield.repository.DeviceIdSource;
import com.anchorfree.hotspotshield.repository.vpnconfig.HydraConfigTrackingData;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONException;
import org.json.JSONObject;

@Singleton
public class HydraConfigTrackingDataExtractor {

    private static final String TAG = "HydraConfigTrackingDataExtractor";

    private final DeviceIdSource deviceInfoProvider;

    @Inject
    public HydraConfigTrackingDataExtractor(DeviceIdSource deviceInfoProvider) {
        this.deviceInfoProvider = deviceInfoProvider;
    }

    /**
     * Missing optional keys become null, 0, an empty-object string or an empty timestamp, as shown
     * below; a malformed document or a wrongly typed value ends in the outer catch.
     */
    public HydraConfigTrackingData extract(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);

            String country = jsonObject.has("country") ? jsonObject.getString("country") : null;
            String ucrSdSource = jsonObject.has("ucr_sd_source") ?
                                 jsonObject.getString("ucr_sd_source") : null;
            String ucrHydraMode = jsonObject.has("ucr_hydra_mode") ?
                                  jsonObject.getString("ucr_hydra_mode") : null;

            JSONObject varsJson = jsonObject.has("vars") ?
                                  jsonObject.getJSONObject("vars") : new JSONObject();

            // has() only checks that the key is present, so a present inTunnel that is not numeric
            // throws and the whole method returns the empty record.
            int inTunnel = varsJson.has("inTunnel") ? varsJson.getInt("inTunnel") : 0;
            String tag =
                    (varsJson.has("tag") ? varsJson.getJSONObject("tag") : new JSONObject()).toString();
            String timestamp = varsJson.has("ts") ? varsJson.getString("ts") : "";

            // With no ts the timestamp is an empty string, so only the device id is hashed.
            String sha =
                    StringUtils.md5(deviceInfoProvider.getDeviceId() + timestamp);

            //extract server auth
            String serverAuth = null;
            // This lookup has its own catch, so a config without afhydra, conf or the ssl module
            // still yields a record, just with a null serverAuth.
            try {
                JSONObject confObject = jsonObject.getJSONObject("afhydra").getJSONObject("conf");
                JSONObject sslObject = confObject.getJSONObject("modules.tranceport.ssl");
                serverAuth = sslObject.getString("server_auth");
            } catch (JSONException jex) {
                Log2.warning(TAG, "Unable to extract server_auth");
            }

            return new HydraConfigTrackingData(
                    sha,
                    country,
                    ucrSdSource,
                    ucrHydraMode,
                    serverAuth,
                    tag,
                    inTunnel
            );

        } catch (Exception e) {
            // Covers invalid JSON and type mismatches in the fields read above.
            Log2.warning(TAG, "Error by parsing HydraConfigTrackingData", e);
            return HydraConfigTrackingData.empty();
        }
    }
}
