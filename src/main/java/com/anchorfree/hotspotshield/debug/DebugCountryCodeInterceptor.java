/*
 * OkHttp interceptor that, when a debug country code is stored in preferences, adds it as the
 * X_AF_C_COUNTRY header on each outgoing request. When the stored code is empty, the request
 * passes through unchanged.
 */
package com.anchorfree.hotspotshield.debug;

import androidx.annotation.NonNull;

import com.anchorfree.hotspotshield.common.StringUtils;
import com.anchorfree.hotspotshield.repository.SharedPrefsStore;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class DebugCountryCodeInterceptor implements Interceptor {
    private final SharedPrefsStore preferences;

    public DebugCountryCodeInterceptor(SharedPrefsStore preferences) {
        this.preferences = preferences;
    }

    @Override
    public Response intercept(@NonNull Interceptor.Chain chain) throws IOException {
        // The preference is read on every request, so a new value applies from the next call
        // onward.
        String countryCode = preferences.getString("debug_country_code", "");
        if (!StringUtils.isEmpty(countryCode)) {
            // header() replaces any existing header of that name instead of adding a second one.
            return chain.proceed(chain.request().newBuilder()
                    .header("X_AF_C_COUNTRY", countryCode)
                    .build());
        } else {
            return chain.proceed(chain.request());
        }
    }
}
