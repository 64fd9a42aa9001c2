/*
 * Decodes a protobuf status response into a User with token, white-label id and mapped UserStatus.
 * The order is decode, then error check, then build. Only decode failures are rewrapped via
 * fromProtobufParsing.
 */
package com.anchorfree.eliteapi.response;

import com.anchorfree.eliteapi.data.User;
import com.anchorfree.eliteapi.exceptions.EliteException;
import com.anchorfree.eliteapi.validation.ResponseValidator;
import com.google.protobuf.InvalidProtocolBufferException;

import proto.api.response.StatusOuterClass;

public class StatusParser implements ResponseParser<User> {

    private final UserStatusMapper userStatusMapper = new UserStatusMapper();

    @Override
    public User parse(byte[] in) throws EliteException {
        return parseStatus(in);
    }

    public User parseStatus(byte[] in) throws EliteException {

        StatusOuterClass.Status status;
        try {
            status = StatusOuterClass.Status.parseFrom(in);
        } catch (InvalidProtocolBufferException e) {
            throw EliteException.fromProtobufParsing(e, in);
        }
        // Server-reported errors throw here, unwrapped, before any mapping happens.
        ResponseValidator.statusChecker.throwIfHasError(status.getResponseStatus());

        // This is the only parser in the package that copies the white-label id into the User.
        return User.newBuilder()
                .setToken(status.getToken())
                .setWhiteLabelId(status.getWlId())
                .setUserStatus(userStatusMapper.mapUserStatus(status.getUserStatus()))
                .build();
    }
}
