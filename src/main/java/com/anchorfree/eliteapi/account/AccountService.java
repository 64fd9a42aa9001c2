package com.anchorfree.eliteapi.account;

import com.anchorfree.eliteapi.data.DeviceInfo;

import io.reactivex.w;

/**
 * Manages account/user information
 */
public interface AccountService {

    /**
     * Fetches the current status
     */
    w<DeviceInfo> fetchStatus();

    /**
     * Set access token
     */
    void setToken(String token);
}
