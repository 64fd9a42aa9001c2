package com.anchorfree.eliteapi.exceptions;

import com.anchorfree.eliteapi.network.ApiRequest;

import okhttp3.ac;

/**
 * Raised for an HTTP response that is treated as a failure; the response object is kept for
 * inspection.
 */
public class HttpException extends RequestException {
    private final ac response;

    public HttpException(ApiRequest request, ac response) {
        super(request);
        this.response = response;
    }

    public ac getResponse() {
        return response;
    }

    @Override
    public String toString() {
        // The output starts with ", " and leaves out the request; read getRequest() for it.
        return "HttpException{" +
                ", response=" + response +
                '}';
    }
}
