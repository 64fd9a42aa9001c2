package com.anchorfree.eliteapi.host;

import io.reactivex.w;

/**
 * Source and sink for the API host that is currently chosen.
 */
public interface HostStore {
    w<String> getHost();

    void setHost(String host);
}
