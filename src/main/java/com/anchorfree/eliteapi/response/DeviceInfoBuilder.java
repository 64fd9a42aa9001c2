/*
 * Builds the protobuf DeviceInfo sent with requests. It copies every device field from the app
 * model and adds the customer token and white-label id. Platform is always set to ANDROID.
 */
package com.anchorfree.eliteapi.response;

import com.anchorfree.eliteapi.data.DeviceInfo;

import proto.api.DeviceInfoOuterClass;

public class DeviceInfoBuilder {
    /**
     * Each string argument and getter result must be non-null, since generated protobuf string
     * setters throw NullPointerException on null.
     */
    public DeviceInfoOuterClass.DeviceInfo buildDeviceInfo(DeviceInfo deviceInfo, String customerToken, String whiteLabelId) {
        return (DeviceInfoOuterClass.DeviceInfo)DeviceInfoOuterClass.DeviceInfo.newBuilder()
                .setPlatform(DeviceInfoOuterClass.DeviceInfo.Platform.ANDROID)
                .setHash(deviceInfo.getHash())
                .setPackageName(deviceInfo.getPackageName())
                .setAppVersion(deviceInfo.getAppVersion())
                .setModel(deviceInfo.getModel())
                .setMake(deviceInfo.getMake())
                .setOsName(deviceInfo.getOsName())
                .setLanguage(deviceInfo.getLanguage())
                .setSignature(deviceInfo.getSignature())
                .setBnProxyDeviceId(deviceInfo.getBnProxyDeviceId())
                .setToken(customerToken)
                .setWlId(whiteLabelId)
                .build();
    }
}
