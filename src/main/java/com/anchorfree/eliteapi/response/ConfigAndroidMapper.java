/*
 * Builds a ConfigAndroid from its protobuf form by handing each part to a dedicated mapper. The
 * ads JSON goes to GsonParser, the update info to UpdateConfigMapper and the experiments list to
 * KeyValueMapper.
 */
package com.anchorfree.eliteapi.response;

import com.anchorfree.eliteapi.data.ConfigAndroid;

import proto.api.response.ConfigAndroidOuterClass;

class ConfigAndroidMapper {
    public ConfigAndroid map(ConfigAndroidOuterClass.ConfigAndroid config_android) {
        // The ads config is null when its JSON cannot be parsed, because GsonParser logs and
        // swallows the failure.
        return ConfigAndroid.newBuilder()
                .setAdsConfig(new GsonParser().parseJson(config_android.getAdsConfigJson()))
                .setUpdateConfig(new UpdateConfigMapper().mapUpdateConfig(config_android.getUpdate()))
                .setPurchaseFailureUrl(config_android.getPurchaseFailureUrl())
                .setExperiments(new KeyValueMapper().mapKeyValues(config_android.getExperimentsList()))
                .build();
    }
}
