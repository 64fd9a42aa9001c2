/*
 * Extracts the Braintree client token string from a protobuf response. It throws if the payload
 * cannot be parsed or if its response status reports an error.
 */
package com.anchorfree.eliteapi.response;

import com.anchorfree.eliteapi.exceptions.EliteException;
import com.anchorfree.eliteapi.validation.ResponseValidator;
import com.google.protobuf.InvalidProtocolBufferException;

import proto.api.response.BraintreeTokenOuterClass;

public class BraintreeTokenParser implements ResponseParser<String> {

    @Override
    public String parse(byte[] data) throws EliteException {
        return parseBraintreeToken(data);
    }

    public String parseBraintreeToken(byte[] data) throws EliteException {
        try {
            BraintreeTokenOuterClass.BraintreeToken braintree_token = BraintreeTokenOuterClass.BraintreeToken.parseFrom(data);
            ResponseValidator.statusChecker.throwIfHasError(braintree_token.getResponseStatus());
            // An unset token field comes back as an empty string, not null, because protobuf
            // string getters return defaults.
            return braintree_token.getToken();
        } catch (InvalidProtocolBufferException e) {
            throw EliteException.fromProtobufParsing(e, data);
        }
    }
}
