/*
 * Holds the Request returned after creating one, and prints it through Request's own toString.
 */
package com.anchorfree.hotspotshield.zendesk.response;

import com.anchorfree.hotspotshield.zendesk.data.Request;

public class ZenCreateRequestResponse {

    private Request request;

    public Request getRequest() {
        return request;
    }

    @Override
    public String toString() {
        return "ZenCreateRequestResponse{" +
                "request=" + request +
                '}';
    }
}
