/*
 * Turns an ad-consumed protobuf response into a UserStatus. The bytes are parsed, the embedded
 * response status is checked for an error, and only then does the shared UserStatusMapper map the
 * user status.
 */
package com.anchorfree.eliteapi.response;

import com.anchorfree.eliteapi.data.UserStatus;
import com.anchorfree.eliteapi.exceptions.EliteException;
import com.anchorfree.eliteapi.validation.ResponseValidator;
import com.google.protobuf.InvalidProtocolBufferException;

import proto.api.response.AdConsumedOuterClass;

public class AdConsumedParser implements ResponseParser<UserStatus> {

    private final UserStatusMapper userStatusMapper = new UserStatusMapper();

    @Override
    public UserStatus parse(byte[] data) throws EliteException {
        return parseUserStatus(data);
    }

    public UserStatus parseUserStatus(byte[] data) throws EliteException {
        try {
            AdConsumedOuterClass.AdConsumed true_user_consumed = AdConsumedOuterClass.AdConsumed.parseFrom(data);
            // This check runs before mapping, so an error response throws instead of yielding a
            // status built from default field values.
            ResponseValidator.statusChecker.throwIfHasError(true_user_consumed.getResponseStatus());
            return userStatusMapper.mapUserStatus(true_user_consumed.getUserStatus());
        } catch (InvalidProtocolBufferException e) {
            throw EliteException.fromProtobufParsing(e, data);
        }
    }
}
