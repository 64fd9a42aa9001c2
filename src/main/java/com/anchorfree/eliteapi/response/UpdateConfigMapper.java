/*
 * Copies the available flag, required flag and download URL of the protobuf update config into an
 * app UpdateConfig.
 */
package com.anchorfree.eliteapi.response;

import com.anchorfree.eliteapi.data.UpdateConfig;

import proto.api.response.ConfigAndroidOuterClass;

public class UpdateConfigMapper {
    public UpdateConfig mapUpdateConfig(ConfigAndroidOuterClass.ConfigAndroid.UpdateConfig updateConfigPb) {
        return UpdateConfig.newBuilder()
                .setUpdateAvailable(updateConfigPb.getAvailable())
                .setUpdateRequired(updateConfigPb.getRequired())
                .setUrl(updateConfigPb.getUrl())
                .build();
    }
}
