/*
 * Token store that keeps nothing: getToken emits an empty string at once, and setToken discards
 * its argument.
 */
package com.anchorfree.eliteapi.wl.token;

import io.reactivex.Single;

/**
 * For apps without a white label: keeps nothing and always answers an empty token.
 */
public class EmptyTokenStorage implements TokenStorage {
    @Override
    public Single<String> getToken() {
        return Single.just("");
    }

    @Override
    public void setToken(String token) {
    }
}
