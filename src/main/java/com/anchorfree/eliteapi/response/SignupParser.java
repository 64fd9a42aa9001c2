/*
 * Decodes a protobuf sign-up response into a User holding the issued token and the mapped
 * UserStatus. Malformed bytes become an EliteException through fromProtobufParsing. A server error
 * reported in the response status throws before any User is created.
 */
package com.anchorfree.eliteapi.response;

import com.anchorfree.eliteapi.data.User;
import com.anchorfree.eliteapi.exceptions.EliteException;
import com.anchorfree.eliteapi.validation.ResponseValidator;
import com.google.protobuf.InvalidProtocolBufferException;

import proto.api.response.SignupOuterClass;

public class SignupParser implements ResponseParser<User> {

    private final UserStatusMapper userStatusMapper = new UserStatusMapper();

    @Override
    public User parse(byte[] in) throws EliteException {
        return parseSignup(in);
    }

    public User parseSignup(byte[] in) throws EliteException {

        SignupOuterClass.Signup signup;
        try {
            signup = SignupOuterClass.Signup.parseFrom(in);
        } catch (InvalidProtocolBufferException e) {
            throw EliteException.fromProtobufParsing(e, in);
        }

        // This runs after decoding and before mapping, so an error response never yields a User
        // with default fields.
        ResponseValidator.statusChecker.throwIfHasError(signup.getResponseStatus());

        // The result has the same shape as sign-in: a token and a status, with no white-label id.
        return User.newBuilder()
                .setToken(signup.getToken())
                .setUserStatus(
                        userStatusMapper.mapUserStatus(
                                signup.getUserStatus()
                        )
                )
                .build();
    }
}
