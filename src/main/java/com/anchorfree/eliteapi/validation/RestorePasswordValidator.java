/*
 * Validates a restore-password response by parsing the bytes as a RestorePassword protobuf. Any
 * parse failure is wrapped in an EliteException that carries the payload. If the embedded status
 * is unsuccessful, statusChecker throws.
 */
package com.anchorfree.eliteapi.validation;

import com.anchorfree.eliteapi.exceptions.EliteException;
import com.google.protobuf.InvalidProtocolBufferException;

import proto.api.response.RestorePasswordOuterClass;

public class RestorePasswordValidator implements ResponseValidator<byte[]>{
    @Override
    public void throwIfHasError(byte[] response) throws EliteException {
        // Delegates to validate, so callers using either the interface method or validate get the
        // same checks.
        validate(response);
    }

    public void validate(byte[] payload) throws EliteException {
        RestorePasswordOuterClass.RestorePassword restorePassword;
        try {
            restorePassword = RestorePasswordOuterClass.RestorePassword.parseFrom(payload);
        }
        catch (InvalidProtocolBufferException e) {
            throw EliteException.fromProtobufParsing(e, payload);
        }
        statusChecker.throwIfHasError(restorePassword.getResponseStatus());
    }
}
