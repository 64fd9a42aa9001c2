/*
 * Immutable holder of one purchase's receipt data and signature; Gson writes the two fields under
 * the JSON keys "data" and "signature".
 */
package com.anchorfree.eliteapi.data;

import com.google.gson.annotations.SerializedName;

/**
 * A Google Play purchase as the store hands it over: the signed receipt and its signature. It
 * travels to the backend as JSON.
 */
public class PurchaseRequest {
    @SerializedName("data") private final String data;
    @SerializedName("signature") private final String signature;

    public PurchaseRequest(String data, String signature) {
        this.data = data;
        this.signature = signature;
    }
}
