/*
 * Reports a response body that failed protobuf parsing, keeping the parse error as cause and the
 * raw payload bytes for diagnosis.
 */
package com.anchorfree.eliteapi.exceptions;

public class ProtobufParsingException extends EliteException {

    private final byte[] payload;

    public ProtobufParsingException(Throwable throwable, byte[] payload) {
        super(throwable);
        this.payload = payload;
    }

    public byte[] getPayload() {
        return payload;
    }
}
