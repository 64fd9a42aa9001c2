// Stand-in for the Adjust SDK's start-up settings (com.adjust.sdk): it keeps what it is given.
package com.adjust.sdk;

import android.content.Context;

public class AdjustConfig {
    public static final String ENVIRONMENT_PRODUCTION = "production";

    final Context context;
    final String appToken;
    final String environment;
    LogLevel logLevel;
    boolean eventBufferingEnabled;
    boolean sendInBackground;
    OnAttributionChangedListener attributionListener;

    /**
     * The allowSuppressLogLevel flag is ignored here; in the Adjust SDK it lets the SUPPRESS log
     * level take effect.
     */
    public AdjustConfig(Context context, String appToken, String environment, boolean allowSuppressLogLevel) {
        this.context = context;
        this.appToken = appToken;
        this.environment = environment;
    }

    public void setLogLevel(LogLevel logLevel) {
        this.logLevel = logLevel;
    }

    public void setEventBufferingEnabled(boolean enabled) {
        this.eventBufferingEnabled = enabled;
    }

    public void setSendInBackground(boolean enabled) {
        this.sendInBackground = enabled;
    }

    public void setOnAttributionChangedListener(OnAttributionChangedListener listener) {
        this.attributionListener = listener;
    }
}
