/*
 * Base for failures tied to one ApiRequest. The message is "Error on request " followed by the
 * request's string form, and getRequest returns the request itself.
 */
package com.anchorfree.eliteapi.exceptions;

import com.anchorfree.eliteapi.network.ApiRequest;

public class RequestException extends EliteException {

    private final ApiRequest request;

    public RequestException(ApiRequest request, Throwable ex) {
        super("Error on request " + request, ex);
        this.request = request;
    }

    public RequestException(ApiRequest request) {
        super("Error on request " + request);
        this.request = request;
    }

    public ApiRequest getRequest() {
        return request;
    }
}
