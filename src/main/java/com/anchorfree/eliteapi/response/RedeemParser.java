/*
 * Decodes a protobuf redeem response into the user's updated UserStatus. The response status is
 * checked first, then the embedded user status goes to the shared UserStatusMapper.
 */
package com.anchorfree.eliteapi.response;

import com.anchorfree.eliteapi.data.UserStatus;
import com.anchorfree.eliteapi.exceptions.EliteException;
import com.anchorfree.eliteapi.validation.ResponseValidator;
import com.google.protobuf.InvalidProtocolBufferException;

import proto.api.response.RedeemOuterClass;

public class RedeemParser implements ResponseParser<UserStatus> {

    private final UserStatusMapper userStatusMapper = new UserStatusMapper();

    @Override
    public UserStatus parse(byte[] in) throws EliteException {
        return parseRedeem(in);
    }

    public UserStatus parseRedeem(byte[] in) throws EliteException {
        try {
            RedeemOuterClass.Redeem redeem = RedeemOuterClass.Redeem.parseFrom(in);

            // This must precede mapping so an error response throws instead of returning a status
            // built from default fields.
            ResponseValidator.statusChecker.throwIfHasError(redeem.getResponseStatus());

            return userStatusMapper.mapUserStatus(redeem.getUserStatus());
        } catch (InvalidProtocolBufferException e) {
            throw EliteException.fromProtobufParsing(e, in);
        }
    }
}
