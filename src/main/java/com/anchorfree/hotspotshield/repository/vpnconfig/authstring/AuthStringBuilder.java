/*
 * Builds a Base64-encoded protobuf ConnectString from the device ID, the host token, the current
 * network type, the OS release, the locale's display language, the API version and two 64-bit
 * values parsed from a hex code. buildConnectMessage blocks on the host store. It throws
 * AuthStringInOfflineException when the network type source reports -1. createAuthString returns
 * an empty string instead of any encoding of 255 bytes or more.
 */
package com.anchorfree.hotspotshield.repository.vpnconfig.authstring;

import android.os.Build;
import android.util.Base64;

import com.anchorfree.ConnectStringMessage;
import com.anchorfree.eliteapi.host.HostStore;
import com.anchorfree.hotspotshield.repository.DeviceIdSource;
import com.anchorfree.hotspotshield.repository.vpnconfig.HydraConfigTrackingData;
import com.anchorfree.hydrasdk.network.NetworkTypeSource;

import java.math.BigInteger;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class AuthStringBuilder {

    private final HostStore userInfoProvider;
    private final DeviceIdSource connectionInfo;
    private final NetworkTypeSource networkStateProvider;

    public AuthStringBuilder(HostStore userInfoProvider,
                             DeviceIdSource connectionInfo,
                             NetworkTypeSource networkStateProvider) {
        this.connectionInfo = connectionInfo;
        this.userInfoProvider = userInfoProvider;
        this.networkStateProvider = networkStateProvider;
    }


    public String createAuthString(int apiVersion, String cachingCode, HydraConfigTrackingData hydraConfigTrackingData) throws AuthStringInOfflineException {

        ConnectStringMessage.ConnectString connectString =
                buildConnectMessage(apiVersion, cachingCode, hydraConfigTrackingData);
        // NO_WRAP keeps the output on one line. Base64 turns n bytes into 4*ceil(n/3) characters,
        // so a message of 189 bytes gives 252 and is kept, while 190 bytes gives 256 and is
        // dropped.
        byte[] encoded = Base64.encode(connectString.toByteArray(), Base64.NO_WRAP);
        if (encoded.length >= 255) {
            // auth strings of 255 bytes or more are not used
            return "";
        }
        return new String(encoded);
    }


    private ConnectStringMessage.ConnectString buildConnectMessage(int apiVersion, String cachingCode, HydraConfigTrackingData hydraConfigTrackingData)
            throws AuthStringInOfflineException {
        // blockingGet waits on the host store's result on the calling thread. A null token becomes
        // "", which parseKeyParts turns into an empty list.
        String token = userInfoProvider.getHost().blockingGet();
        ConnectStringMessage.ConnectString.NetworkType type = getNetworkType();
        if (type == null) {
            throw new AuthStringInOfflineException();
        }

        return ConnectStringMessage.ConnectString.newBuilder()
                .setName(connectionInfo.getDeviceId())
                .setPort(ipToInt("0.0.0.0"))
                .setTimeout(443)
                .setNetwork_platform(ConnectStringMessage.ConnectString.NetworkPlatform.ANDROID)
                .setProtocol_type(ConnectStringMessage.ConnectString.Protocol.HYDRA)
                .setPriority(70000)
                .setSession_guid(hydraConfigTrackingData.getCountry())
                .addAllTimestamps(parseKeyParts(token == null ? "" : token))
                .setRetries(2)
                .setLabel("empty")
                .setNetwork_id(String.format(Locale.ENGLISH, "%s", Build.VERSION.RELEASE))
                .setNetwork_type(type)
                .setClient_version(apiVersion)
                .addAllIds(parseKeyParts(cachingCode))
                .setConnectstring_provider(ConnectStringMessage.ConnectString.Provider2.HSS)
                .setNetwork_zone(Locale.getDefault().getDisplayLanguage())
                .build();
    }


    private List<Long> parseKeyParts(String cachingCode) {
        // Codes shorter than 32 characters add no values. Otherwise the first 32 hex digits become
        // two 64-bit halves, and any characters after the 32nd are ignored. A non-hex digit makes
        // BigInteger throw NumberFormatException.
        if (cachingCode.length() < 32) {
            return Collections.emptyList();
        }
        return Arrays.asList(
                new BigInteger(cachingCode.substring(0, 16), 16).longValue(),
                new BigInteger(cachingCode.substring(16, 32), 16).longValue()
        );
    }


    private ConnectStringMessage.ConnectString.NetworkType getNetworkType() {
        // Only -1 is treated as offline; 0, 1 and 2 map to their types, and any other code
        // defaults to CELLULAR.
        switch (networkStateProvider.getNetworkType(null)) {
            case -1:
                return null;
            case 0:
                return ConnectStringMessage.ConnectString.NetworkType.CELLULAR;
            case 1:
                return ConnectStringMessage.ConnectString.NetworkType.WIFI;
            case 2:
                return ConnectStringMessage.ConnectString.NetworkType.LAN;
            default:
                return ConnectStringMessage.ConnectString.NetworkType.CELLULAR;
        }
    }

    private int ipToInt(String ip) {
        String[] ipSplit = ip.split("\\.");
        int ipInt = 0;
        for (int i = 3; i >= 0; i--) {
            ipInt = (int) (ipInt | Long.parseLong(ipSplit[3 - i]) << (i * 8));
        }
        return ipInt;
    }
}
