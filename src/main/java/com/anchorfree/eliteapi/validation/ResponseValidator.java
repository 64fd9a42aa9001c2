/*
 * Contract for validators that throw EliteException when a response signals an error, plus a
 * shared statusChecker that rejects a failed ResponseStatus.
 */
package com.anchorfree.eliteapi.validation;

import com.anchorfree.eliteapi.exceptions.EliteException;

import proto.api.ResponseStatusOuterClass;

public interface ResponseValidator<T> {
    ResponseValidator<ResponseStatusOuterClass.ResponseStatus> statusChecker = ResponseValidator::checkStatus;

    static void checkStatus(ResponseStatusOuterClass.ResponseStatus status) throws EliteException {
        // A null status passes; only a present status whose success flag is false throws.
        if (status != null && !status.getSuccess()) {
            throw EliteException.fromResponseStatus(status);
        }
    }

    void throwIfHasError(T response) throws EliteException;
}
