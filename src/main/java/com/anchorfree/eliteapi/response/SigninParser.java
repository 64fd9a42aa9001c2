/*
 * Decodes a protobuf sign-in response into a User carrying the session token and the mapped
 * UserStatus. Decoding errors become EliteException via fromProtobufParsing. A server-reported
 * error is thrown by the status checker before the User is built.
 */
package com.anchorfree.eliteapi.response;

import com.anchorfree.eliteapi.data.User;
import com.anchorfree.eliteapi.exceptions.EliteException;
import com.anchorfree.eliteapi.validation.ResponseValidator;
import com.google.protobuf.InvalidProtocolBufferException;

import proto.api.response.SigninOuterClass;

public class SigninParser implements ResponseParser<User> {

    private final UserStatusMapper userStatusMapper = new UserStatusMapper();

    @Override
    public User parse(byte[] in) throws EliteException {
        return parseSignin(in);
    }

    public User parseSignin(byte[] in) throws EliteException {

        SigninOuterClass.Signin signin;
        try {
            signin = SigninOuterClass.Signin.parseFrom(in);
        } catch (InvalidProtocolBufferException e) {
            throw EliteException.fromProtobufParsing(e, in);
        }

        // Because this check sits outside the try, its exceptions are not rewrapped as parsing
        // errors.
        ResponseValidator.statusChecker.throwIfHasError(signin.getResponseStatus());

        // Unlike StatusParser, no white-label id is set here, so the User keeps the builder's
        // default for it.
        return User.newBuilder()
                .setToken(signin.getToken())
                .setUserStatus(
                        userStatusMapper.mapUserStatus(
                                signin.getUserStatus()
                        )
                )
                .build();
    }
}
