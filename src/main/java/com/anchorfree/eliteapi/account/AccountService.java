package com.anchorfree.eliteapi.account;

import com.anchorfree.eliteapi.data.DeviceInfo;

import io.reactivex.Single;

/**
 * Manages account/user information
 */
public interface AccountService {

    /**
     * Fetches the current status
     */
    Single<DeviceInfo> fetchStatus();

    /**
     * Set access token
     */
    void setToken(String token);
}
