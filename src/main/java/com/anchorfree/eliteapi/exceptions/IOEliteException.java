/*
 * Wraps an IOException raised while performing a request, keeping both the request and the I/O
 * cause.
 */
package com.anchorfree.eliteapi.exceptions;

import com.anchorfree.eliteapi.network.ApiRequest;

import java.io.IOException;

public class IOEliteException extends RequestException {

    public IOEliteException(ApiRequest request, IOException cause) {
        super(request, cause);
    }
}
