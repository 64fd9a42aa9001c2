package com.anchorfree.hotspotshield.zendesk.request;

import com.anchorfree.hotspotshield.zendesk.data.Request;

/**
 * Wrapper that carries a Request as the body of a create-request call.
 */
public class ZenCreateRequestRequest {

    /**
     * Final and without a getter, so it is set once in the constructor and only read from outside
     * by reflection.
     */
    private final Request request;

    public ZenCreateRequestRequest(Request request) {
        this.request = request;
    }
}
