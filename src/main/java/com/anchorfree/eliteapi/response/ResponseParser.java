package com.anchorfree.eliteapi.response;

import com.anchorfree.eliteapi.exceptions.EliteException;

/**
 * Common contract for turning a response body's bytes into a typed result.
 */
public interface ResponseParser<T> {
    T parse(byte[] data) throws EliteException;
}
