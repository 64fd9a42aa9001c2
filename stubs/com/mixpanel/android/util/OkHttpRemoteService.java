// Stand-in for the Mixpanel SDK's HTTP service built on an OkHttp client
// (com.mixpanel.android.util): it keeps the client; the MixpanelAPI stand-in sends nothing.
package com.mixpanel.android.util;

import okhttp3.OkHttpClient;

public class OkHttpRemoteService {
    private final OkHttpClient client;

    public OkHttpRemoteService(OkHttpClient client) {
        this.client = client;
    }

    public OkHttpClient getClient() {
        return client;
    }
}
