/*
 * Returns the raw-data string carried in a protobuf SD response, after decoding and status
 * checking. parse delegates to parseRawData.
 */
package com.anchorfree.eliteapi.response;

import com.anchorfree.eliteapi.exceptions.EliteException;
import com.anchorfree.eliteapi.validation.ResponseValidator;
import com.google.protobuf.InvalidProtocolBufferException;

import proto.api.response.SDOuterClass;

public class RawDataParser implements ResponseParser<String> {

    @Override
    public String parse(byte[] data) throws EliteException {
        return parseRawData(data);
    }

    public String parseRawData(byte[] in) throws EliteException {

        SDOuterClass.SD sd;
        try {
            sd = SDOuterClass.SD.parseFrom(in);
        } catch (InvalidProtocolBufferException e) {
            throw EliteException.fromProtobufParsing(e, in);
        }
        ResponseValidator.statusChecker.throwIfHasError(sd.getResponseStatus());

        // An unset field yields an empty string, not null.
        return sd.getRawData();
    }
}
