/*
 * Creates OkHttp request bodies tagged "application/x-protobuf" from bytes that are already
 * serialized.
 */
package com.anchorfree.eliteapi.network;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Wraps the encrypted protobuf bytes into a request body.
 */
public class ProtobufBodyFactory {
    private static final MediaType PROTOBUF = MediaType.parse("application/x-protobuf");

    public RequestBody toRequestBody(byte[] data) {
        return RequestBody.create(PROTOBUF, data);
    }
}
