/*
 * Forwards every log call, across three logger interfaces, to Crashlytics as a breadcrumb message,
 * dropping the tag. Throwables go out as non-fatal exceptions from the error overload every time
 * and from the warning overload about one call in ten; the debug and info overloads drop theirs.
 */
package com.anchorfree.hotspotshield.common.log;

import com.crashlytics.android.Crashlytics;

import com.anchorfree.hydrasdk.utils.LogSink;

import java.io.File;

public class CrashlyticsLogger implements com.anchorfree.eliteapi.log.Logger, Logger, LogSink{

    @Override
    public void info2(String tag, String message) {
        Crashlytics.log(message);
    }

    @Override
    public void debug(String tag, String message, Throwable throwable) {
        Crashlytics.log(message);
    }

    @Override
    public void debug(String tag, String message) {
        Crashlytics.log(message);
    }

    @Override
    public void info(String tag, String message) {
        Crashlytics.log(message);
    }

    @Override
    public void info(String tag, String message, Throwable throwable) {
        Crashlytics.log(message);
    }

    @Override
    public void warning(String tag, String message) {
        Crashlytics.log(message);
    }

    @Override
    public void warning(String tag, String message, Throwable throwable) {
        Crashlytics.log(message);
        // Math.random() lies in [0, 1), so this passes about 10% of the time.
        if (Math.random() >= 0.9) {
            Crashlytics.logException(throwable);
        }
    }

    @Override
    public void error(String tag, String message) {
        Crashlytics.log(message);
    }

    @Override
    public void error(String tag, String message, Throwable throwable) {
        Crashlytics.log(message);
        Crashlytics.logException(throwable);
    }

    @Override
    public File resolveFile(File root) {
        // File-based logging is not supported; every call throws.
        throw new UnsupportedOperationException();
    }
}
