/*
 * Checks a raw push-token response by parsing the bytes as a PushToken protobuf. A parse failure
 * is rethrown as an EliteException carrying the payload. The embedded response status then goes to
 * the shared statusChecker, which throws when that status reports failure.
 */
package com.anchorfree.eliteapi.validation;

import com.anchorfree.eliteapi.exceptions.EliteException;
import com.google.protobuf.InvalidProtocolBufferException;

import proto.api.response.PushTokenOuterClass;

public class PushTokenValidator implements ResponseValidator<byte[]>{
    @Override
    public void throwIfHasError(byte[] response) throws EliteException {
        validate(response);
    }

    public void validate(byte[] payload) throws EliteException {
        PushTokenOuterClass.PushToken pushToken;
        try {
            pushToken = PushTokenOuterClass.PushToken.parseFrom(payload);
        }
        catch (InvalidProtocolBufferException e) {
            throw EliteException.fromProtobufParsing(e, payload);
        }
        statusChecker.throwIfHasError(pushToken.getResponseStatus());
    }
}
