/*
 * Read and write access to one stored token; reads are asynchronous through a Single.
 */
package com.anchorfree.eliteapi.wl.token;

import io.reactivex.Single;

/**
 * Keeps the white-label token that the status response hands out.
 */
public interface TokenStorage {
    Single<String> getToken();

    void setToken(String token);
}
