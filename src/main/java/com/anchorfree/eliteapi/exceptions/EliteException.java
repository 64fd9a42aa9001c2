/*
 * Defines the root checked exception for the API client and factory methods that map each failure
 * source to its own subclass: an HTTP response, a server status, an I/O error, any other
 * throwable, or a protobuf parse failure. Callers can catch EliteException to handle all of them.
 */
package com.anchorfree.eliteapi.exceptions;

import com.anchorfree.eliteapi.network.ApiRequest;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

import okhttp3.Response;

import proto.api.ResponseStatusOuterClass;

/**
 * Base API exception
 */
public class EliteException extends Exception {
    public EliteException() {
    }

    public EliteException(String message) {
        super(message);
    }

    public EliteException(String message, Throwable cause) {
        super(message, cause);
    }

    public EliteException(Throwable cause) {
        super(cause);
    }

    public static EliteException fromHttpResponse(ApiRequest req, Response response) {
        return new HttpException(req, response);
    }

    public static EliteException fromResponseStatus(ResponseStatusOuterClass.ResponseStatus status) {
        String message = status.getErrorMessage();
        // A null message becomes an empty string, so the ResponseException text never contains
        // "null" for the message part.
        if (message == null) {
            message = "";
        }
        return new ResponseException(message, status.getErrorCode());
    }

    public static EliteException fromIOException(ApiRequest req, IOException ex) {
        return new IOEliteException(req, ex);
    }

    /**
     * Any throwable without a more specific mapping is wrapped in the generic RequestException,
     * which keeps the request for context.
     */
    public static EliteException fromThrowable(ApiRequest req, Throwable ex) {
        return new RequestException(req, ex);
    }

    public static EliteException fromProtobufParsing(InvalidProtocolBufferException ex, byte[] payload) {
        return new ProtobufParsingException(ex, payload);
    }
}
