/*
 * Decodes a protobuf reward-ad response into a RewardAdConfig. parse delegates to parseAdConfig,
 * which parses the bytes and hands the message to mapAdConfig. Unlike most parsers in this
 * package, it checks no response status.
 */
package com.anchorfree.eliteapi.response;

import com.anchorfree.eliteapi.data.RewardAdConfig;
import com.anchorfree.eliteapi.exceptions.EliteException;
import com.google.protobuf.InvalidProtocolBufferException;

import proto.api.response.AdConfigOuterClass;

public class AdConfigParser implements ResponseParser<RewardAdConfig> {

    @Override
    public RewardAdConfig parse(byte[] data) throws EliteException {
        return parseAdConfig(data);
    }

    public RewardAdConfig parseAdConfig(byte[] in) throws EliteException {
        try {
            AdConfigOuterClass.AdConfig adConfig = AdConfigOuterClass.AdConfig.parseFrom(in);

            return mapAdConfig(adConfig);
        } catch (InvalidProtocolBufferException e) {
            // Malformed bytes surface as an EliteException built from the protobuf error and the
            // raw input.
            throw EliteException.fromProtobufParsing(e, in);
        }
    }

    private RewardAdConfig mapAdConfig(AdConfigOuterClass.AdConfig adConfig) {
        // The cap time is scaled by 1000L in long arithmetic, so 1700000000 becomes 1700000000000.
        return RewardAdConfig.newBuilder()
                .setVideoEligible(adConfig.getCanShowVideo())
                .setExpirationTime(adConfig.getCapExpiredAt() * 1000L)
                .build();
    }
}
