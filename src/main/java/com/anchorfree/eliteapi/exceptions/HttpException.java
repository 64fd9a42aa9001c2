/*
 * Signals a failed HTTP exchange and keeps the okhttp Response for inspection through getResponse.
 * It is built without a cause, and its inherited message names the request.
 */
package com.anchorfree.eliteapi.exceptions;

import com.anchorfree.eliteapi.network.ApiRequest;

import okhttp3.Response;

public class HttpException extends RequestException {
    private final Response response;

    public HttpException(ApiRequest request, Response response) {
        super(request);
        this.response = response;
    }

    public Response getResponse() {
        return response;
    }

    @Override
    public String toString() {
        return "HttpException{" +
                ", response=" + response +
                '}';
    }
}
