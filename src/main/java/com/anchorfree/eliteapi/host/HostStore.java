/*
 * Abstracts where the current API host is kept: getHost emits it asynchronously as a Single, and
 * setHost replaces it.
 */
package com.anchorfree.eliteapi.host;

import io.reactivex.Single;

public interface HostStore {
    Single<String> getHost();

    void setHost(String host);
}
