/*
 * Response parser that only validates raw bytes with an injected checker and returns a fixed
 * placeholder object when no error is found.
 */
package com.anchorfree.eliteapi.response;

import com.anchorfree.eliteapi.exceptions.EliteException;
import com.anchorfree.eliteapi.validation.ResponseValidator;

public class ErrorCheckParser implements ResponseParser<Object> {

    /**
     * Every successful parse returns this same shared instance, so callers should ignore its
     * value.
     */
    private static final Object EMPTY_RESULT = new Object();
    private final ResponseValidator<byte[]> errorChecker;

    public ErrorCheckParser(ResponseValidator<byte[]> errorChecker) {
        this.errorChecker = errorChecker;
    }

    @Override
    public Object parse(byte[] data) throws EliteException {
        errorChecker.throwIfHasError(data);
        return EMPTY_RESULT;
    }
}
